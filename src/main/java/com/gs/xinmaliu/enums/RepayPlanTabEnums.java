package com.gs.xinmaliu.enums;

/**
 * Tabs of RepayPlanActivity in pager order: position 0 is the repayment plan, position 1 the
 * repayment records. {@code name} is the tab title (Enum.name() itself is not a readable field).
 */
public enum RepayPlanTabEnums {
    REPAY_PLAN("还款计划"),
    REPAY_RECORD("还款记录");

    public String name;

    RepayPlanTabEnums(String name) {
        this.name = name;
    }
}
