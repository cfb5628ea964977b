/*
 * Plain data holder whose public fields are assigned directly and which has no behavior of its
 * own.
 */
package jp.co.renrevia.integralcore.dtos;

/**
 * アンケートデータ用DTO
 *
 */
public class QuestionnaireDto extends AbstractDto {
    public String ish = null;
    public String siteUrl = null;
    public String userAgent = null;
    public String iuid = null;
    public String dmgrCheckSum = null;
    /**
     * Numeric fields use Integer rather than int, so they can remain null until set.
     */
    public Integer requestType = null;
    public String postDatetime = null;
    public String userCookieId = null;
    public String birthYyyymm01 = null;
    public String postCode = null;
    public String prefName = null;
    public String prefCode = null;
    public String cityName = null;
    public String cityCode = null;
    public Integer genderCode = null;
    public String siteName = null;
    public Integer statusCode = null;
    public String integralcoreSdkVersion = null;
    public String uuid = null;
    public Integer grossAudience = null;
    public Integer deviceType = null;
    public Integer osType = null;
    /**
     * Unlike the other fields, this primitive flag cannot be null and starts as false.
     */
    public boolean isOptout = false;
}
