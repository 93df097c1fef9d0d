/*
 * Response built on BaseResponseBean that carries only the loan order id, kept as a String.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * to：到认证申请返回实体
 */
public class LoanApplyBean extends BaseResponseBean {

    /**
     * 借贷订单id
     */
    private String loanOrderId;

    public String getLoanOrderId() {
        return loanOrderId;
    }

    public void setLoanOrderId(String loanOrderId) {
        this.loanOrderId = loanOrderId;
    }
}
