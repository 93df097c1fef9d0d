/*
 * Binds plain strings into the product name view of the shared product row layout, leaving the
 * layout's other views as inflated.
 */
package com.gs.xinmaliu.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;

public class HomeProductAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeProductAdapter() {
        super(R.layout.item_home_product_recycle);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_home_product_tv_productName, item);
    }
}
