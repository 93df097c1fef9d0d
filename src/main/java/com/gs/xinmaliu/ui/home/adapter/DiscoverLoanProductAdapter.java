/*
 * Fills each loan product row with a quota, a name, a tag, a formatted monthly rate, an applicant
 * count and recommendation text. The rate text falls back to 0.00 when the source value is missing
 * or not a number. The click handler reads buriedPointId when the row is tapped, so
 * setBuriedPointId also affects rows already on screen.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Loan product rows. A tap logs a tracking event when buriedPointId is set, then opens the product
 * link.
 */
public class DiscoverLoanProductAdapter extends BaseQuickAdapter<QueryProductItem.ProductInfo, BaseViewHolder> {
    private String buriedPointId;

    public DiscoverLoanProductAdapter(@Nullable List<QueryProductItem.ProductInfo> data) {
        super(R.layout.item_home_product_recycle, data);
    }

    public void setBuriedPointId(String buriedPointId) {
        this.buriedPointId = buriedPointId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QueryProductItem.ProductInfo item) {
        helper.setText(R.id.item_home_product_tv_productQuota, item.getLimitAmountAfter());
        helper.setText(R.id.item_home_product_tv_productName, item.getProductName());
        helper.setText(R.id.item_home_product_tv_productLabel, item.getTag());
        // The pattern 0.00 always gives two decimals: "1.5" becomes "1.50" and "2" becomes "2.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String tmpRate = item.getInterestBegin();
        if (TextUtils.isEmpty(item.getInterestBegin())) {
            tmpRate = "0.00";
        }
        String month_rate;
        // A value that Double.parseDouble rejects, such as "abc", throws NumberFormatException and
        // also ends as 0.00.
        try {
            month_rate = decimalFormat.format(Double.parseDouble(tmpRate));
        } catch (Exception e) {
            e.printStackTrace();
            month_rate = "0.00";
        }
        // The text is built from the rate label, the number, the percent sign and the begin
        // suffix, for example the label, then 1.50, then % and the suffix.
        helper.setText(R.id.item_home_product_tv_monthRate, mContext.getString(R.string.monthly_interest_rate)
                + month_rate + mContext.getString(R.string.percent_sign)
                + mContext.getString(R.string.begin));
        helper.setText(R.id.item_home_product_tv_applyNumber, mContext.getString(R.string.apply_peoples) + item.getApplyTotal());
        // Prefixing an empty string turns a null reason into the text null.
        helper.setText(R.id.item_home_product_tv_explain, "" + item.getRecommendReasons());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(buriedPointId)) {
                    BuriedPointHelper.acquisition(buriedPointId, null, "", item.getProductId());
                }
                // 跳转webView
                Intent intent = WebViewBaseActivity.getAcIntent(mContext, item.getExtensionUrl());
                // Unlike the bank and credit card adapters, no FLAG_ACTIVITY_NEW_TASK is added, so
                // mContext must be an Activity context here.
                mContext.startActivity(intent);
            }
        });
    }
}
