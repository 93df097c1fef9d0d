/*
 * Describes one loan order's details in a BaseResponseBean response: identifiers, amounts, period
 * counts, two separate status code sets, and two nested lists (the repayment plan per period and
 * the repayments already made). The outer class and both nested types implement Serializable with
 * fixed serialVersionUIDs. A RepayPlanInfoDto also turns itself into display rows.
 * getParentMultipleItem builds a PARENT-typed MultipleItem with the period's status, payable
 * amount, due date and number. getChildMultipleItem builds a CHILD-typed one with the
 * penalty-inclusive total and the paid and unpaid splits.
 */
package com.gs.xinmaliu.bean.lnea;

import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.ui.own.adapter.MultipleItem;

import java.io.Serializable;
import java.util.List;

/**
 * to：借款详情（已放款&在贷）返回类
 */
public class LoanDetailQueryBean extends BaseResponseBean implements Serializable {

    /**
     * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
     * edits; changing it makes Java serialization reject streams written with the old value.
     */
    private static final long serialVersionUID = 3406999884782863906L;
    /**
     * 借贷合同号
     */
    private String loanContractNo;

    /**
     * customerId is a String, while userId is a long; they are separate fields and nothing here
     * relates them.
     */
    private String customerId;

    /**
     * 借贷订单id
     */
    private long loanOrderId;
    /**
     * 借贷订单No
     */
    private String loanOrderNo;

    /**
     * 产品id
     */
    private String loanProductId;
    /**
     * 放款时间（已放款订单）
     */
    private long loanTime;

    /**
     * 预计还款日期（已放款订单）
     */
    private long loanRepayDate;
    /**
     * 申请额度
     */
    private double loanAmount;
    /**
     * 期总数
     */
    private long periodsTotal;
    /**
     * 各期期限
     */
    private long periodsTerm;
    /**
     * 逾期已还期数
     */
    private long overduePaidPeriodsTotal;
    /**
     * 逾期未还期数
     */
    private long overdueUnpaidPeriodsTotal;
    /**
     * 已还期数
     */
    private long paidperiodsTotal;
    /**
     * 当前未还总额
     */
    private double currentUnpaidTotalAmount;
    /**
     * 逾期未还总额
     */
    private double overdueUnpaidTotalAmount;
    /**
     * 罚息未还总额
     */
    private double penaltyUnpaidTotalAmount;
    /**
     * 已还总额（本金+利息+罚息）
     */
    private double repayTotalAmount;

    /**
     * 贷款状态
     * 1-申请
     * 2-初审
     * 3-复审通过
     * 4-放款确认
     * 5-已放款
     * 6-已还清订单
     * 7-撤销申请
     * 8-审核失败
     */
    private String loanStatus;
    /**
     * 贷款状态(原订单状态)
     * 2-- 未审核
     * 3-- 复审通过
     * 4-- 还款计划创建
     * 5-- 还款计划重算
     * 6-- 已放款
     * 7-- 已发起还款
     * 8-- 已还款
     * 9-- 已发起逾期还款
     * 10-- 已逾期还款
     * 11-- 已发起罚息还款
     * 12-- 已罚息还款
     * 13-- 已发起违约金还款
     * 14-- 已违约金还款
     * 15-- 作废
     * 16-- 已还清
     * 17-- 废弃
     * 18-- 已取消
     * 19-- 已撤销
     * 20-- 退回
     */
    private String loanOrderStatus;
    /**
     * 借款期限类型（T：天-M：月）
     */
    private String termType;
    /**
     * 申请时间
     */
    private long applyTime;
    /**
     * 借款成本 (管理费+服务费)
     */
    private double loanCost;
    /**
     * 用户id
     */
    private long userId;
    /**
     * 贷款利率
     */
    private double contractRate;
    /**
     * 合同金额（实际到账金额）
     */
    private double contractAmount;
    /**
     * 借款成本（借款费用）
     */
    private double realAmount;
    /**
     * 还款计划队列
     */
    private List<RepayPlanInfoDto> repayPlanList;
    /**
     * 已还信息
     */
    private List<RepayInfoDto> repayinfo;

    /**
     * 贷款用途
     */
    private String loanPurpose;

