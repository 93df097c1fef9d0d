/*
 * Shows each product as a logo and its name. Glide loads the logo into iv_logo, and rows have no
 * click handling.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;

public class HomeMidAnotherBatchAdapter extends BaseQuickAdapter<QueryProductItem.ProductInfo, BaseViewHolder> {

    public HomeMidAnotherBatchAdapter() {
        super(R.layout.item_home_another_batch);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProductItem.ProductInfo item) {
        // Glide ties the request to iv_logo, so rebinding a recycled row replaces the earlier
        // load.
        Glide.with(mContext)
                .load(item.getIcon())
                .into((ImageView) helper.getView(R.id.iv_logo));

        helper.setText(R.id.tv_name, item.getProductName());
    }
}
