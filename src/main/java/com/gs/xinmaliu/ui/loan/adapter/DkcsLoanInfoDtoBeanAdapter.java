/*
 * Binds each self-recorded loan to one row. convert copies the platform, type name, apply date and
 * repay date as given, and passes the loan and unpaid amounts to AccountUtil as doubles. It also
 * wires the two buttons so their taps go to the list's child-click listener, not its item-click
 * listener.
 */
package com.gs.xinmaliu.ui.loan.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.LoanInfoList;
import com.gs.xinmaliu.utils.AccountUtil;

import java.util.List;

/**
 * 借款管理列表: one row per self-recorded loan of LoanManagementActivity. modify_btn and
 * delete_btn are registered as child click views; the activity's onItemChildClick handles them.
 */
public class DkcsLoanInfoDtoBeanAdapter extends BaseQuickAdapter<LoanInfoList.DkcsLoanInfoDto, BaseViewHolder> {

    public DkcsLoanInfoDtoBeanAdapter(@Nullable List<LoanInfoList.DkcsLoanInfoDto> data) {
        super(R.layout.item_dkcs_loan_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoanInfoList.DkcsLoanInfoDto item) {
        helper.setText(R.id.item_dkcs_loan_info_tv_platform, item.getLoanPlatform());
        helper.setText(R.id.item_dkcs_loan_info_tv_typeName, item.getTypeName());
        helper.setText(R.id.item_dkcs_loan_info_tv_applyDate, item.getApplyDate());
        // doubleValue unboxes both amounts, so binding expects getLoanAmount and getUnpaid to be
        // non-null for every row.
        helper.setText(R.id.item_dkcs_loan_info_tv_loanAmount, AccountUtil.doubleToStringWithPoint2Zero(item.getLoanAmount().doubleValue()));
        helper.setText(R.id.item_dkcs_loan_info_tv_unpaid, AccountUtil.doubleToStringWithPoint2Zero(item.getUnpaid().doubleValue()));
        helper.setText(R.id.item_dkcs_loan_info_tv_repayDate, item.getRepayDate());
        helper.addOnClickListener(R.id.modify_btn);
        helper.addOnClickListener(R.id.delete_btn);
    }
}
