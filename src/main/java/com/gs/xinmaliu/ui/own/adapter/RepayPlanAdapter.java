/*
 * Renders the repayment plan as two kinds of row, chosen by each MultipleItem's type. A parent row
 * shows the status label, amount due, due date and a "current/total" period count. A child row
 * shows the total with an optional penalty note, the amount still unpaid and the amount already
 * paid. The period total is held by the adapter rather than taken from the items.
 */
package com.gs.xinmaliu.ui.own.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.DateUtils;

import java.util.List;

/**
 * 还款计划适配器
 */

public class RepayPlanAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    /**
     * Shared by every parent row; it is 0 until setTotalPeriods is called.
     */
    private long totalPeriods;

    public RepayPlanAdapter(List<MultipleItem> data) {
        super(data);
        // Each item type is tied to its layout; an item whose type was never set matches neither.
        addItemType(MultipleItem.PARENT, R.layout.item_repay_plan_parent);
        addItemType(MultipleItem.CHILD, R.layout.item_repay_plan_child);
    }

    /**
     * Only stores the value. Rows that are already bound keep the old count until they are bound
     * again.
     */
    public void setTotalPeriods(long totalPeriods) {
        this.totalPeriods = totalPeriods;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {

        // The switch uses the holder's view type, which the base adapter took from the item's
        // getItemType.
        switch (helper.getItemViewType()) {
            case MultipleItem.PARENT:
                helper.setText(R.id.item_repay_plan_parent_tv_repayStatus,
                        status2String(item.getParent_status()));
                helper.setText(R.id.item_repay_plan_parent_tv_repayAmount,
                        AccountUtil.doubleToStringWithPoint2Zero(item.getParent_repayAmount()) + mContext.getString(R.string.RMB));
                helper.setText(R.id.item_repay_plan_parent_tv_repayDate,
                        DateUtils.long2StringDate_YYYY_MM_DD(item.getParent_repayDate()));
                // For example, current period 2 with totalPeriods 6 shows "2/6" plus the period
                // unit.
                helper.setText(R.id.item_repay_plan_parent_tv_repayLimit,
                        item.getParent_currentPeriod() + "/" +
                                totalPeriods+ mContext.getString(R.string.period_letter));
                break;
            case MultipleItem.CHILD:

                StringBuilder sb = new StringBuilder();
                sb.append(AccountUtil.doubleToStringWithPoint2Zero(item.getChild_totalRepay()))
                .append(mContext.getString(R.string.RMB));
                // For example, with an unpaid penalty of 0 and a paid penalty of 12.5, the paid
                // 12.5 goes in parentheses. With an unpaid penalty of 3 and a paid penalty of
                // 12.5, only the unpaid 3 is shown.
                if(item.getChild_unPaidPenaltyAmount()==0&&item.getChild_paidPenaltyAmount()==0){
                    //剩余、已还罚息均为0，不拼接
                }else{
                    if(item.getChild_unPaidPenaltyAmount()==0){
                        //剩余为0，拼接已还
                        sb.append("("+mContext.getString(R.string.penalty))
                                .append(AccountUtil.doubleToStringWithPoint2Zero(item.getChild_paidPenaltyAmount())+mContext.getString(R.string.RMB))
                                .append(")");
                    }else{
                        // A nonzero unpaid penalty takes precedence over the paid one.
                        sb.append("("+mContext.getString(R.string.penalty))
                                .append(AccountUtil.doubleToStringWithPoint2Zero(item.getChild_unPaidPenaltyAmount())+mContext.getString(R.string.RMB))
                                .append(")");
                    }
                }
                helper.setText(R.id.item_repay_plan_child_tv_totalAmount,sb.toString());
                helper.setText(R.id.item_repay_plan_child_tv_surplusAmount,
                        AccountUtil.doubleToStringWithPoint2Zero(item.getChild_unPaidAmount()) + mContext.getString(R.string.RMB));
                helper.setText(R.id.item_repay_plan_child_tv_repaidAmount,
                        AccountUtil.doubleToStringWithPoint2Zero(item.getChild_paidAmount()) + mContext.getString(R.string.RMB));
                break;
        }
    }

    /**
     * Codes 1 and 2 to 5 map to the normal, repaid, overdue, bad-debt and loan-fail labels. Code
     * 1, null and any unknown code all give the normal label, and every branch overwrites the
     * initial value.
     */
    private String status2String(String status) {
        String statusDesc= mContext.getString(R.string.repay_status_normal);
        if("1".equals(status)){
            statusDesc=mContext.getString(R.string.repay_status_normal);
        }else if("2".equals(status)){
            statusDesc=mContext.getString(R.string.repay_status_repay);
        }else if("3".equals(status)){
            statusDesc=mContext.getString(R.string.repay_status_overdue);
        }else if("4".equals(status)){
            statusDesc=mContext.getString(R.string.repay_status_bad_debt);
        }else if("5".equals(status)){
            statusDesc=mContext.getString(R.string.repay_status_loan_fail);
        }else{
            statusDesc=mContext.getString(R.string.repay_status_normal);
        }
        return statusDesc;
    }
}
