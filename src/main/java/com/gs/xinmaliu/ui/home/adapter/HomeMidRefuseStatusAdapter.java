/*
 * Fills product rows from extended content info with a limit, a name, a label, a formatted monthly
 * rate, an applicant count and recommendation text. Tapping a row opens its promotion link in
 * WebViewBaseActivity. It then logs a fixed tracking event with the row's resource number. Unlike
 * DiscoverLoanProductAdapter, this event is logged on every tap.
 */
package com.gs.xinmaliu.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;

import java.text.DecimalFormat;

public class HomeMidRefuseStatusAdapter extends BaseQuickAdapter<GetContentInfoPageListBean.ExtendInfo, BaseViewHolder> {


    public HomeMidRefuseStatusAdapter() {
        super(R.layout.item_home_product_recycle);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GetContentInfoPageListBean.ExtendInfo data) {
        helper.setText(R.id.item_home_product_tv_productQuota, data.getLimit());
        // The empty-string prefix shows a null name or label as the text null.
        helper.setText(R.id.item_home_product_tv_productName, "" + data.getProductName());
        helper.setText(R.id.item_home_product_tv_productLabel, "" + data.getLabel());
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String tmpRate = data.getMonthlyInterestRate();
        // Missing rates become 0.00, and so do parse failures below. Valid rates get two decimals,
        // so "0.8" gives "0.80".
        if (TextUtils.isEmpty(data.getMonthlyInterestRate())) {
            tmpRate = "0.00";
        }
        String month_rate;
        try {
            month_rate = decimalFormat.format(Double.parseDouble(tmpRate));
        } catch (Exception e) {
            e.printStackTrace();
            month_rate = "0.00";
        }
        helper.setText(R.id.item_home_product_tv_monthRate, mContext.getString(R.string.monthly_interest_rate)
                + month_rate + mContext.getString(R.string.percent_sign)
                + mContext.getString(R.string.begin));
        helper.setText(R.id.item_home_product_tv_applyNumber, mContext.getString(R.string.apply_peoples) + data.getApplyNumber());
        helper.setText(R.id.item_home_product_tv_explain, "" + data.getRecommendReason());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转webView
                mContext.startActivity(WebViewBaseActivity.getAcIntent(mContext, data.getPromotionLink()));
                BuriedPointHelper.acquisition(BuriedPointConstant.loanClosePeriodRecommend, null, "", data.getResourceNo());
            }
        });
    }

    /**
     * Only defers to the base adapter.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
