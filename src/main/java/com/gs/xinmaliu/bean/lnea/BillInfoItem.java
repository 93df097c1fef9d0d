package com.gs.xinmaliu.bean.lnea;

/**
 * 账单列表的一行：BillInfoGroup（itemType 1，按还款日分组的组行）或 BillInfoChild（itemType 2，一笔账单）。
 * LoanBillAdapter reads getItemType() as the view type of the row.
 */
public class BillInfoItem {

    /**
     * 行类型（1-组，2-子项），只在客户端设置
     */
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
