/*
 * Shows the detail page of one loan order: product name and logo, amount, period, per-period
 * repayment, and a step track whose icons, connector lines and texts follow the order status. The
 * page is opened through one of two intent builders. initData either draws directly from a
 * serialized order snapshot whose status is "2", "3" or "4", or calls queryDetail to fetch the
 * order from the server. isDKCS, set from the intent's product id, chooses how amount and period
 * are shown and which status-5 track is drawn. For products other than KPLOAN-005, getProductInfo
 * also runs, and its response supplies the service phone that the call button dials through
 * callPhone.
 */
package com.gs.xinmaliu.ui.own;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.bean.lnea.LoanDetailQueryBean;
import com.gs.xinmaliu.bean.lnea.QueryCurrentLoanOrderNewBean;
import com.gs.xinmaliu.bean.lnsm.GetRecommendProductBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class LoanDetailActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.call_customer)
    Button callCustomer;
    @BindView(R.id.first_iv)
    ImageView firstIv;
    @BindView(R.id.second_iv)
    ImageView secondIv;
    @BindView(R.id.first_tv)
    TextView firstTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.third_iv)
    ImageView thirdIv;
    @BindView(R.id.forth_iv)
    ImageView forthIv;
    @BindView(R.id.third_tv)
    TextView thirdTv;
    @BindView(R.id.forth_tv)
    TextView forthTv;

    @BindView(R.id.product_iv)
    ImageView productIv;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.loan_money_tv)
    TextView loanMoneyTv;
    @BindView(R.id.loan_period_tv)
    TextView loanPeriodTv;
    @BindView(R.id.loan_money_amount)
    TextView loanMoneyAmount;
    @BindView(R.id.loan_period)
    TextView loanPeriod;
    @BindView(R.id.repayment_amount)
    TextView repaymentAmount;

    @BindView(R.id.repayment_amount_desc)
    TextView repaymentAmountDesc;

    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.first_line)
    View firstLine;
    @BindView(R.id.second_line)
    View secondLine;
    @BindView(R.id.third_line)
    View thirdLine;
    @BindView(R.id.special_tv)
    TextView specialTv;
    private String loanOrderId;
    private String loanProductId;
    /**
     * Null until a getProductInfo response arrives; read by onViewClicked for the number to dial.
     */
    private GetRecommendProductBean getRecommendProductBean = null;
    //贷款超市标记
    private boolean isDKCS = true;
    /**
     * Renders amounts with exactly two decimals, e.g. 260 becomes "260.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat format = new DecimalFormat("0.00");

    @Override
    protected void onCreate() {
        initView();
        initData();
    }

    /**
     * Order snapshot passed by the second getAcIntent overload; null when the page is opened with
     * a product id instead, which sends initData to queryDetail.
     */
    private QueryCurrentLoanOrderNewBean mQueryCurrentLoanOrderBean;

    @OnClick({R.id.iv_finish, R.id.call_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.call_customer:
                // Dashes are stripped before dialing, e.g. "1-2-3" becomes "123". For other
                // products the number is the servicePhone from the latest getProductInfo response,
                // and it stays null until that response has arrived.
                String phoneNum = null;
                if ("KPLOAN-005".equals(loanProductId)) {
                    phoneNum = getString(R.string.customer_hot_line).replaceAll("-", "");
                } else {
                    if (getRecommendProductBean != null)
                        phoneNum = getRecommendProductBean.getServicePhone().replace("-", "");
                }
                callPhone(phoneNum);
                break;
        }
    }

    /**
     * Launch intent for an order known by order id and product id; with no snapshot attached,
     * initData always queries the server.
     */
    public static Intent getAcIntent(Context context, String loanOrderId, String productId) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("loanOrderId", loanOrderId);
        intent.putExtra("loanProductId", productId);
        return intent;
    }

    /**
     * Launch intent carrying a serialized order snapshot but no product id, so loanProductId
     * starts null and isDKCS becomes false; the snapshot is drawn locally only for statuses "2",
     * "3" or "4".
     */
    public static Intent getAcIntent(Context context, String loanOrderId, QueryCurrentLoanOrderNewBean queryCurrentLoanOrderBean) {
        Intent intent = new Intent(context, LoanDetailActivity.class);
        intent.putExtra("queryCurrentLoanOrderBean", queryCurrentLoanOrderBean);
        intent.putExtra("loanOrderId", loanOrderId);
        return intent;
    }

    private void initView() {
        tvTitle.setText(getString(R.string.order_detail));
    }

    private void initData() {
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        loanProductId = getIntent().getStringExtra("loanProductId");
        LogUtils.getInstance().logD("LoanDetailActivity", loanOrderId);
        // isDKCS is decided from the intent extra before the snapshot branch below may overwrite
        // loanProductId, so opening a KPLOAN-005 snapshot still leaves isDKCS false.
        if (!"KPLOAN-005".equals(loanProductId))
            isDKCS = false;
        mQueryCurrentLoanOrderBean = (QueryCurrentLoanOrderNewBean) getIntent().getSerializableExtra("queryCurrentLoanOrderBean");
        if (mQueryCurrentLoanOrderBean == null) {
            queryDetail();
        } else {
            String loanStatus = mQueryCurrentLoanOrderBean.getLoanStatus();
            // Only these three statuses are drawn from the snapshot; any other status falls back
            // to a server query using the ids from the intent.
            if ("2".equals(loanStatus) || "3".equals(loanStatus) || "4".equals(loanStatus)) {
                // Taking the product id from the snapshot lets onViewClicked and getProductInfo's
                // cached-configuration lookup match this order's product.
                loanProductId = mQueryCurrentLoanOrderBean.getLoanProductId();
                BigDecimal loanAmount = mQueryCurrentLoanOrderBean.getLoanAmount();
                BigDecimal periodsTotal = new BigDecimal(mQueryCurrentLoanOrderBean.getPeriodsTotal());
                loanMoneyAmount.setText(loanAmount.toString() + getString(R.string.RMB));
                loanPeriodTv.setText(mQueryCurrentLoanOrderBean.getPeriodsTotal() + getString(R.string.period_letter));
                linearLayout.setVisibility(View.VISIBLE);
                callCustomer.setVisibility(View.VISIBLE);
                // Products other than KPLOAN-005 call the service phone that getProductInfo reads.
                if (!"KPLOAN-005".equals(loanProductId))
                    getProductInfo();
                if (periodsTotal != null) {
                    // Per-period repayment is the principal divided by the period count plus 1% of
                    // the principal, each rounded half-up to 2 decimals. For example, 1000 over 3
                    // periods gives 333.33 + 10.00 = 343.33, and 1000 over 4 gives 250.00 + 10.00
                    // = 260.00. A period count of zero makes divide throw ArithmeticException.
                    BigDecimal onePercent = loanAmount.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal amount = loanAmount.divide(periodsTotal, 2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal repayPerPeriod = amount.add(onePercent);
                    repaymentAmount.setText(format.format(repayPerPeriod));
                }
                // Marks the first connector and the second step as done, with the
                // credit-evaluation text in the highlight color; the third and fourth steps are
                // left as they are.
                firstLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                secondIv.setImageResource(R.mipmap.icon_cb_done_checked);
                secondTv.setText(getString(R.string.credit_evaluation));
                secondTv.setTextColor(getResources().getColor(R.color.text_2170FF));
            } else {
                queryDetail();
            }
        }
    }

    private void queryDetail() {
        // Fetches the order detail by product and order id. The callback first fills the amount
        // and period texts according to isDKCS, then draws the step track according to
        // loanOrderStatus. On failure only a toast appears and the views keep their current state.
        ApiImplement.getInstance(mContext).loanDetailQuery(loanProductId, loanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                LogUtils.getInstance().logD("LoanDetailActivity", baseResponseBean.toString());
                // The callback hands back the base type, so it is cast to the detail bean; a null
                // result takes the toast branch at the end.
                LoanDetailQueryBean loanDetailQueryBean = (LoanDetailQueryBean) baseResponseBean;
                if (loanDetailQueryBean != null) {
                    String loanOrderStatus = loanDetailQueryBean.getLoanOrderStatus();
                    // Converted for the shared repayment formula used by statuses "2", "3" and
                    // "4"; new BigDecimal(double) keeps the exact binary value, which the scale-2
                    // divide then rounds.
                    BigDecimal loanAmount = new BigDecimal(loanDetailQueryBean.getLoanAmount());
                    BigDecimal periodsTotal = new BigDecimal(loanDetailQueryBean.getPeriodsTotal());

                    if (isDKCS) {
                        // The int cast truncates the amount, e.g. 1500.75 is shown as 1500
                        // followed by the currency text.
                        loanMoneyAmount.setText((int) loanDetailQueryBean.getLoanAmount() + getString(R.string.RMB));
                        loanPeriodTv.setText(loanDetailQueryBean.getPeriodsTotal() + getString(R.string.period_letter));
                        repaymentAmountDesc.setText(getString(R.string.repayment_per_period));
                        callCustomer.setVisibility(View.VISIBLE);
                    } else {

                        // Other products show the payable total of the first repayment plan entry.
                        // The loan amount is used instead when the plan is null, empty or starts
                        // with a null entry. The term is shown in days, and name, logo and phone
                        // come from getProductInfo.
                        List<LoanDetailQueryBean.RepayPlanInfoDto> repayPlanList = loanDetailQueryBean.getRepayPlanList();
                        repaymentAmountDesc.setText(getString(R.string.repayment_period_other));
                        double amount = loanDetailQueryBean.getLoanAmount();

                        if (repayPlanList != null && repayPlanList.size() > 0 && repayPlanList.get(0) != null) {
                            amount = repayPlanList.get(0).getPayableTotalAmount();
                        }
                        loanMoneyAmount.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getLoanAmount()) + getString(R.string.RMB));
                        repaymentAmount.setText(AccountUtil.doubleToStringWithPoint2Zero(amount));
                        loanPeriodTv.setText(loanDetailQueryBean.getPeriodsTerm() + getString(R.string.day));
                        getProductInfo();
                    }

                    // This block runs after the isDKCS block, so for these statuses the formula
                    // below replaces any repayment amount set above, such as a first plan entry's
                    // total.
                    if (loanOrderStatus.equals("2") || loanOrderStatus.equals("3") || loanOrderStatus.equals("4")) {
                        linearLayout.setVisibility(View.VISIBLE);

                        if (periodsTotal != null) {
                            // Same formula as in initData, e.g. 2000.0 over 6 periods gives 333.33
                            // + 20.00 = 353.33.
                            BigDecimal onePercent = loanAmount.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal amount = loanAmount.divide(periodsTotal, 2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal repayPerPeriod = amount.add(onePercent);
                            repaymentAmount.setText(format.format(repayPerPeriod));
                        }
                        firstLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                        secondIv.setImageResource(R.mipmap.icon_cb_done_checked);
                        secondTv.setText(getString(R.string.credit_evaluation));
                        secondTv.setTextColor(getResources().getColor(R.color.text_2170FF));
                    } else if (loanOrderStatus.equals("5")) {
                        linearLayout.setVisibility(View.VISIBLE);
                        // For status "5", KPLOAN-005 orders mark every step done with the fourth
                        // one highlighted. Other products reduce the track to two steps with the
                        // second highlighted.
                        if (isDKCS) {

                            String payPeriod = loanDetailQueryBean.getNumPeriods();

                            if (loanDetailQueryBean.getRepayPlanList() != null && loanDetailQueryBean.getRepayPlanList().size() > 0) {
                                // Shows the payable total of the last plan entry; the repayment
                                // and note texts change only when the plan has at least one entry.
                                repaymentAmount.setText(format.format(loanDetailQueryBean.getRepayPlanList().get(loanDetailQueryBean.getRepayPlanList().size() - 1).getPayableTotalAmount()));

                                // The extra note needs a non-empty numPeriods other than "0" and
                                // quotes the first entry's payable total. For example, numPeriods
                                // "3" with a first total of 120.0 yields the before text, "（3",
                                // the period text, "120.0", the currency text and ")".
                                if (!TextUtils.isEmpty(payPeriod) && !"0".equals(payPeriod)) {

                                    specialTv.setText(getString(R.string.before_letter) + "（" + payPeriod + getString(R.string.period_letter) +
                                            loanDetailQueryBean.getRepayPlanList().get(0).getPayableTotalAmount() +
                                            getString(R.string.RMB) + ")");
                                }
                            }
                            firstLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                            secondLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                            thirdLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                            secondIv.setImageResource(R.mipmap.icon_cb_done_checked);
                            thirdIv.setImageResource(R.mipmap.icon_cb_done_checked);
                            forthIv.setImageResource(R.mipmap.icon_cb_done_checked);
                            secondTv.setText(getString(R.string.credit_evaluation_complete));
                            secondTv.setTextColor(getResources().getColor(R.color.text_gray_33));
                            thirdTv.setText(getString(R.string.bind_amount_success));
                            thirdTv.setTextColor(getResources().getColor(R.color.text_gray_33));
                            forthTv.setText(getString(R.string.loaning));
                            forthTv.setTextColor(getResources().getColor(R.color.text_2170FF));
                        } else {
                            secondIv.setImageResource(R.mipmap.icon_cb_done_checked);
                            secondTv.setText(getString(R.string.loaning));
                            secondTv.setTextColor(getResources().getColor(R.color.text_2170FF));
                            // Hiding the third and fourth steps together with their connectors
                            // leaves a two-step track.
                            secondLine.setVisibility(View.GONE);
                            thirdLine.setVisibility(View.GONE);
                            thirdTv.setVisibility(View.GONE);
                            thirdIv.setVisibility(View.GONE);
                            forthTv.setVisibility(View.GONE);
                            forthIv.setVisibility(View.GONE);
                        }

                    } else if (loanOrderStatus.equals("12") || loanOrderStatus.equals("15")) {
                        // Statuses "12" and "15" hide the amount section and show the second step
                        // as refused in the warning color, trimming the track to two steps.
                        linearLayout.setVisibility(View.GONE);
                        firstLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                        secondIv.setImageResource(R.mipmap.icon_cb_refuse_checked);
                        secondTv.setText(getString(R.string.loan_refuse));
                        secondTv.setTextColor(getResources().getColor(R.color.text_FF1431));
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        thirdTv.setVisibility(View.GONE);
                        thirdIv.setVisibility(View.GONE);
                        forthTv.setVisibility(View.GONE);
                        forthIv.setVisibility(View.GONE);
                    } else if (loanOrderStatus.equals("13")) {
                        // Status "13" draws the same trimmed, refused track with the loan-failure
                        // text but leaves the amount section's visibility unchanged. Any status
                        // not matched by these branches leaves the step track untouched.
                        firstLine.setBackgroundColor(getResources().getColor(R.color.text_2170FF));
                        secondIv.setImageResource(R.mipmap.icon_cb_refuse_checked);
                        secondTv.setText(getString(R.string.repay_status_loan_fail_info));
                        secondTv.setTextColor(getResources().getColor(R.color.text_FF1431));
                        secondLine.setVisibility(View.GONE);
                        thirdLine.setVisibility(View.GONE);
                        thirdTv.setVisibility(View.GONE);
                        thirdIv.setVisibility(View.GONE);
                        forthTv.setVisibility(View.GONE);
                        forthIv.setVisibility(View.GONE);
                    }
                } else {
                    UIUtils.showToastShort(mContext.getString(R.string.query_order_detail_empty));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                UIUtils.showToastShort(mContext.getString(R.string.query_order_detail_fail));
            }
        });
    }

    /**
     * If the response lacks a product id or order id, or the request fails, the product name and
     * logo come from the cached product configuration entry whose id matches loanProductId (or,
     * with none cached, from the configuration the login screen stores), and the call button is
     * hidden.
     */
    private void getProductInfo() {
        // Requests the order's recommended product by order id alone; the response is stored in
        // getRecommendProductBean before any check.
        ApiImplement.getInstance(mContext).getRecommendProduct(loanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                getRecommendProductBean = (GetRecommendProductBean) baseResponseBean;
                // The response counts only when both ids are present. Because the bean was already
                // stored, onViewClicked can still read its servicePhone even though the call
                // button is hidden here.
                if (TextUtils.isEmpty(getRecommendProductBean.getProductId()) || TextUtils.isEmpty(getRecommendProductBean.getLoanOrderId())) {
                    callCustomer.setVisibility(View.GONE);
                    String productConfigure = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
                    Gson gson = new Gson();
                    List<ProductConfigureInfoBean> productConfigureInfoBeans = gson.fromJson(productConfigure, new TypeToken<List<ProductConfigureInfoBean>>() {
                    }.getType());

                    // Picks the first cached entry whose id equals loanProductId; with no match,
                    // or a null loanProductId, the name and logo are left unchanged.
                    for (ProductConfigureInfoBean productConfigureInfoBean : productConfigureInfoBeans) {
                        if (productConfigureInfoBean.getLoanProductId().equals(loanProductId)) {
                            productNameTv.setText(productConfigureInfoBean.getProductConfigureInfo().getProductName());
                            // The cached logo is a numeric string, parsed with Integer.valueOf and
                            // handed to Glide as a resource id.
                            Glide.with(mContext).load(Integer.valueOf(productConfigureInfoBean.getProductConfigureInfo().getLogo())).into(productIv);
                            break;
                        }
                    }
                    return;
                }
                productNameTv.setText(getRecommendProductBean.getProductName());
                // The remote logo URL falls back to icon_loan if loading it fails.
                Glide.with(mContext).load(getRecommendProductBean.getLogUrl()).error(R.mipmap.icon_loan).into(productIv);
                // The call button is visible only when the response carries a non-empty service
                // phone.
                if (TextUtils.isEmpty(getRecommendProductBean.getServicePhone())) {
                    callCustomer.setVisibility(View.GONE);
                } else {
                    callCustomer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // A failed request takes the same cached-configuration path as an incomplete
                // response, so name and logo can still appear.
                callCustomer.setVisibility(View.GONE);
                String productConfigure = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
                Gson gson = new Gson();
                List<ProductConfigureInfoBean> productConfigureInfoBeans = gson.fromJson(productConfigure, new TypeToken<List<ProductConfigureInfoBean>>() {
                }.getType());

                for (ProductConfigureInfoBean productConfigureInfoBean : productConfigureInfoBeans) {
                    if (productConfigureInfoBean.getLoanProductId().equals(loanProductId)) {
                        productNameTv.setText(productConfigureInfoBean.getProductConfigureInfo().getProductName());
                        Glide.with(mContext).load(Integer.valueOf(productConfigureInfoBean.getProductConfigureInfo().getLogo())).into(productIv);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Dials phoneNum directly with ACTION_CALL, which needs the CALL_PHONE permission. Without
     * that permission it is requested first, and the call is placed only if it is granted
     * afterwards.
     */
    public void callPhone(final String phoneNum) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Per-permission events and errors are ignored; only onComplete acts, re-checking the
            // grant itself instead of reading the emitted Permission.
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(Permission permission) {

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {
                            // If the permission is still denied after the request, a toast asks
                            // the user to enable permissions instead of dialing.
                            if (ActivityCompat.checkSelfPermission(mContext,
                                    Manifest.permission.CALL_PHONE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + phoneNum);
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                UIUtils.showToastShort(getString(R.string.open_some_permissions));
                            }
                        }
                    });
        } else {
            // The permission is already held, so the call is placed at once.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_detail;
    }
}
