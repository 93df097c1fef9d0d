/*
 * Carries the state of one loan order response: order identity and status, amounts, bank account,
 * period counters and current-period totals, plus two nested lists, RepayPlan entries with paid
 * and unpaid breakdowns per period and ApplyDetail entries with per-period amounts. Every member
 * just stores or returns a value, and no total is computed or checked against the lists, so the
 * aggregate fields and the list entries agree only if whoever fills the object keeps them in step.
 * The outer class and both nested classes implement Serializable with fixed serialVersionUID
 * values.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class QueryCurrentLoanOrderBean extends BaseResponseBean implements Serializable {

    /**
     * A fixed value keeps the serialized form readable across builds; changing it, here or in the
     * nested classes, makes objects written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 6688624251232885957L;
    /**
     * Both lists stay null until set, and the getters hand back the same list object they hold, so
     * changes a caller makes to a returned list show up in this bean.
     */
    private List<RepayPlan> repayPlanList;
    private List<ApplyDetail> detailList;
    /**
     * Money values are held as double and returned exactly as set; this class applies no rounding
     * or formatting.
     */
    private double creditLimit;
    private String customerLoanLimitApplyStatus;
    /**
     * Primitive counters and amounts read 0 when never set, so a real zero cannot be told apart
     * from a value that was never filled in.
     */
    private long overdueUnpaidPeriodsTotal;// 当前期逾期未还数
    private long paidperiodsTotal;// 当前期已还数
    private double repayTotalAmount;
    private double penaltyUnpaidTotalAmount;// 当前期罚息未还总额
    private double overdueUnpaidTotalAmount;// 当前期逾期未还总额
    private long overduePaidPeriodsTotal;// 当前期逾期已还期数
    private String accNo;
    private String bankName;
    /**
     * Both are longs, unlike ApplyDetail.currentRepayDate, which is a String, so code comparing an
     * order date with a detail date has to convert one form to the other.
     */
    private long loanRepayDate;
    private long applyTime;
    private double currentUnpaidTotalAmount;// 当前期未还总额
    private double loanAmount;
    /**
     * numPeriods is a String while periodsTerm and periodsTotal are longs; none of the three is
     * derived from another, so each has to be set on its own.
     */
    private String numPeriods;
    private String loanOrderId;
    private String loanStatus;
    private long periodsTerm;
    private long periodsTotal;
    private String userStatus;
    private String logUrl;

    public List<ApplyDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ApplyDetail> detailList) {
        this.detailList = detailList;
    }

    public String getNumPeriods() {
        return numPeriods;
    }

    public void setNumPeriods(String numPeriods) {
        this.numPeriods = numPeriods;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getCustomerLoanLimitApplyStatus() {
        return customerLoanLimitApplyStatus;
    }

    public void setCustomerLoanLimitApplyStatus(String customerLoanLimitApplyStatus) {
        this.customerLoanLimitApplyStatus = customerLoanLimitApplyStatus;
    }

    public List<RepayPlan> getRepayPlanList() {
        return repayPlanList;
    }

    public void setRepayPlanList(List<RepayPlan> repayPlanList) {
        this.repayPlanList = repayPlanList;
    }

    /**
     * The getter and setter of a counter are not always adjacent in this class, but each instance
     * field has exactly one getter and one setter.
     */
    public long getOverdueUnpaidPeriodsTotal() {
        return overdueUnpaidPeriodsTotal;
    }

    /**
     * The accessor keeps the lower-case p of the field, so JavaBeans-style introspection sees the
     * property as paidperiodsTotal, not paidPeriodsTotal; renaming either side changes the
     * property name any name-based mapping relies on.
     */
    public long getPaidperiodsTotal() {
        return paidperiodsTotal;
    }

    public double getRepayTotalAmount() {
        return repayTotalAmount;
    }

    public void setRepayTotalAmount(double repayTotalAmount) {
        this.repayTotalAmount = repayTotalAmount;
    }

    /**
     * This order-level total is a separate field from RepayPlan.currentUnpaidTotalAmount; setting
     * one never updates the other.
     */
    public double getCurrentUnpaidTotalAmount() {
        return currentUnpaidTotalAmount;
    }

    public void setCurrentUnpaidTotalAmount(double currentUnpaidTotalAmount) {
        this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
    }

    public long getLoanRepayDate() {
        return loanRepayDate;
    }

    public void setLoanRepayDate(long loanRepayDate) {
        this.loanRepayDate = loanRepayDate;
    }

    public void setOverduePaidPeriodsTotal(long overduePaidPeriodsTotal) {
        this.overduePaidPeriodsTotal = overduePaidPeriodsTotal;
    }

    public void setOverdueUnpaidPeriodsTotal(long overdueUnpaidPeriodsTotal) {
        this.overdueUnpaidPeriodsTotal = overdueUnpaidPeriodsTotal;
    }

    public double getOverdueUnpaidTotalAmount() {
        return overdueUnpaidTotalAmount;
    }

    public void setOverdueUnpaidTotalAmount(double overdueUnpaidTotalAmount) {
        this.overdueUnpaidTotalAmount = overdueUnpaidTotalAmount;
    }

    public double getPenaltyUnpaidTotalAmount() {
        return penaltyUnpaidTotalAmount;
    }

    public void setPenaltyUnpaidTotalAmount(double penaltyUnpaidTotalAmount) {
        this.penaltyUnpaidTotalAmount = penaltyUnpaidTotalAmount;
    }

    public void setPaidperiodsTotal(long paidperiodsTotal) {
        this.paidperiodsTotal = paidperiodsTotal;
    }

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getLoanOrderId() {
        return loanOrderId;
    }

    public void setLoanOrderId(String loanOrderId) {
        this.loanOrderId = loanOrderId;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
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

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public long getOverduePaidPeriodsTotal() {
        return overduePaidPeriodsTotal;
    }

    /**
     * Non-static inner class, so each RepayPlan keeps a hidden reference to its enclosing
     * QueryCurrentLoanOrderBean; serializing a RepayPlan therefore also writes that enclosing
     * bean, and code outside this class must create one with outer.new RepayPlan().
     */
    public class RepayPlan implements Serializable {
        private static final long serialVersionUID = -3525688937123387045L;
        private long repayPlanId;
        private String repayPlanStatus;
        /**
         * Paid and unpaid parts of a period are separate fields, and currentUnpaidTotalAmount is
         * stored as given rather than summed from the unpaid principal, interest, penalty and
         * service fields, so all of them must be set together to agree.
         */
        private double currentPaidLoanAmount;// 已还本金
        private double currentPaidPenaltyAmount;// 已还罚息
        private double currentPaidServiceAmount;// 已还服务费
        private double currentUnpaidInterestAmount;// 当期未还利息
        private double currentUnpaidLoanAmount;// 当期未还金额
        private double currentUnpaidPenaltyAmount;// 当期未还罚息
        private double currentUnpaidServiceAmount;// 当期未还服务费
        private double currentUnpaidTotalAmount;//当期未还总额
        /**
         * Here currentRepayDate is a long and periodsNum a long, while the fields of the same
         * names in ApplyDetail are a String and an int, so values moved between the two classes
         * need conversion.
         */
        private long currentRepayDate;
        private long periodsNum;
        public long getRepayPlanId() {
            return repayPlanId;
        }

        public void setRepayPlanId(long repayPlanId) {
            this.repayPlanId = repayPlanId;
        }

        public String getRepayPlanStatus() {
            return repayPlanStatus;
        }

        public void setRepayPlanStatus(String repayPlanStatus) {
            this.repayPlanStatus = repayPlanStatus;
        }

        public long getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(long periodsNum) {
            this.periodsNum = periodsNum;
        }

        public double getCurrentPaidLoanAmount() {
            return currentPaidLoanAmount;
        }

        public void setCurrentPaidLoanAmount(double currentPaidLoanAmount) {
            this.currentPaidLoanAmount = currentPaidLoanAmount;
        }

        public double getCurrentPaidPenaltyAmount() {
            return currentPaidPenaltyAmount;
        }

        public void setCurrentPaidPenaltyAmount(double currentPaidPenaltyAmount) {
            this.currentPaidPenaltyAmount = currentPaidPenaltyAmount;
        }

        public double getCurrentPaidServiceAmount() {
            return currentPaidServiceAmount;
        }

        public void setCurrentPaidServiceAmount(double currentPaidServiceAmount) {
            this.currentPaidServiceAmount = currentPaidServiceAmount;
        }

        public double getCurrentUnpaidInterestAmount() {
            return currentUnpaidInterestAmount;
        }

        public void setCurrentUnpaidInterestAmount(double currentUnpaidInterestAmount) {
            this.currentUnpaidInterestAmount = currentUnpaidInterestAmount;
        }

        public double getCurrentUnpaidLoanAmount() {
            return currentUnpaidLoanAmount;
        }

        public void setCurrentUnpaidLoanAmount(double currentUnpaidLoanAmount) {
            this.currentUnpaidLoanAmount = currentUnpaidLoanAmount;
        }

        public double getCurrentUnpaidPenaltyAmount() {
            return currentUnpaidPenaltyAmount;
        }

        public void setCurrentUnpaidPenaltyAmount(double currentUnpaidPenaltyAmount) {
            this.currentUnpaidPenaltyAmount = currentUnpaidPenaltyAmount;
        }

        public double getCurrentUnpaidServiceAmount() {
            return currentUnpaidServiceAmount;
        }

        public void setCurrentUnpaidServiceAmount(double currentUnpaidServiceAmount) {
            this.currentUnpaidServiceAmount = currentUnpaidServiceAmount;
        }

        public double getCurrentUnpaidTotalAmount() {
            return currentUnpaidTotalAmount;
        }

        public void setCurrentUnpaidTotalAmount(double currentUnpaidTotalAmount) {
            this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
        }

        public long getCurrentRepayDate() {
            return currentRepayDate;
        }

        public void setCurrentRepayDate(long currentRepayDate) {
            this.currentRepayDate = currentRepayDate;
        }
    }

    /**
     * Entry type of detailList; like RepayPlan it is an inner class tied to an enclosing
     * QueryCurrentLoanOrderBean, and currentRepayTotalAmount is stored as given rather than summed
     * from the loan, interest and service amounts.
     */
    public class ApplyDetail implements Serializable {

        private static final long serialVersionUID = 3252742509884331171L;

        /**
         * 当期还款总额
         */
        private double currentRepayTotalAmount;

        /**
         * 当期还款日期
         */
        private String currentRepayDate;

        /**
         * 当期服务费金额
         */
        private double currentServiceAmount;

        /**
         * 当期借款金额
         */
        private double currentLoanAmount;

        /**
         * 当期期数
         */
        private int periodsNum;

        /**
         * 当期利息金额
         */
        private double currentInterestAmount;

        public String getCurrentRepayDate() {
            return currentRepayDate;
        }

        /**
         * Takes the date as whatever text the caller supplies; no format or range is checked.
         */
        public void setCurrentRepayDate(String currentRepayDate) {
            this.currentRepayDate = currentRepayDate;
        }

        public double getCurrentLoanAmount() {
            return currentLoanAmount;
        }

        public void setCurrentLoanAmount(double currentLoanAmount) {
            this.currentLoanAmount = currentLoanAmount;
        }

        public double getCurrentServiceAmount() {
            return currentServiceAmount;
        }

        public void setCurrentServiceAmount(double currentServiceAmount) {
            this.currentServiceAmount = currentServiceAmount;
        }

        public double getCurrentRepayTotalAmount() {
            return currentRepayTotalAmount;
        }

        public void setCurrentRepayTotalAmount(double currentRepayTotalAmount) {
            this.currentRepayTotalAmount = currentRepayTotalAmount;
        }

        public int getPeriodsNum() {
            return periodsNum;
        }

        /**
         * Copying RepayPlan.periodsNum, a long, into this setter needs an explicit narrowing cast,
         * which keeps only the low 32 bits of the value.
         */
        public void setPeriodsNum(int periodsNum) {
            this.periodsNum = periodsNum;
        }

        public double getCurrentInterestAmount() {
            return currentInterestAmount;
        }

        /**
         * Stored independently of currentRepayTotalAmount, so updating the interest alone leaves
         * the period total unchanged.
         */
        public void setCurrentInterestAmount(double currentInterestAmount) {
            this.currentInterestAmount = currentInterestAmount;
        }

    }
}