    /**
     * 复贷床位的首单订单id
     */
    private long oriLoanOrderId;

    /**
     * 结清证明
     */
    private String numPeriods;

    /**
     * oriLoanOrderId is a primitive long, so an order that never had it set reads 0, not null.
     */
    public long getOriLoanOrderId() {
        return oriLoanOrderId;
    }

    public void setOriLoanOrderId(long oriLoanOrderId) {
        this.oriLoanOrderId = oriLoanOrderId;
    }

    public String getLoanPurpose() {
        return loanPurpose;
    }

    public void setLoanPurpose(String loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    /**
     * numPeriods is kept as a String, unlike the long period counts such as periodsTotal, so
     * callers must parse it themselves.
     */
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

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * loanOrderId is a long here, while LoanApplyBean carries a field of the same name as a
     * String; moving a value between them needs parsing.
     */
    public long getLoanOrderId() {
        return loanOrderId;
    }

    public void setLoanOrderId(long loanOrderId) {
        this.loanOrderId = loanOrderId;
    }

    public String getLoanProductId() {
        return loanProductId;
    }

    public void setLoanProductId(String loanProductId) {
        this.loanProductId = loanProductId;
    }

    /**
     * loanRepayDate, loanTime and applyTime are primitive longs, so each holds 0 when never set,
     * not null.
     */
    public long getLoanRepayDate() {
        return loanRepayDate;
    }

    public void setLoanRepayDate(long loanRepayDate) {
        this.loanRepayDate = loanRepayDate;
    }

    /**
     * Amounts in this class are primitive doubles, so an amount missing from the data reads 0.0
     * rather than null.
     */
    public double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(double loanAmount) {
        this.loanAmount = loanAmount;
    }

    /**
     * periodsTotal counts periods; nothing here checks it against the size of repayPlanList or
     * against paidperiodsTotal plus the overdue counts.
     */
    public long getPeriodsTotal() {
        return periodsTotal;
    }

    public void setPeriodsTotal(long periodsTotal) {
        this.periodsTotal = periodsTotal;
    }

    public long getPeriodsTerm() {
        return periodsTerm;
    }

    public void setPeriodsTerm(long periodsTerm) {
        this.periodsTerm = periodsTerm;
    }

    /**
     * overdueUnpaidPeriodsTotal, overduePaidPeriodsTotal and paidperiodsTotal are independent
     * counters taken as received; no getter derives one from another.
     */
    public long getOverdueUnpaidPeriodsTotal() {
        return overdueUnpaidPeriodsTotal;
    }

    public void setOverdueUnpaidPeriodsTotal(long overdueUnpaidPeriodsTotal) {
        this.overdueUnpaidPeriodsTotal = overdueUnpaidPeriodsTotal;
    }

    /**
     * The accessor keeps the lower-case p, so JavaBeans-style introspection sees the property as
     * paidperiodsTotal; renaming it changes that property name.
     */
    public long getPaidperiodsTotal() {
        return paidperiodsTotal;
    }

    public void setPaidperiodsTotal(long paidperiodsTotal) {
        this.paidperiodsTotal = paidperiodsTotal;
    }

    public long getOverduePaidPeriodsTotal() {
        return overduePaidPeriodsTotal;
    }

    public void setOverduePaidPeriodsTotal(long overduePaidPeriodsTotal) {
        this.overduePaidPeriodsTotal = overduePaidPeriodsTotal;
    }

    /**
     * This is the loan-wide unpaid total; RepayPlanInfoDto has its own field of the same name for
     * a single period.
     */
    public double getCurrentUnpaidTotalAmount() {
        return currentUnpaidTotalAmount;
    }

    public void setCurrentUnpaidTotalAmount(double currentUnpaidTotalAmount) {
        this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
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

    /**
     * Its field note says principal, interest and penalty already paid; the class stores it as
     * received and does not sum the repayinfo amounts.
     */
    public double getRepayTotalAmount() {
        return repayTotalAmount;
    }

    public void setRepayTotalAmount(double repayTotalAmount) {
        this.repayTotalAmount = repayTotalAmount;
    }

    /**
     * loanStatus holds the codes "1" to "8" listed on the field as Strings, so checks must compare
     * String values such as "5", not ints.
     */
    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    /**
     * loanOrderStatus uses its own codes "2" to "20", and these overlap loanStatus with different
     * meanings. For example, "6" is paid off in loanStatus but loan disbursed here, so the two
     * fields must not be compared with each other.
     */
    public String getLoanOrderStatus() {
        return loanOrderStatus;
    }

    public void setLoanOrderStatus(String loanOrderStatus) {
        this.loanOrderStatus = loanOrderStatus;
    }

    public String getLoanOrderNo() {
        return loanOrderNo;
    }

    public void setLoanOrderNo(String loanOrderNo) {
        this.loanOrderNo = loanOrderNo;
    }

    /**
     * Per its field note, "T" means days and "M" means months; any other String is stored
     * unchanged.
     */
    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public long getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(long loanTime) {
        this.loanTime = loanTime;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public double getLoanCost() {
        return loanCost;
    }

    public void setLoanCost(double loanCost) {
        this.loanCost = loanCost;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public double getContractRate() {
        return contractRate;
    }

    public void setContractRate(double contractRate) {
        this.contractRate = contractRate;
    }

    /**
     * contractAmount is noted as the amount actually received, distinct from loanAmount, the
     * amount applied for; the class keeps both without relating them.
     */
    public double getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(double contractAmount) {
        this.contractAmount = contractAmount;
    }

    /**
     * realAmount and loanCost both carry borrowing-cost notes, yet they are separate fields, and
     * neither is computed from the other amounts here.
     */
    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    /**
     * The list is stored and returned by reference, so a caller's edits change this bean; it is
     * null until set.
     */
    public List<RepayPlanInfoDto> getRepayPlanList() {
        return repayPlanList;
    }

    public void setRepayPlanList(List<RepayPlanInfoDto> repayPlanList) {
        this.repayPlanList = repayPlanList;
    }

    /**
     * Each RepayInfoDto carries a repayPlanId field, which also appears in RepayPlanInfoDto, but
     * no code here joins the two lists.
     */
    public List<RepayInfoDto> getRepayinfo() {
        return repayinfo;
    }

    public void setRepayinfo(List<RepayInfoDto> repayinfo) {
        this.repayinfo = repayinfo;
    }

    /**
     * 已还款信息
     */
    public class RepayInfoDto implements Serializable {

        /**
         * Fixed for stable serialized streams. As a non-static inner class, each instance also
         * holds a hidden reference to its enclosing LoanDetailQueryBean, which Java serialization
         * writes along with it.
         */
        private static final long serialVersionUID = -2899516078965060200L;
        /**
         * repayPlanId has no field note; as a primitive long it is 0 when never set.
         */
        private long repayPlanId;

        /**
         * 还款类型（SCHEDULE-正常还款，ADVANCE-提前还款，LATEREPAY-逾期还款）
         */
        private String repayType;
        /**
         * 还款时间
         */
        private long repayTime;
        /**
         * 还款金额
         */
        private double repayAmount;

        public long getRepayPlanId() {
            return repayPlanId;
        }

        public void setRepayPlanId(long repayPlanId) {
            this.repayPlanId = repayPlanId;
        }

        /**
         * Per its note, repayType is SCHEDULE, ADVANCE or LATEREPAY; any other String is kept as
         * is.
         */
        public String getRepayType() {
            return repayType;
        }

        public void setRepayType(String repayType) {
            this.repayType = repayType;
        }

        public long getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(long repayTime) {
            this.repayTime = repayTime;
        }

        public double getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(double repayAmount) {
            this.repayAmount = repayAmount;
        }
    }

    /**
     * 还款计划信息
     */
    public class RepayPlanInfoDto implements Serializable {

        /**
         * Also non-static, so a RepayPlanInfoDto can only be created through an existing outer
         * instance (outer.new RepayPlanInfoDto()), and serializing one writes that outer bean too.
         */
        private static final long serialVersionUID = 396080841389021204L;
        private long repayPlanId;

        /**
         * 当前期数
         */
        private long periodsNum;

        /**
         * 当前还款日
         */
        private long currentRepayDate;

        /**
         * 本期当前未还本金
         */
        private double currentUnpaidLoanAmount;
        /**
         * 本期当前已还本金
         */
        private double currentPaidLoanAmount;
        /**
         * 本期当前未还服务费
         */
        private double currentUnpaidServiceAmount;
        /**
         * 本期当前已还服务费
         */
        private double currentPaidServiceAmount;
        /**
         * 本期当前未还利息
         */
        private double currentUnpaidInterestAmount;
        /**
         * 本期当前已还利息
         */
        private double currentPidInterestAmount;
        /**
         * 本期当前未还罚息
         */
        private double currentUnpaidPenaltyAmount;
        /**
         * 本期当前已还罚息
         */
        private double currentPaidPenaltyAmount;
        /**
         * 本期当前未还合计
         */
        private double currentUnpaidTotalAmount;
        /**
         * 本期当前已还合计
         */
        private double currentPaidTotalAmount;
        /**
         * 当期还款金额
         */
        private double payableTotalAmount;

        /**
         * 当期还款金额(包括罚息)
         */
        private double payableTotalAmountContainPenalty;

        /**
         * 还款状态(ORIGINAL-正常还款，LATEREPAY-逾期还款，PAID-已还款， HANDINGPAY-支付中 SETTLE-结清)
         */
        private String repayPlanStatus;

        /**
         * 还款类型(RepayTypeEnum: <br>
         * SCHEDULE:正常还款,ADVANCE:提前还款,LATEREPAY: 逾期还款 )
         */
        private String repayType;

        /**
         * 还款时间
         */
        private long repayTime;

        /**
         * 已还款金额
         */
        private double repayAmount;

        /**
         * Caches only the item built last by either factory method; each call replaces it, so a
         * parent item and a child item are never held here at the same time.
         */
        private MultipleItem multipleItem;

        /**
         * Builds a PARENT row for this period from repayPlanStatus, payableTotalAmount (penalty
         * excluded), currentRepayDate and periodsNum, plus the caller's list position. For
         * example, period 2 with payableTotalAmount 100.0 gives a parent amount of 100.0, even if
         * penalties raise the penalty-inclusive total to 105.0.
         */
        public MultipleItem getParentMultipleItem(int position) {
            // A new object is made on each call, so items returned earlier are not altered by
            // later calls.
            multipleItem = new MultipleItem();
            multipleItem.setParent_status(repayPlanStatus);
            multipleItem.setParent_repayAmount(payableTotalAmount);
            multipleItem.setParent_repayDate(currentRepayDate);
            multipleItem.setParent_currentPeriod(periodsNum);
            // 父级条目类型
            multipleItem.setItemType(MultipleItem.PARENT);
            // The position is stored as given; this class does not check it against any list size.
            multipleItem.setParent_position(position);
            return multipleItem;
        }

        /**
         * Builds a CHILD row with the penalty-inclusive total, the unpaid and paid totals, and the
         * unpaid and paid penalty. Continuing the example, the child shows 105.0 as its total
         * while the parent showed 100.0. The principal, service fee and interest splits are not
         * copied.
         */
        public MultipleItem getChildMultipleItem() {
            multipleItem = new MultipleItem();
            // 子级条目类型
            multipleItem.setItemType(MultipleItem.CHILD);
            // Unlike the parent item, this takes payableTotalAmountContainPenalty rather than
            // payableTotalAmount.
            multipleItem.setChild_totalRepay(payableTotalAmountContainPenalty);
            multipleItem.setChild_unPaidAmount(currentUnpaidTotalAmount);
            multipleItem.setChild_paidAmount(currentPaidTotalAmount);
            multipleItem.setChild_unPaidPenaltyAmount(currentUnpaidPenaltyAmount);
            multipleItem.setChild_paidPenaltyAmount(currentPaidPenaltyAmount);
            return multipleItem;
        }

        public double getCurrentPaidTotalAmount() {
            return currentPaidTotalAmount;
        }

        public void setCurrentPaidTotalAmount(double currentPaidTotalAmount) {
            this.currentPaidTotalAmount = currentPaidTotalAmount;
        }

        /**
         * payableTotalAmount feeds the parent item and payableTotalAmountContainPenalty feeds the
         * child item; setting one does not update the other.
         */
        public double getPayableTotalAmount() {
            return payableTotalAmount;
        }

        public void setPayableTotalAmount(double payableTotalAmount) {
            this.payableTotalAmount = payableTotalAmount;
        }

        public double getPayableTotalAmountContainPenalty() {
            return payableTotalAmountContainPenalty;
        }

        public void setPayableTotalAmountContainPenalty(double payableTotalAmountContainPenalty) {
            this.payableTotalAmountContainPenalty = payableTotalAmountContainPenalty;
        }

        public long getRepayPlanId() {
            return repayPlanId;
        }

        public void setRepayPlanId(long repayPlanId) {
            this.repayPlanId = repayPlanId;
        }

        /**
         * periodsNum becomes the period number on the parent item; nothing bounds it by the outer
         * periodsTotal.
         */
        public long getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(long periodsNum) {
            this.periodsNum = periodsNum;
        }

        public long getCurrentRepayDate() {
            return currentRepayDate;
        }

        public void setCurrentRepayDate(long currentRepayDate) {
            this.currentRepayDate = currentRepayDate;
        }

        public double getCurrentUnpaidLoanAmount() {
            return currentUnpaidLoanAmount;
        }

        public void setCurrentUnpaidLoanAmount(double currentUnpaidLoanAmount) {
            this.currentUnpaidLoanAmount = currentUnpaidLoanAmount;
        }

        public double getCurrentPaidLoanAmount() {
            return currentPaidLoanAmount;
        }

        public void setCurrentPaidLoanAmount(double currentPaidLoanAmount) {
            this.currentPaidLoanAmount = currentPaidLoanAmount;
        }

        public double getCurrentUnpaidServiceAmount() {
            return currentUnpaidServiceAmount;
        }

        public void setCurrentUnpaidServiceAmount(double currentUnpaidServiceAmount) {
            this.currentUnpaidServiceAmount = currentUnpaidServiceAmount;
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

        /**
         * The accessor keeps the field's spelling, so introspection by accessor name expects the
         * property currentPidInterestAmount exactly.
         */
        public double getCurrentPidInterestAmount() {
            return currentPidInterestAmount;
        }

        public void setCurrentPidInterestAmount(double currentPidInterestAmount) {
            this.currentPidInterestAmount = currentPidInterestAmount;
        }

        public double getCurrentUnpaidPenaltyAmount() {
            return currentUnpaidPenaltyAmount;
        }

        public void setCurrentUnpaidPenaltyAmount(double currentUnpaidPenaltyAmount) {
            this.currentUnpaidPenaltyAmount = currentUnpaidPenaltyAmount;
        }

        public double getCurrentPaidPenaltyAmount() {
            return currentPaidPenaltyAmount;
        }

        public void setCurrentPaidPenaltyAmount(double currentPaidPenaltyAmount) {
            this.currentPaidPenaltyAmount = currentPaidPenaltyAmount;
        }

        /**
         * Passed into the child item as its unpaid amount, alongside currentPaidTotalAmount as the
         * paid amount.
         */
        public double getCurrentUnpaidTotalAmount() {
            return currentUnpaidTotalAmount;
        }

        public void setCurrentUnpaidTotalAmount(double currentUnpaidTotalAmount) {
            this.currentUnpaidTotalAmount = currentUnpaidTotalAmount;
        }

        /**
         * Per its note, the values are ORIGINAL, LATEREPAY, PAID, HANDINGPAY and SETTLE; the
         * parent item receives the raw String without any mapping.
         */
        public String getRepayPlanStatus() {
            return repayPlanStatus;
        }

        public void setRepayPlanStatus(String repayPlanStatus) {
            this.repayPlanStatus = repayPlanStatus;
        }

        /**
         * This repayType shares the SCHEDULE, ADVANCE and LATEREPAY values with
         * RepayInfoDto.repayType; neither factory method passes it on.
         */
        public String getRepayType() {
            return repayType;
        }

        public void setRepayType(String repayType) {
            this.repayType = repayType;
        }

        public long getRepayTime() {
            return repayTime;
        }

        public void setRepayTime(long repayTime) {
            this.repayTime = repayTime;
        }

        /**
         * Neither repayAmount nor repayTime is copied into either display item.
         */
        public double getRepayAmount() {
            return repayAmount;
        }

        public void setRepayAmount(double repayAmount) {
            this.repayAmount = repayAmount;
        }
    }
}
