/*
 * Lays out bank products as fixed-width tiles, four across the screen, each showing an optional
 * tag, a logo and a name. Tapping a tile opens the product's extension URL in WebViewBaseActivity.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;

import java.util.List;

public class DiscoverBankItemAdapter extends BaseQuickAdapter<QueryProductItem.ProductInfo, BaseViewHolder> {

    public DiscoverBankItemAdapter(@Nullable List<QueryProductItem.ProductInfo> data) {
        super(R.layout.item_discover_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryProductItem.ProductInfo item) {
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // The width in pixels is the display width minus 80, split four ways; on a 1080-pixel
        // display each tile is (1080 - 80) / 4 = 250.
        layoutParams.width = (((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth() - 80) / 4;
        helper.itemView.setLayoutParams(layoutParams);


        // isEmpty covers both null and empty tags. setVisible switches between VISIBLE and
        // INVISIBLE, so the tag keeps its space either way.
        if (TextUtils.isEmpty(item.getTag())) {
            helper.setVisible(R.id.tag, false);
        } else {
            helper.setVisible(R.id.tag, true);
            helper.setText(R.id.tag, item.getTag());
        }

        Glide.with(mContext)
                .load(item.getIcon())
                .asBitmap()
                .error(R.mipmap.bank_default_logo_icon)
                .into(((ImageView) helper.getView(R.id.bank_logo)));

        helper.setText(R.id.bank_name, item.getProductName());
        // The listener is set on every bind, so a recycled tile opens the item it now shows.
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
}
