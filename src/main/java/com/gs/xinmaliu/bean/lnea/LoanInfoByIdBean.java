/*
 * Holds one loan record in a BaseResponseBean response: ids, platform, type code and name, amount,
 * application date, period count and length, term, rate and repayment types, unpaid bill and next
 * repayment date. Money values (loanAmount, unpaid) are BigDecimal, while the rate and dates are
 * Strings. Each value passes through exactly as received; no arithmetic happens here.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.math.BigDecimal;

public class LoanInfoByIdBean extends BaseResponseBean {

    /**
     * id has no field note; it is a String separate from customerId.
     */
    private String id;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 贷款平台
     */
    private String loanPlatform;

    /**
     * 类型编号
     */
    private String loanType;

    /**
     * 类型名称
     */
    private String typeName;

    /**
     * 贷款金额
     */
    private BigDecimal loanAmount;

    /**
     * 申请日期
     */
    private String applyDate;

    /**
     * 期限
     */
    private int periods;

    /**
     * 每期几期
     */
    private int eachTerm;

    /**
     * 期限类型
     */
    private String termType;

    /**
     * 贷款利率
     */
    private String loanRate;

    /**
     * 利率类型
     */
    private String rateType;

    /**
     * 偿还类型
     */
    private String repayType;

    /**
     * 未还账单
     */
    private BigDecimal unpaid;

    /**
     * 下期还款日
     */
    private String repayDate;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(String repayDate) {
        this.repayDate = repayDate;
    }

    /**
     * unpaid is a BigDecimal, so a missing value reads null rather than zero; callers comparing or
     * adding it must check for null first.
     */
    public BigDecimal getUnpaid() {
        return unpaid;
    }

    public void setUnpaid(BigDecimal unpaid) {
        this.unpaid = unpaid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getLoanPlatform() {
        return loanPlatform;
    }

    public void setLoanPlatform(String loanPlatform) {
        this.loanPlatform = loanPlatform;
    }

    public String getLoanType() {
        return loanType;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    /**
     * BigDecimal keeps decimal digits exactly, so 0.10 stays 0.10. However, equals treats 0.10 and
     * 0.1 as different, while compareTo treats them as equal.
     */
    public BigDecimal getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(BigDecimal loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * periods and eachTerm are primitive ints that default to 0 when never set, unlike the String
     * and BigDecimal fields, which default to null.
     */
    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public int getEachTerm() {
        return eachTerm;
    }

    public void setEachTerm(int eachTerm) {
        this.eachTerm = eachTerm;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    /**
     * loanRate is a String, so it must be parsed before any calculation; rateType is a separate
     * String beside it.
     */
    public String getLoanRate() {
        return loanRate;
    }

    public void setLoanRate(String loanRate) {
        this.loanRate = loanRate;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    public String getRepayType() {
        return repayType;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }
}
