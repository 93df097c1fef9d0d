/*
 * Repayment pay-confirm response: status gives the outcome as S, P or F, and redirectUrl, when
 * present, is the Alipay repayment page to open.
 */
package com.gs.xinmaliu.bean.lnmts;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：还款确认支付返回类
 */
public class OrderConfirmPayBean extends BaseResponseBean {
    /**
     * 支付状态（S-成功，P-处理中，F-失败）
     */
    private String status;
    /**
     * 支付宝还款页面地址
     */
    private String redirectUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
