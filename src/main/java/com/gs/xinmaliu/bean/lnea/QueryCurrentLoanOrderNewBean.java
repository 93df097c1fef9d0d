/*
 * Holds the response data for a current loan order as a plain data bean. BaseResponseBean supplies
 * the shared response part, and the fields here carry order-level money totals, period counts,
 * status strings and bank details. Three lists nest further records: RepayPlan entries with
 * per-period amounts and dates, ApplyDetail entries with per-period figures, and
 * LastLoanDetailInfo entries that repeat most order fields and carry their own RepayPlan list.
 * Every method only reads or writes one field, so nothing here keeps totals, counts and list
 * entries consistent with each other; that is up to the code that fills the bean.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 查询用户当前借款以及申请详情新接口
 */
public class QueryCurrentLoanOrderNewBean extends BaseResponseBean implements Serializable {

    /**
     * 当前借款详情
     */
    private String loanOrderId;
    /**
     * Identifiers such as the order id, product id and contract number are kept as String here,
     * even where LastLoanDetailInfo uses another type for a related field.
     */
    private String loanProductId;
    /**
     * Primitive long and int fields default to 0 when never set, so a 0 cannot be told apart from
     * a value that was never filled in. The BigDecimal, String and List fields stay null instead.
     */
    private long loanRepayDate;
    /**
     * Order-level money is held as BigDecimal, while RepayPlan and ApplyDetail hold per-period
     * amounts as double. Moving a value between them needs an explicit conversion such as
     * BigDecimal.valueOf(double) or doubleValue().
     */
    private BigDecimal loanAmount;
    /**
     * Period counts are independent ints. Nothing checks that paid plus unpaid periods add up to
     * this total, or that it matches the size of repayPlanList.
     */
    private int periodsTotal;
    private int overdueUnpaidPeriodsTotal;
    /**
     * The lowercase "p" in paidperiodsTotal is repeated in its accessors, getPaidperiodsTotal and
     * setPaidperiodsTotal. Any mapping by property name must use this exact spelling.
     */
    private int paidperiodsTotal;
    private int overduePaidPeriodsTotal;
    /**
     * These BigDecimal totals are stored exactly as set. None is derived from the entries of
     * repayPlanList, so a sum over the plans may differ from them.
     */
    private BigDecimal currentUnpaidTotalAmount;
    private BigDecimal overdueUnpaidTotalAmount;
    private BigDecimal penaltyUnpaidTotalAmount;
    private BigDecimal repayTotalAmount;
    private String loanStatus;
    private String customerLoanLimitApplyStatus;
    /**
     * periodsTerm is a String on the outer bean but an int in LastLoanDetailInfo. Copying between
     * the two needs parsing, for example Integer.parseInt("12"), which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String periodsTerm;
    private long applyTime;
    private String userStatus;
    private String logUrl;
    private String bankName;
    private String loanOrderStatus;
    /**
     * creditLimit is BigDecimal and is never compared with loanAmount in this class, so no limit
     * is enforced here.
     */
    private BigDecimal creditLimit;
    /**
     * numPeriods is a String while periodsTotal is an int. The two are separate fields, and
     * neither is kept in step with the other.
     */
    private String numPeriods;// 分多少期
    private String loanContractNo;
    private String customerGroup;
    /**
     * This is a String here but a BigDecimal in LastLoanDetailInfo, so arithmetic on the outer
     * value needs new BigDecimal(text) first.
     */
    private String oriRepayTotalAmount;// 原订单应还总金额
    /**
     * oriOverduePaidPeriodsTotal is a String here, while the nested record holds it as a
     * BigDecimal and overduePaidPeriodsTotal is an int.
     */
    private String oriOverduePaidPeriodsTotal;
    /**
     * decreaseReservationAmount is a String here but a BigDecimal in LastLoanDetailInfo. Code that
     * fills both must convert between the two.
     */
    private String decreaseReservationAmount;
    private String accNo;
    private String userBankId;

    /**
     * Holds RepayPlan, a non-static inner class, so each element carries a reference to some
     * enclosing QueryCurrentLoanOrderNewBean. Elements are built with outerInstance.new
     * RepayPlan().
     */
    private List<RepayPlan> repayPlanList;
    /**
     * detailList is null until setDetailList is called. It holds ApplyDetail items, which also
     * need an enclosing instance to be created.
     */
    private List<ApplyDetail> detailList;

