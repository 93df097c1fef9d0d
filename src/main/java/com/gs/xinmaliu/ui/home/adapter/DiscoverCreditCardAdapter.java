/*
 * Lists credit card products with an icon, a name, recommendation text and an applicant count.
 * Tapping a row opens its extension URL in WebViewBaseActivity.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;

import java.util.List;

public class DiscoverCreditCardAdapter extends BaseQuickAdapter<QueryProductItem.ProductInfo, BaseViewHolder> {


    public DiscoverCreditCardAdapter(@Nullable List<QueryProductItem.ProductInfo> data) {
        super(R.layout.item_discover_credit_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryProductItem.ProductInfo item) {

        // A failed icon load shows the default bank logo instead.
        Glide.with(mContext)
                .load(item.getIcon())
                .asBitmap()
                .error(R.mipmap.bank_default_logo_icon)
                .into(((ImageView) helper.getView(R.id.icon)));

        helper.setText(R.id.name, item.getProductName());

        // replaceAll takes a regex, and a single space removes only ASCII spaces, so tabs and line
        // breaks stay; "Low fee  cash back" becomes "Lowfeecashback".
        helper.setText(R.id.recommend, item.getRecommendReasons().replaceAll(" ", ""));
        // The count is appended directly after the localized label, for example the label followed
        // by 1200.
        helper.setText(R.id.apply_peoples, mContext.getString(R.string.apply_peoples) + item.getApplyTotal());


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转webView
                Intent intent = WebViewBaseActivity.getAcIntent(mContext, item.getExtensionUrl());
                // NEW_TASK lets startActivity work even when mContext is not an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only defers to the base adapter, so binding behaves as in BaseQuickAdapter.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
