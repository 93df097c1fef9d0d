/*
 * Response to the card-binding SMS request; its two ids are the state that links this step to the
 * later resend and confirm calls, so both must be kept until binding finishes.
 */
package com.gs.xinmaliu.bean.cip;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：绑卡申请（发送短信验证码）返回类
 */
public class BindCardApplyBean extends BaseResponseBean {
    /**
     * 绑卡id，再次申请时作为bindCardId上送
     */
    private String bankCardId;
    /**
     * 绑卡订单号，绑卡确认时上送
     */
    private String orderId;

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
