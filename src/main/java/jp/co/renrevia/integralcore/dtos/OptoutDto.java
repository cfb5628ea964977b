package jp.co.renrevia.integralcore.dtos;

/**
 * Opt-out state of this device. The field names are the JSON keys of the request body.
 */
public class OptoutDto extends AbstractDto {
    public String ish = null;
    public String siteUrl = null;
    public String iuid = null;
    public String userAgent = null;
    public String integralcoreSdkVersion = null;
    public Boolean isOptout = null;
    public Integer statusCode = null;
}