    /**
     * detailInfos holds one LastLoanDetailInfo per entry. Each entry brings its own repay plan
     * list alongside the outer repayPlanList.
     */
    private List<LastLoanDetailInfo> detailInfos;

    /**
     * Static nested, so it can be created on its own with new
     * QueryCurrentLoanOrderNewBean.LastLoanDetailInfo(), unlike RepayPlan and ApplyDetail. It
     * repeats most order fields, but several use other types than the outer bean's fields of the
     * same name.
     */
    public static class LastLoanDetailInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps the serialized form compatible when members change.
         * Changing the number makes previously serialized data fail to load with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 5323904603396529917L;
        private long applyTime;
        private BigDecimal currentUnpaidTotalAmount;
        private String customerLoanLimitApplyStatus;
        /**
         * decreaseReservationAmount, oriOverduePaidPeriodsTotal and oriRepayTotalAmount are
         * BigDecimal here, unlike the String fields of the same names on the outer bean.
         */
        private BigDecimal decreaseReservationAmount;
        private BigDecimal loanAmount;
        private String loanContractNo;
        private String loanOrderId;
        private String loanProductId;
        private long loanRepayDate;
        private String loanStatus;
        private BigDecimal oriOverduePaidPeriodsTotal;
        private BigDecimal oriRepayTotalAmount;
        private int overduePaidPeriodsTotal;
        private int overdueUnpaidPeriodsTotal;
        private BigDecimal overdueUnpaidTotalAmount;
        private int paidperiodsTotal;
        private BigDecimal penaltyUnpaidTotalAmount;
        /**
         * periodsTerm is an int here, unlike the String periodsTerm on the outer bean.
         */
        private int periodsTerm;
        private int periodsTotal;
        private BigDecimal repayTotalAmount;

        /**
         * This list's elements are RepayPlan inner instances tied to some outer bean, not to this
         * LastLoanDetailInfo. Because this class is static, it has no outer instance of its own to
         * create them from.
         */
        private List<RepayPlan> repayPlanList;

        public String getLoanOrderId() {
            return loanOrderId;
        }

        public void setLoanOrderId(String loanOrderId) {
            this.loanOrderId = loanOrderId;
        }

        public String getLoanProductId() {
            return loanProductId;
        }

        public void setLoanProductId(String loanProductId) {
            this.loanProductId = loanProductId;
        }

        public long getLoanRepayDate() {
            return loanRepayDate;
        }

        public void setLoanRepayDate(long loanRepayDate) {
            this.loanRepayDate = loanRepayDate;
        }

        public BigDecimal getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(BigDecimal loanAmount) {
            this.loanAmount = loanAmount;
        }

        public int getPeriodsTotal() {
            return periodsTotal;
        }

        public void setPeriodsTotal(int periodsTotal) {
            this.periodsTotal = periodsTotal;
        }

        public int getPeriodsTerm() {
            return periodsTerm;
        }

        public void setPeriodsTerm(int periodsTerm) {
            this.periodsTerm = periodsTerm;
        }

        public int getOverdueUnpaidPeriodsTotal() {
            return overdueUnpaidPeriodsTotal;
        }

        public void setOverdueUnpaidPeriodsTotal(int overdueUnpaidPeriodsTotal) {
            this.overdueUnpaidPeriodsTotal = overdueUnpaidPeriodsTotal;
        }

        public int getPaidperiodsTotal() {
            return paidperiodsTotal;
        }

        public void setPaidperiodsTotal(int paidperiodsTotal) {
            this.paidperiodsTotal = paidperiodsTotal;
        }

        public int getOverduePaidPeriodsTotal() {
            return overduePaidPeriodsTotal;
        }

        public void setOverduePaidPeriodsTotal(int overduePaidPeriodsTotal) {
            this.overduePaidPeriodsTotal = overduePaidPeriodsTotal;
        }

        public BigDecimal getCurrentUnpaidTotalAmount() {
            return currentUnpaidTotalAmount;
        }

        public void setCurrentUnpaidTotalAmount(BigDecimal currentUnpaidTotalAmount) {
            this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
        }

