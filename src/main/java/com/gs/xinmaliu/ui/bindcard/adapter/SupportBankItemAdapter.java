/*
 * Binds one supported bank per cell of the item_support_bank layout. Its name goes into the
 * bank_name text and its logo, loaded with Glide from the item's URL, into the bank_icon image.
 */
package com.gs.xinmaliu.ui.bindcard.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.cip.QuerySupportBanksBean;

import java.util.List;

public class SupportBankItemAdapter extends BaseQuickAdapter<QuerySupportBanksBean.SupportBankInfo, BaseViewHolder> {
    public SupportBankItemAdapter(@Nullable List<QuerySupportBanksBean.SupportBankInfo> data) {
        super(R.layout.item_support_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuerySupportBanksBean.SupportBankInfo item) {
        helper.setText(R.id.bank_name, item.getBankName());
        // The cast requires the view at bank_icon to be an ImageView, otherwise binding the cell
        // throws.
        Glide.with(mContext).load(item.getLogUrl()).into((ImageView) helper.getView(R.id.bank_icon));
    }
}
