package com.gs.xinmaliu.ui.loan.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.LoanTypeListBean;

import java.util.List;

/**
 * One chip per loan type (or repay type) in the horizontal list of LoanTypeChooseBottomDialog.
 * The chip is registered as a child click view, so the dialog's onItemChildClick receives the tap
 * and marks the single checked entry; the checked entry is drawn blue, the others grey.
 */
public class LoanTypeAdapter extends BaseQuickAdapter<LoanTypeListBean.DkcsLoanTypeInfoDto, BaseViewHolder> {

    public LoanTypeAdapter(@Nullable List<LoanTypeListBean.DkcsLoanTypeInfoDto> data) {
        super(R.layout.item_loan_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanTypeListBean.DkcsLoanTypeInfoDto item) {
        helper.setText(R.id.item_loan_type_tv_name, item.getTypeName());
        TextView nameTv = helper.getView(R.id.item_loan_type_tv_name);
        if (item.isCheck()) {
            nameTv.setBackgroundResource(R.drawable.share_white_radius_2372_bg_30);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.text_FF2372FF));
        } else {
            nameTv.setBackgroundResource(R.drawable.share_white_radius_e6e7ea_bg_30);
            nameTv.setTextColor(mContext.getResources().getColor(R.color.text_FF9B9B9B));
        }
        helper.addOnClickListener(R.id.item_loan_type_tv_name);
    }
}
