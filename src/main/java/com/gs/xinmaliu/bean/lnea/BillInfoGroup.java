/*
 * Holds a parent bill entry on top of BillInfoItem: next repayment date, total amount still owed,
 * an intraday flag and the BillInfoChild entries grouped under it. Every scalar value is a String,
 * stored and returned unchanged.
 */
package com.gs.xinmaliu.bean.lnea;

import java.util.List;

/**
 * 功庭征信父类
 */
public class BillInfoGroup extends BillInfoItem {

    /**
     * 下期还款日
     */
    private String repayDate;
    /**
     * 待还金额
     */
    private String totalUnpaid;
    /**
     * 是否当天征信(0-否,1-是)
     */
    private String isIntraday;
    /**
     * 子类队列集合
     */
    private List<BillInfoChild> billInfoChildList;

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    public String getTotalUnpaid() {
        return totalUnpaid;
    }

    public void setTotalUnpaid(String totalUnpaid) {
        this.totalUnpaid = totalUnpaid;
    }

    public String getIsIntraday() {
        return isIntraday;
    }

    /**
     * Per its field note, "0" means no and "1" means yes; nothing here checks the value.
     */
    public void setIsIntraday(String isIntraday) {
        this.isIntraday = isIntraday;
    }

    public List<BillInfoChild> getBillInfoChildList() {
        return billInfoChildList;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up here; null is accepted.
     */
    public void setBillInfoChildList(List<BillInfoChild> billInfoChildList) {
        this.billInfoChildList = billInfoChildList;
    }

}
