/*
 * Callback contract through which a middle section of the home screen hands user actions to its
 * host. Each of the ten methods returns nothing and takes no arguments, except hotNewsItem, which
 * receives an int position, so the implementing host decides what every action opens.
 */
package com.gs.xinmaliu.ui.home.inface;

public interface OnHomeMidViewClickInface {
    /**
     * 点击立即还款
     */

    void repay();

    /**
     * 去申请
     */
    void getNow();


    /**
     * 热点新闻item回调
     *
     * @param position
     */
    void hotNewsItem(int position);

    /**
     * 逾期还款
     */
    void repayOverdue();

    /**
     * 选择贷款额度
     */
    void chooseLoanLimit();

    /**
     * 申请
     */
    void apply();

    /**
     * 我的还款计划逾期
     */
    void checkRepayPlanOverdue();

    /**
     * 我的还款计划未逾期
     */
    void checkRepayPlan();

    /**
     * 我的贷款详情
     */
    void checkDetailLoan();

    /**
     * 我的贷款详情审核中
     */
    void checkDetailExamining();





}
