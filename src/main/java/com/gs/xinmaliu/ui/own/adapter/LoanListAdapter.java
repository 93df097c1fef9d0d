/*
 * Fills each loan-order row with a product name, apply date, amount, term and a status label with
 * a matching colored background. The product name comes from a JSON list of product configurations
 * that is parsed for every row, and the first entry with the same loan product id wins.
 */
package com.gs.xinmaliu.ui.own.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.bean.lnea.QueryLoanOrderBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.DateUtils;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import java.util.List;

public class LoanListAdapter extends BaseQuickAdapter<QueryLoanOrderBean.LoanBaseInfoDto, BaseViewHolder> {

    public LoanListAdapter() {
        super(R.layout.item_loan_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryLoanOrderBean.LoanBaseInfoDto item) {
        // KPLOAN-005 rows show the app name first; a matching configuration entry below replaces
        // it.
        if ("KPLOAN-005".equals(item.getLoanProductId())) {
            helper.setText(R.id.tv_loan_list_product, mContext.getString(R.string.app_name));
        }
        // The product configuration JSON is read from SharedPreferences and parsed again each time
        // a row is bound; until the login screen has stored it, the one it would store is used.
        String productconfigure = SharedPreferencesUtil.getInstance().getString(
                SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
        Gson gson = new Gson();
        // The TypeToken gives Gson the generic list type, so the elements are built as
        // ProductConfigureInfoBean rather than maps.
        List<ProductConfigureInfoBean> configureInfoBeans=gson.fromJson(productconfigure, new TypeToken<List<ProductConfigureInfoBean>>(){}.getType());
        for (ProductConfigureInfoBean configureInfoBean : configureInfoBeans) {
            // The break keeps only the first match. With no match, the name text is left as it
            // was.
            if (configureInfoBean.getLoanProductId().equals(item.getLoanProductId())) {
                helper.setText(R.id.tv_loan_list_product, configureInfoBean.getProductConfigureInfo().getProductName());
                break;
            }
        }
        helper.setText(R.id.item_loan_list_tv_applyDate,
                "申请日期 " + DateUtils.long2StringDate_YYYY_MM_DD(item.getApplyDate()));
        helper.setText(R.id.item_loan_list_tv_loanAmount,
                AccountUtil.doubleToStringWithPoint2Zero(item.getLoanAmount()));
        // KPLOAN-005 counts its term in periods and other products count it in days. For example,
        // periodsTotal 6 shows "6" with the period unit, and periodsTerm 14 shows "14" with the
        // day unit.
        if ("KPLOAN-005".equals(item.getLoanProductId())) {
            helper.setText(R.id.item_loan_list_tv_loanLimitNumber,
                    item.getPeriodsTotal() + "");
            helper.setText(R.id.item_loan_list_tv_loanLimitUnit,
                    mContext.getString(R.string.period_letter));
        } else {
            helper.setText(R.id.item_loan_list_tv_loanLimitNumber,
                    item.getPeriodsTerm() + "");
            helper.setText(R.id.item_loan_list_tv_loanLimitUnit,
                    mContext.getString(R.string.day));
        }
        // The same status code picks both the label and the background, so the two mappings must
        // cover the codes consistently.
        helper.setText(R.id.item_loan_list_tv_status, loanOrderStatus2StatusName(item.getLoanOrderStatus()))
                .setBackgroundRes(R.id.item_loan_list_tv_status, loanOrderStatus2background(item.getLoanOrderStatus()));
    }

    /**
     * Codes 7, 8 and 13 share one background, codes 9 to 11 share a second and code 12 has a
     * third. Any other code, including null, falls to the default, so a rejected order ("12")
     * differs from one under review ("2").
     */
    private int loanOrderStatus2background(String status){
        if("7".equals(status)||"8".equals(status)||"13".equals(status)){
            return R.drawable.share_no_radius_ff1431_bg_left_30_corners;
        }else if("9".equals(status)||"10".equals(status)||"11".equals(status)){
            return R.drawable.share_no_radius_1fdbac_bg_left_30_corners;
        }else if("12".equals(status)){
            return R.drawable.share_no_radius_d3_bg_left_30_corners;
        }else{
            return R.drawable.share_no_radius_2372ff_bg_left_30_corners;
        }
    }

    /**
     * Maps the order status code to its label: 1 initialized, 2 under review, 5 disbursing, 6
     * repaying, 7 overdue, 8 bad debt, 9 repaid, 10 overdue closed, 11 bad debt closed, 12
     * rejected, 13 disbursement failed. For example, "6" gives 还款中.
     */
    private String loanOrderStatus2StatusName(String orderStatus) {
        String statusName;
        if ("1".equals(orderStatus)) {
            statusName = "初始化";
        } else if ("2".equals(orderStatus)) {
            statusName = "审核中";
        } else if ("5".equals(orderStatus)) {
            statusName = "放款中";
        } else if ("6".equals(orderStatus)) {
            statusName = "还款中";
        }  else if ("7".equals(orderStatus)) {
            statusName = "逾期中";
        } else if ("8".equals(orderStatus)) {
            statusName = "坏账中";
        } else if ("9".equals(orderStatus)) {
            statusName = "已还款";
        } else if ("10".equals(orderStatus)) {
            statusName = "逾期结束";
        } else if ("11".equals(orderStatus)) {
            statusName = "坏账结束";
        } else if ("12".equals(orderStatus)) {
            statusName = "审核被拒";
        } else if ("13".equals(orderStatus)) {
            statusName = "放款失败";
        } else {
            // Codes 3 and 4, unknown codes and null get an empty label but still take the default
            // background.
            statusName="";
        }
        return statusName;
    }
}
