/*
 * One row of the repayment-plan list, either a period summary (PARENT) or its amount breakdown
 * (CHILD). The row kind is held in itemType, which the multi-type adapter reads to pick a layout.
 * Every instance carries both groups of fields. RepayPlanAdapter reads the parent fields for
 * PARENT rows and the child fields for CHILD rows, so the unused group can stay at its defaults.
 */
package com.gs.xinmaliu.ui.own.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    /**
     * These values are registered with a layout in RepayPlanAdapter and switched on in its
     * convert, so they must stay distinct.
     */
    public static final int PARENT = 1;
    public static final int CHILD = 2;
    /**
     * Defaults to 0, which is neither PARENT nor CHILD, so setItemType must be called before the
     * item is shown; convert's switch handles only 1 and 2.
     */
    private int itemType;

    /**
     * 还款计划父节点数据
     */
    private String parent_status;           //还款状态
    /**
     * Shown with the currency suffix on the parent row.
     */
    private double parent_repayAmount;      //应还金额
    private long parent_repayDate;          //最后还款日期
    /**
     * Shown as the numerator of "current/total". The denominator comes from the adapter's own
     * totalPeriods, not from parent_totalPeriods.
     */
    private long parent_currentPeriod;      //当前期号
    private long parent_totalPeriods;       //总期数
    private int parent_position;

    /**
     * 还款计划子节点数据
     */
    private double child_totalRepay;        //订单总计（总共应还金额）
    private double child_unPaidAmount;      //订单剩余应还
    private double child_paidAmount;        //订单已还

    //逾期
    private double child_unPaidPenaltyAmount;//剩余罚息
    /**
     * RepayPlanAdapter shows the remaining penalty when it is nonzero; otherwise it shows this
     * paid penalty; it shows neither when both are 0.
     */
    private double child_paidPenaltyAmount;     //已还罚息

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * These static getters return the same constants as the public fields.
     */
    public static int getPARENT() {
        return PARENT;
    }

    public static int getCHILD() {
        return CHILD;
    }

    public String getParent_status() {
        return parent_status;
    }

    public void setParent_status(String parent_status) {
        this.parent_status = parent_status;
    }

    public double getParent_repayAmount() {
        return parent_repayAmount;
    }

    public void setParent_repayAmount(double parent_repayAmount) {
        this.parent_repayAmount = parent_repayAmount;
    }

    public long getParent_repayDate() {
        return parent_repayDate;
    }

    public void setParent_repayDate(long parent_repayDate) {
        this.parent_repayDate = parent_repayDate;
    }

    public long getParent_currentPeriod() {
        return parent_currentPeriod;
    }

    public void setParent_currentPeriod(long parent_currentPeriod) {
        this.parent_currentPeriod = parent_currentPeriod;
    }

    public long getParent_totalPeriods() {
        return parent_totalPeriods;
    }

    public void setParent_totalPeriods(long parent_totalPeriods) {
        this.parent_totalPeriods = parent_totalPeriods;
    }

    public int getParent_position() {
        return parent_position;
    }

    public void setParent_position(int parent_position) {
        this.parent_position = parent_position;
    }

    public double getChild_totalRepay() {
        return child_totalRepay;
    }

    public void setChild_totalRepay(double child_totalRepay) {
        this.child_totalRepay = child_totalRepay;
    }

    public double getChild_unPaidAmount() {
        return child_unPaidAmount;
    }

    public void setChild_unPaidAmount(double child_unPaidAmount) {
        this.child_unPaidAmount = child_unPaidAmount;
    }

    public double getChild_paidAmount() {
        return child_paidAmount;
    }

    public void setChild_paidAmount(double child_paidAmount) {
        this.child_paidAmount = child_paidAmount;
    }

    public double getChild_unPaidPenaltyAmount() {
        return child_unPaidPenaltyAmount;
    }

    public void setChild_unPaidPenaltyAmount(double child_unPaidPenaltyAmount) {
        this.child_unPaidPenaltyAmount = child_unPaidPenaltyAmount;
    }

    public double getChild_paidPenaltyAmount() {
        return child_paidPenaltyAmount;
    }

    public void setChild_paidPenaltyAmount(double child_paidPenaltyAmount) {
        this.child_paidPenaltyAmount = child_paidPenaltyAmount;
    }
}
