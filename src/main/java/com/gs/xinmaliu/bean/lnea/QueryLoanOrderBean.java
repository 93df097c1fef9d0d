/*
 * Holds the result of an order query: the fields inherited from BaseResponseBean plus a list of
 * per-order records, each a LoanBaseInfoDto. The outer bean only stores and hands back the list
 * reference, and each record is a plain set of getters and setters with no checks or conversions
 * between its fields.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.util.List;

/**
 * 查询订单接口返回的bean
 */

public class QueryLoanOrderBean extends BaseResponseBean {


    /**
     * Null until setLoanBaseInfo is called; the getter returns this same list object, not a copy,
     * so a caller that adds or removes entries changes the bean's contents.
     */
    private List<LoanBaseInfoDto> loanBaseInfo;

    public List<LoanBaseInfoDto> getLoanBaseInfo() {
        return loanBaseInfo;
    }

    public void setLoanBaseInfo(List<LoanBaseInfoDto> loanBaseInfo) {
        this.loanBaseInfo = loanBaseInfo;
    }

    /**
     * Not static, so each instance is tied to an enclosing QueryLoanOrderBean and must be created
     * as outer.new LoanBaseInfoDto(); its implicit constructor takes that outer instance as a
     * hidden argument.
     */
    public class LoanBaseInfoDto{
        private String loanProductId;  //产品唯一标识
        /**
         * Kept apart from loanStatus below; the two strings are set separately and nothing here
         * keeps them consistent.
         */
        private String loanOrderStatus;
        /**
         * Primitive numeric fields like this one start at 0, and loanAmount at 0.0, so an unset
         * value cannot be told apart from a real zero.
         */
        private long loanOrderId;  //订单id
        private long periodsTerm;
        private String termType;
        private long periodsTotal;
        private long applyDate;
        private double loanAmount;
        private String loanStatus;

        public String getLoanProductId() {
            return loanProductId;
        }

        public void setLoanProductId(String loanProductId) {
            this.loanProductId = loanProductId;
        }

        public String getLoanOrderStatus() {
            return loanOrderStatus;
        }

        public void setLoanOrderStatus(String loanOrderStatus) {
            this.loanOrderStatus = loanOrderStatus;
        }

        public long getLoanOrderId() {
            return loanOrderId;
        }

        public void setLoanOrderId(long loanOrderId) {
            this.loanOrderId = loanOrderId;
        }

        public long getPeriodsTerm() {
            return periodsTerm;
        }

        public void setPeriodsTerm(long periodsTerm) {
            this.periodsTerm = periodsTerm;
        }

        public long getPeriodsTotal() {
            return periodsTotal;
        }

        public void setPeriodsTotal(long periodsTotal) {
            this.periodsTotal = periodsTotal;
        }

        public long getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(long applyDate) {
            this.applyDate = applyDate;
        }

        public double getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(double loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getTermType() {
            return termType;
        }

        public void setTermType(String termType) {
            this.termType = termType;
        }
    }
}
