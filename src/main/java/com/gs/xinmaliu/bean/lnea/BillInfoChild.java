/*
 * Holds one child bill entry on top of BillInfoItem: loan type, lending platform and unpaid bill,
 * all kept as Strings and passed through plain accessors.
 */
package com.gs.xinmaliu.bean.lnea;

/**
 * 功庭征信子类
 */
public class BillInfoChild extends BillInfoItem {

    /**
     * 借贷类型
     */
    private String loanType;
    /**
     * 贷款平台
     */
    private String loanPlatform;
    /**
     * 未还账单
     */
    private String unpaid;

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public String getLoanPlatform() {
        return loanPlatform;
    }

    public void setLoanPlatform(String loanPlatform) {
        this.loanPlatform = loanPlatform;
    }

    public String getUnpaid() {
        return unpaid;
    }

    /**
     * unpaid stays a String, so any caller doing arithmetic on it must parse it first.
     */
    public void setUnpaid(String unpaid) {
        this.unpaid = unpaid;
    }

}