        public BigDecimal getOverdueUnpaidTotalAmount() {
            return overdueUnpaidTotalAmount;
        }

        public void setOverdueUnpaidTotalAmount(BigDecimal overdueUnpaidTotalAmount) {
            this.overdueUnpaidTotalAmount = overdueUnpaidTotalAmount;
        }

        public BigDecimal getPenaltyUnpaidTotalAmount() {
            return penaltyUnpaidTotalAmount;
        }

        public void setPenaltyUnpaidTotalAmount(BigDecimal penaltyUnpaidTotalAmount) {
            this.penaltyUnpaidTotalAmount = penaltyUnpaidTotalAmount;
        }

        public BigDecimal getRepayTotalAmount() {
            return repayTotalAmount;
        }

        public void setRepayTotalAmount(BigDecimal repayTotalAmount) {
            this.repayTotalAmount = repayTotalAmount;
        }

        public String getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(String loanStatus) {
            this.loanStatus = loanStatus;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public String getCustomerLoanLimitApplyStatus() {
            return customerLoanLimitApplyStatus;
        }

        public void setCustomerLoanLimitApplyStatus(String customerLoanLimitApplyStatus) {
            this.customerLoanLimitApplyStatus = customerLoanLimitApplyStatus;
        }

        public String getLoanContractNo() {
            return loanContractNo;
        }

        public void setLoanContractNo(String loanContractNo) {
            this.loanContractNo = loanContractNo;
        }

        public BigDecimal getOriRepayTotalAmount() {
            return oriRepayTotalAmount;
        }

        public void setOriRepayTotalAmount(BigDecimal oriRepayTotalAmount) {
            this.oriRepayTotalAmount = oriRepayTotalAmount;
        }

        public BigDecimal getOriOverduePaidPeriodsTotal() {
            return oriOverduePaidPeriodsTotal;
        }

        public void setOriOverduePaidPeriodsTotal(BigDecimal oriOverduePaidPeriodsTotal) {
            this.oriOverduePaidPeriodsTotal = oriOverduePaidPeriodsTotal;
        }

        public BigDecimal getDecreaseReservationAmount() {
            return decreaseReservationAmount;
        }

        public void setDecreaseReservationAmount(BigDecimal decreaseReservationAmount) {
            this.decreaseReservationAmount = decreaseReservationAmount;
        }

        /**
         * Returns the stored list reference itself, so changes made through it are visible in this
         * record. It is null when never set.
         */
        public List<RepayPlan> getRepayPlanList() {
            return repayPlanList;
        }

        public void setRepayPlanList(List<RepayPlan> repayPlanList) {
            this.repayPlanList = repayPlanList;
        }
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to its enclosing bean and
     * needs one to be created. Java serialization of a RepayPlan therefore also writes that
     * enclosing bean.
     */
    public class RepayPlan implements Serializable {
        /**
         * This UID fixes the stream version of RepayPlan independently of the outer class's UID.
         */
        private static final long serialVersionUID = -3525688937123387045L;

        /**
         * 计划Id
         */
        private long repayPlanId;

        /**
         * 第几期
         */
        private long periodsNum;

        /**
         * 计划状态
         */
        private String repayPlanStatus;

        /**
         * 本期需还款总费用
         */
        private double currentUnpaidTotalAmount;

        /**
         * 服务费
         */
        private double currentUnpaidServiceAmount;

        /**
         * 已支服务费
         */
        private double currentPaidServiceAmount;

        /**
         * 利息
         */
        private double currentUnpaidInterestAmount;

        /**
         * 本期需还本金
         */
        private double currentUnpaidLoanAmount;

        /**
         * 已还本金
         */
        private double currentPaidLoanAmount;

        /**
         * 本期需要的罚金费用
         */
        private double currentUnpaidPenaltyAmount;

        /**
         * 已还罚金
         */
        private double currentPaidPenaltyAmount;

        /**
         * 还款日期
         */
        private long currentRepayDate;

        /**
         * repayPlanId is a primitive long, so an unset plan reads as 0 rather than null.
         */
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

        /**
         * periodsNum is a long here but an int in ApplyDetail. Comparing the two widens the int,
         * so no value is lost.
         */
        public long getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(long periodsNum) {
            this.periodsNum = periodsNum;
        }

        /**
         * Paid and unpaid amounts are separate doubles. Nothing here subtracts paid from a due
         * amount; each getter returns only what was set.
         */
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

        /**
         * Returns the stored total unchanged. It is not summed from the service, interest, loan
         * and penalty fields. Being a double, such a sum can drift; for example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        public double getCurrentUnpaidTotalAmount() {
            return currentUnpaidTotalAmount;
        }

        public void setCurrentUnpaidTotalAmount(double currentUnpaidTotalAmount) {
            this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
        }

        /**
         * The repay date is a long here, while ApplyDetail keeps its currentRepayDate as a String.
         * The class fixes no unit or format for either.
         */
        public long getCurrentRepayDate() {
            return currentRepayDate;
        }

        public void setCurrentRepayDate(long currentRepayDate) {
            this.currentRepayDate = currentRepayDate;
        }
    }

    /**
     * Also a non-static inner class, so creating one needs an enclosing bean. It holds per-period
     * figures as doubles, with the date kept as text.
     */
    public class ApplyDetail implements Serializable {
        private static final long serialVersionUID = 3252742509884331171L;

        private double currentLoanAmount;
        /**
         * currentRepayDate is a String, unlike the long dates in RepayPlan and on the outer bean.
         * Any date arithmetic needs parsing by the caller.
         */
        private String currentRepayDate;
        /**
         * Stored as given, not computed from the loan, service and interest amounts beside it.
         */
        private double currentRepayTotalAmount;
        private double currentServiceAmount;
        /**
         * periodsNum is an int here, while RepayPlan uses a long for the same count.
         */
        private int periodsNum;
        private double currentInterestAmount;

        public String getCurrentRepayDate() {
            return currentRepayDate;
        }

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

        public void setPeriodsNum(int periodsNum) {
            this.periodsNum = periodsNum;
        }

        public double getCurrentInterestAmount() {
            return currentInterestAmount;
        }

        public void setCurrentInterestAmount(double currentInterestAmount) {
            this.currentInterestAmount = currentInterestAmount;
        }
    }

    /**
     * The outer accessors below each read or write one field without validation, so null, negative
     * or duplicate values pass through as given.
     */
    public String getLoanOrderId() {
        return loanOrderId;
    }

    public void setLoanOrderId(String loanOrderId) {
        this.loanOrderId = loanOrderId;
    }

    public String getLoanProductId() {
        return loanProductId;
    }

    public void setLoanProductId(String loanProductId) {
        this.loanProductId = loanProductId;
    }

    public long getLoanRepayDate() {
        return loanRepayDate;
    }

    public void setLoanRepayDate(long loanRepayDate) {
        this.loanRepayDate = loanRepayDate;
    }

    public BigDecimal getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(BigDecimal loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getPeriodsTotal() {
        return periodsTotal;
    }

    public void setPeriodsTotal(int periodsTotal) {
        this.periodsTotal = periodsTotal;
    }

    public int getOverdueUnpaidPeriodsTotal() {
        return overdueUnpaidPeriodsTotal;
    }

    public void setOverdueUnpaidPeriodsTotal(int overdueUnpaidPeriodsTotal) {
        this.overdueUnpaidPeriodsTotal = overdueUnpaidPeriodsTotal;
    }

    public int getPaidperiodsTotal() {
        return paidperiodsTotal;
    }

    public void setPaidperiodsTotal(int paidperiodsTotal) {
        this.paidperiodsTotal = paidperiodsTotal;
    }

    public int getOverduePaidPeriodsTotal() {
        return overduePaidPeriodsTotal;
    }

    public void setOverduePaidPeriodsTotal(int overduePaidPeriodsTotal) {
        this.overduePaidPeriodsTotal = overduePaidPeriodsTotal;
    }

    public BigDecimal getCurrentUnpaidTotalAmount() {
        return currentUnpaidTotalAmount;
    }

    public void setCurrentUnpaidTotalAmount(BigDecimal currentUnpaidTotalAmount) {
        this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
    }

    public BigDecimal getOverdueUnpaidTotalAmount() {
        return overdueUnpaidTotalAmount;
    }

    public void setOverdueUnpaidTotalAmount(BigDecimal overdueUnpaidTotalAmount) {
        this.overdueUnpaidTotalAmount = overdueUnpaidTotalAmount;
    }

    public BigDecimal getPenaltyUnpaidTotalAmount() {
        return penaltyUnpaidTotalAmount;
    }

    public void setPenaltyUnpaidTotalAmount(BigDecimal penaltyUnpaidTotalAmount) {
        this.penaltyUnpaidTotalAmount = penaltyUnpaidTotalAmount;
    }

    public BigDecimal getRepayTotalAmount() {
        return repayTotalAmount;
    }

    public void setRepayTotalAmount(BigDecimal repayTotalAmount) {
        this.repayTotalAmount = repayTotalAmount;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public String getCustomerLoanLimitApplyStatus() {
        return customerLoanLimitApplyStatus;
    }

    public void setCustomerLoanLimitApplyStatus(String customerLoanLimitApplyStatus) {
        this.customerLoanLimitApplyStatus = customerLoanLimitApplyStatus;
    }

    /**
     * Returns periodsTerm as a String; LastLoanDetailInfo.getPeriodsTerm returns an int.
     */
    public String getPeriodsTerm() {
        return periodsTerm;
    }

    public void setPeriodsTerm(String periodsTerm) {
        this.periodsTerm = periodsTerm;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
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

    public String getAccNo() {
        return accNo;
    }

    public void setAccNo(String accNo) {
        this.accNo = accNo;
    }

    public String getUserBankId() {
        return userBankId;
    }

    public void setUserBankId(String userBankId) {
        this.userBankId = userBankId;
    }

    public String getLoanOrderStatus() {
        return loanOrderStatus;
    }

    public void setLoanOrderStatus(String loanOrderStatus) {
        this.loanOrderStatus = loanOrderStatus;
    }

    public BigDecimal getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(BigDecimal creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getNumPeriods() {
        return numPeriods;
    }

    public void setNumPeriods(String numPeriods) {
        this.numPeriods = numPeriods;
    }

    public String getLoanContractNo() {
        return loanContractNo;
    }

    public void setLoanContractNo(String loanContractNo) {
        this.loanContractNo = loanContractNo;
    }

    public String getCustomerGroup() {
        return customerGroup;
    }

    public void setCustomerGroup(String customerGroup) {
        this.customerGroup = customerGroup;
    }

    /**
     * Returns the raw text. A caller needing arithmetic must parse it, for example new
     * BigDecimal("12.50"). Parsing a null throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public String getOriRepayTotalAmount() {
        return oriRepayTotalAmount;
    }

    public void setOriRepayTotalAmount(String oriRepayTotalAmount) {
        this.oriRepayTotalAmount = oriRepayTotalAmount;
    }

    public String getOriOverduePaidPeriodsTotal() {
        return oriOverduePaidPeriodsTotal;
    }

    public void setOriOverduePaidPeriodsTotal(String oriOverduePaidPeriodsTotal) {
        this.oriOverduePaidPeriodsTotal = oriOverduePaidPeriodsTotal;
    }

    /**
     * Returns a String, while the nested record's getter of the same name returns a BigDecimal.
     */
    public String getDecreaseReservationAmount() {
        return decreaseReservationAmount;
    }

    public void setDecreaseReservationAmount(String decreaseReservationAmount) {
        this.decreaseReservationAmount = decreaseReservationAmount;
    }

    /**
     * Returns the live list, not a copy, so adding or removing plans through it changes this bean.
     * It returns null if the setter was never called.
     */
    public List<RepayPlan> getRepayPlanList() {
        return repayPlanList;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up in this bean.
     */
    public void setRepayPlanList(List<RepayPlan> repayPlanList) {
        this.repayPlanList = repayPlanList;
    }

    public List<ApplyDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<ApplyDetail> detailList) {
        this.detailList = detailList;
    }

    /**
     * Returns the stored list of LastLoanDetailInfo records directly, or null when unset.
     */
    public List<LastLoanDetailInfo> getDetailInfos() {
        return detailInfos;
    }

    public void setDetailInfos(List<LastLoanDetailInfo> detailInfos) {
        this.detailInfos = detailInfos;
    }

    /**
     * Pins the serialized form of the outer bean. Editing this value breaks the loading of data
     * written under the old one.
     */
    private static final long serialVersionUID = 5415838915600063115L;
}
