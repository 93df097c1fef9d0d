/*
 * Shows one string per cell in a horizontal product strip. On every bind it sets the cell's text
 * and forces the cell's size, so that four cells fit across the screen width.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.utils.UIUtils;

/**
 * 首页：产品 水平布局 adapter
 */
public class HomeProductHorizontalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private static final String TAG = HomeProductHorizontalAdapter.class.getSimpleName();

    public HomeProductHorizontalAdapter() {
        super(R.layout.item_home_product_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_headView_horizontal_tv_product, item);
        View mRlProduct = helper.getView(R.id.item_headView_horizontal_rel);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mRlProduct.getLayoutParams();
        // Without layout params the cell keeps the size from its layout file.
        if (params != null) {
            // The width is a quarter of the screen width in pixels, using integer division; on a
            // 1080-pixel-wide display each cell is 270 pixels, and any remainder is dropped.
            params.width = UIUtils.getResources().getDisplayMetrics().widthPixels / 4;
            params.height = UIUtils.dip2px(96);
            mRlProduct.setLayoutParams(params);
        }
    }

}
