package com.gs.xinmaliu.bean.base;

/**
 * Common envelope of every webhub response; the response beans extend it and add their own
 * fields. Success is respCode "000000" or code "000000", failures carry their code with msg and
 * memo (see BaseSpecificObserver). Not Serializable: subclasses that travel in an Intent
 * implement it themselves.
 */
public class BaseResponseBean {

    /**
     * 返回码。Protected because GetVerificationCodeBean reads and writes it directly.
     */
    protected String respCode;
    /**
     * 业务返回码
     */
    private String code;
    /**
     * 返回信息
     */
    private String msg;
    /**
     * 返回信息（备注）
     */
    private String memo;
    /**
     * webhub令牌（获取token接口）
     */
    private String webhubToken;
    /**
     * 结果码（短信验证码相关接口）
     */
    private String resultCode;
    /**
     * 结果信息（短信验证码相关接口）
     */
    private String resultMessage;

    public BaseResponseBean() {
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getWebhubToken() {
        return webhubToken;
    }

    public void setWebhubToken(String webhubToken) {
        this.webhubToken = webhubToken;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "respCode='" + respCode + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", memo='" + memo + '\'' +
                ", webhubToken='" + webhubToken + '\'' +
                ", resultCode='" + resultCode + '\'' +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }
}
