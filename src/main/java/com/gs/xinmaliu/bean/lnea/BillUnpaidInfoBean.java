/*
 * Carries a response, built on BaseResponseBean, with four unpaid amounts: the overall total and
 * the amounts overdue at 7, 30 and 90 days. Each amount is a String, stored and returned as
 * received.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

/**
 * Each overdue bucket is set on its own; nothing ties it to unpaidTotal.
 */
public class BillUnpaidInfoBean extends BaseResponseBean {

    /**
     * 总的未还
     */
    private String unpaidTotal;
    /**
     * 7日逾期未还
     */
    private String unpaidSeven;
    /**
     * 30日逾期未还
     */
    private String unpaidThirty;
    /**
     * 90日逾期未还
     */
    private String unpaidNinety;

    public String getUnpaidTotal() {
        return unpaidTotal;
    }

    public void setUnpaidTotal(String unpaidTotal) {
        this.unpaidTotal = unpaidTotal;
    }

    public String getUnpaidSeven() {
        return unpaidSeven;
    }

    public void setUnpaidSeven(String unpaidSeven) {
        this.unpaidSeven = unpaidSeven;
    }

    public String getUnpaidThirty() {
        return unpaidThirty;
    }

    public void setUnpaidThirty(String unpaidThirty) {
        this.unpaidThirty = unpaidThirty;
    }

    public String getUnpaidNinety() {
        return unpaidNinety;
    }

    public void setUnpaidNinety(String unpaidNinety) {
        this.unpaidNinety = unpaidNinety;
    }
}
