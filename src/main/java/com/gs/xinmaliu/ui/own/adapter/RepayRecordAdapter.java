/*
 * Shows each repayment record as an amount with the currency suffix and a repay time formatted to
 * the second.
 */
package com.gs.xinmaliu.ui.own.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.RepayRecordQueryBean;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.DateUtils;

public class RepayRecordAdapter extends BaseQuickAdapter<RepayRecordQueryBean.RepayRecordInfo, BaseViewHolder> {

    public RepayRecordAdapter() {
        super(R.layout.item_repay_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayRecordQueryBean.RepayRecordInfo item) {
        // The amount is converted to double before formatting, then the currency string is
        // appended.
        helper.setText(R.id.item_repay_record_tv_money, AccountUtil.doubleToStringWithPoint2Zero(item.getRepayAmount().doubleValue())
                + mContext.getString(R.string.RMB));
        helper.setText(R.id.item_repay_record_tv_time, DateUtils.long2StringDate_YYYY_MM_DD_HH_MM_SS(item.getRepayTime()));
    }
}
