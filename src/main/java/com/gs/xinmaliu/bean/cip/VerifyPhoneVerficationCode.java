/*
 * SMS-code check response whose single extra field holds T on success; the token refresh reuses
 * the same shape, so changing it affects both calls.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：短信验证码校验返回类（T-校验通过），刷新token也用此类接收
 */
public class VerifyPhoneVerficationCode extends BaseResponseBean {
    /**
     * 校验结果（T-通过）
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
