/*
 * Carries the fields WeChat needs to open its pay sheet. Each field is bound to WeChat's
 * lower-case JSON key by a fastjson annotation, so the Java names can differ from the keys. The
 * values are passed on unchanged to the pay request.
 */
package com.weldelix.car.drivingjiang.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A WeChat prepay request as the pay call answers it for pay way 1, under WeChat's own key names.
 */
public class Pay {

    /**
     * Without the annotation fastjson would expect the key appId, and the value would stay null.
     */
    @JSONField(name = "appid")
    private String appId;
    @JSONField(name = "partnerid")
    private String partnerId;
    @JSONField(name = "prepayid")
    private String prepayId;
    /**
     * package is a Java keyword, so the field takes another name and the annotation maps it back.
     */
    @JSONField(name = "package")
    private String packageValue;
    @JSONField(name = "noncestr")
    private String nonceStr;
    /**
     * Kept as a string, as WeChat's pay request takes the timestamp as text.
     */
    @JSONField(name = "timestamp")
    private String timeStamp;
    /**
     * The server signs the other fields; any change to them would break the check, so they must be
     * sent on as received.
     */
    @JSONField(name = "sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
