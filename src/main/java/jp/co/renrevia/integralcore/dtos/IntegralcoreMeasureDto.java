/*
 * Holds the values of one measurement request as public nullable fields, with the target URL and a
 * result callback beside them. Unlike the opt-out DTO it does not extend AbstractDto, so it
 * carries no error list and no connection-error flag.
 */
package jp.co.renrevia.integralcore.dtos;

import jp.co.renrevia.integralcore.interfaces.IntegralcoreFunction;

/**
 * One measurement. Every field except measureUrl and callback is sent as a query parameter under
 * its own name.
 */
public class IntegralcoreMeasureDto {
    public String measureUrl = null;
    public String siteHash = null;
    public String integralcoreSdkVersion = null;
    public String iuid = null;
    public String uuid = null;
    public String packageName = null;
    public String language = null;
    public String pageIdentify = null;
    public String url = null;
    public String ref = null;
    public String callingPackageName = null;
    public String callingClassName = null;
    public Integer requestType = null;
    public Integer sdk = null;
    public Integer deviceType = null;
    public Integer osType = null;
    public Integer width = null;
    public Integer height = null;
    public Boolean isDebug = null;
    public Boolean isWifiConntected = null;
    public Boolean isSdkCallback = null;
    /**
     * Typed on Object both ways, so the receiver has to cast whatever result it is handed.
     */
    public IntegralcoreFunction<Object, Object> callback = null;
}
