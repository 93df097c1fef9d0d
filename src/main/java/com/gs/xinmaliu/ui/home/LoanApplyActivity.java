/*
 * Lets the user pick a loan amount on a range seek bar and a period count from a picker, shows an
 * estimated cost and a fee range for that choice, and submits the application. onCreate reads the
 * product from the intent, then initView wires the slider, sets provisional values from the 3000
 * amount and 3 periods, and calls queryLoanSetting, whose reply feeds setData with the real slider
 * bounds and first period. The fields seekValue and defaultPeriods hold the current choice and are
 * read by every cost and fee recalculation. apply sends the displayed amount and periods, and a
 * success with an order id opens InformationActivity.
 */
package com.gs.xinmaliu.ui.home;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.base.PopularRecommendationProductBean;
import com.gs.xinmaliu.bean.lnea.LoanApplyBean;
import com.gs.xinmaliu.bean.lnmts.QueryLoanSettingBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.information.InformationActivity;
import com.gs.xinmaliu.ui.view.dialog.ConfirmShowDialog;
import com.gs.xinmaliu.ui.view.seek.OnRangeRulerChangeListener;
import com.gs.xinmaliu.ui.view.seek.RangeSeekBar;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 借款申请界面
 */

public class LoanApplyActivity extends BaseActivity implements RangeSeekBar.OnSeekMoving{

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.first_iv)
    ImageView firstIv;
    @BindView(R.id.first_tv)
    TextView firstTv;
    @BindView(R.id.first_ll)
    LinearLayout firstLl;
    @BindView(R.id.second_iv)
    ImageView secondIv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    @BindView(R.id.second_ll)
    LinearLayout secondLl;
    @BindView(R.id.third_iv)
    ImageView thirdIv;
    @BindView(R.id.third_tv)
    TextView thirdTv;
    @BindView(R.id.third_ll)
    LinearLayout thirdLl;
    @BindView(R.id.home_mid_status_loan_tv_loanAmount)
    TextView homeMidStatusLoanTvLoanAmount;
    @BindView(R.id.home_mid_status_loan_tv_loanLimit)
    TextView homeMidStatusLoanTvLoanLimit;
    @BindView(R.id.home_mid_status_loan_tv_loanCost)
    TextView homeMidStatusLoanTvLoanCost;
    @BindView(R.id.home_mid_status_loan_btn_commit)
    Button homeMidStatusLoanBtnCommit;
    @BindView(R.id.home_mid_status_loan_tv_loanLimit_iv)
    ImageView homeMidStatusLoanTvLoanLimitIv;
    @BindView(R.id.home_mid_status_loan_tv_loanLimit_rl)
    RelativeLayout homeMidStatusLoanTvLoanLimitRl;
    @BindView(R.id.loan_fee)
    TextView loanFee;
    @BindView(R.id.loan_fee_rl)
    RelativeLayout loanFeeRl;
    @BindView(R.id.home_mid_status_loan_tv_loanCost_desc)
    TextView homeMidStatusLoanTvLoanCostDesc;
    @BindView(R.id.home_mid_status_loan_tv_loanCost_iv)
    ImageView homeMidStatusLoanTvLoanCostIv;
    @BindView(R.id.home_mid_status_loan_tv_loanCost_rl)
    RelativeLayout homeMidStatusLoanTvLoanCostRl;
    /**
     * Intent extra key under which the caller must put a serialized
     * PopularRecommendationProductBean; without it the screen closes at once.
     */
    public static final String EXTRA_PRODUCT = "loadProduct";
    private PopularRecommendationProductBean productBean;
    private RangeSeekBar homeMidStatusLoanSeek;
    private ConfirmShowDialog dialog;
    /**
     * Period count as a bare number, with the month suffix stripped; cost and fee formulas parse
     * it.
     */
    private String defaultPeriods = "3";
    /**
     * Filled from the loan settings reply, one list per setting type; only the first entry of each
     * list is used.
     */
    private List<String> minApplyAmountList;
    private List<String> maxApplyAmountList;
    private List<String> stepValueList;
    private ArrayList<String> defaultPeriodsTotalList;
    /**
     * Last amount reported by the slider, truncated to int; it starts at 3000 and also feeds the
     * second term of every fee range.
     */
    private int seekValue = 3000;
    private String productType;//产品类型

    /**
     * Time of the last ACTION_DOWN on the slider, used to measure how long a drag lasted.
     */
    private long start = 0L;

    @Override
    protected void onCreate() {
        // Built before the product check so that onStop always finds a dialog to release, even
        // when the screen finishes at once.
        dialog = new ConfirmShowDialog.Builder(mContext).view(R.layout.dialog_expense_description).build();
        dialog.getView().findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        minApplyAmountList = new ArrayList<>();
        maxApplyAmountList = new ArrayList<>();
        stepValueList = new ArrayList<>();
        defaultPeriodsTotalList = new ArrayList<>();
        productBean = (PopularRecommendationProductBean) getIntent().getSerializableExtra(EXTRA_PRODUCT);
        // A missing product ends the screen before initView runs, so no listeners are wired and no
        // settings request goes out.
        if (productBean == null) {
            finish();
            return;
        }
        homeMidStatusLoanSeek = findViewById(R.id.home_mid_status_loan_seek);

        tvTitle.setText(productBean.getName());
        initView();
    }

    @OnClick({R.id.home_mid_status_loan_btn_commit, R.id.home_mid_status_loan_tv_loanCost_rl, R.id.home_mid_status_loan_tv_loanLimit_rl, R.id.iv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.home_mid_status_loan_tv_loanLimit_rl:
                // The picker offers the period list from the settings reply; before that reply
                // arrives the list is empty.
                showPickerView(defaultPeriodsTotalList, homeMidStatusLoanTvLoanLimit);
                break;
            case R.id.home_mid_status_loan_tv_loanCost_rl:
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.home_mid_status_loan_btn_commit:
                apply();
                break;
        }
    }

    private void initView() {
        homeMidStatusLoanSeek.setOnRangeRulerChangeListener(new OnRangeRulerChangeListener() {
            @Override
            public void onValueChanged(double value) {
                // Keeps the amount used by later recalculations; a value such as 3000.75 is stored
                // as 3000.
                seekValue = (int) value;
                homeMidStatusLoanTvLoanAmount.setText(AccountUtil.doubleToStringWithPoint2Zero(value));
                // Cost estimate is amount × 0.36 × periods / 12 / 3, for example 3000 × 0.36 × 3 /
                // 12 / 3 = 90 before formatting.
                homeMidStatusLoanTvLoanCost.setText(AccountUtil.doubleToStringWithPoint2Zero(value * 0.36 * AccountUtil.parseInt(defaultPeriods) / 12 / 3) + getString(R.string.RMB));
                // String.valueOf on a double gives text such as "3000.0", which BigDecimal in
                // getFee accepts.
                loanFee.setText(getFee(String.valueOf(value), defaultPeriods));//手续费
            }
        });

        homeMidStatusLoanSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        start = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long end = System.currentTimeMillis();
                        long duration = end - start;
                        // 上报拖动时长和选中的金额
                        BuriedPointBean buriedPointBean = BuriedPointHelper.getCommonBuriedPointBean();
                        buriedPointBean.setEventId(BuriedPointConstant.loanSlider);
                        // Parses the displayed amount back into a BigDecimal, so that text must
                        // stay a plain decimal number or the constructor throws.
                        buriedPointBean.setAmount(new BigDecimal(homeMidStatusLoanTvLoanAmount.getText().toString()));
                        buriedPointBean.setDuration(String.valueOf(duration));
                        BuriedPointHelper.acquisition(buriedPointBean);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the seek bar still handles the
                // drag itself.
                return false;
            }
        });

        // Provisional values shown until the settings reply calls setData with the real bounds and
        // period.
        homeMidStatusLoanSeek.setCurrentProgress(seekValue);
        homeMidStatusLoanSeek.setOnSeekMoving(this);
        homeMidStatusLoanTvLoanCost.setText(AccountUtil.doubleToStringWithPoint2Zero(seekValue * 0.36 * AccountUtil.parseInt(defaultPeriods) / 12 / 3) + getString(R.string.RMB));
        loanFee.setText(getFee(String.valueOf(seekValue), defaultPeriods));//手续费

        productType = productBean.getProductType();
        // For "T01" and "T03" the third condition row is shown with its own icon and label, for
        // "T02" it is hidden, and for any other type it keeps its layout defaults.
        if ("T01".equals(productType)) {
            thirdLl.setVisibility(View.VISIBLE);
            thirdIv.setImageResource(R.mipmap.application_conditions_gjj);
            thirdTv.setText(getString(R.string.repay_gjj));
        } else if ("T02".equals(productType)) {
            thirdLl.setVisibility(View.GONE);
        } else if ("T03".equals(productType)) {
            thirdLl.setVisibility(View.VISIBLE);
            thirdIv.setImageResource(R.mipmap.application_conditions_credit_card);
            thirdTv.setText(getString(R.string.credit_card));
        }
        // Stored under "PRODUCT_TYPE" so other screens can read the type of the product being
        // applied for.
        SharedPreferencesUtil.getInstance().putString("PRODUCT_TYPE", productType);
        queryLoanSetting();
    }

    /**
     * 查询借款配置
     */
    private void queryLoanSetting() {
        ApiImplement.getInstance(mContext).queryLoanSetting(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean data) {
                // Assumes the reply for this request is a QueryLoanSettingBean.
                QueryLoanSettingBean queryLoanSettingBean = (QueryLoanSettingBean) data;
                // Clearing first keeps a repeated query from piling up stale entries.
                minApplyAmountList.clear();
                maxApplyAmountList.clear();
                stepValueList.clear();
                defaultPeriodsTotalList.clear();
                if (queryLoanSettingBean.getLoanSettingList() != null && queryLoanSettingBean.getLoanSettingList().size() > 0) {
                    for (int i = 0; i < queryLoanSettingBean.getLoanSettingList().size(); i++) {
                        // Entries are sorted by setting type, and entries of any other type are
                        // ignored. Periods get the month suffix appended so they read as picker
                        // labels.
                        if ("minApplyAmount".equals(queryLoanSettingBean.getLoanSettingList().get(i).getSettingType()))
                            minApplyAmountList.add(queryLoanSettingBean.getLoanSettingList().get(i).getSettingValue());
                        else if ("maxApplyAmount".equals(queryLoanSettingBean.getLoanSettingList().get(i).getSettingType()))
                            maxApplyAmountList.add(queryLoanSettingBean.getLoanSettingList().get(i).getSettingValue());
                        else if ("stepValue".equals(queryLoanSettingBean.getLoanSettingList().get(i).getSettingType()))
                            stepValueList.add(queryLoanSettingBean.getLoanSettingList().get(i).getSettingValue());
                        else if ("defaultPeriodsTotal".equals(queryLoanSettingBean.getLoanSettingList().get(i).getSettingType()))
                            defaultPeriodsTotalList.add(queryLoanSettingBean.getLoanSettingList().get(i).getSettingValue() + getString(R.string.ge_month));
                    }
                    // setData runs only when all four settings arrived; if any is missing the
                    // slider keeps its provisional state and the period list may stay incomplete.
                    if (minApplyAmountList != null && minApplyAmountList.size() > 0
                            && maxApplyAmountList != null && maxApplyAmountList.size() > 0
                            && stepValueList != null && stepValueList.size() > 0
                            && defaultPeriodsTotalList != null && defaultPeriodsTotalList.size() > 0)
                        setData((int) AccountUtil.parseDouble(minApplyAmountList.get(0)),
                                (int) AccountUtil.parseDouble(maxApplyAmountList.get(0)),
                                (int) AccountUtil.parseDouble(stepValueList.get(0)),
                                defaultPeriodsTotalList.get(0));
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Without loan settings the screen cannot offer valid bounds, so it closes and
                // shows a toast.
                finish();
                UIUtils.showToastShort(mContext.getString(R.string.no_more_and_refresh));
            }
        });
    }

    /**
     * 选择器
     */
    private void showPickerView(ArrayList<String> pickList, final TextView targetTextView) {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // In the one call made here targetTextView is the period view, so this and the
                // next setText write the same label.
                targetTextView.setText(pickList.get(options1));
                // The label minus its month suffix becomes the current period count, for example
                // "6" plus the suffix gives "6".
                defaultPeriods = pickList.get(options1).replaceAll(getString(R.string.ge_month), "");
                homeMidStatusLoanTvLoanLimit.setText(pickList.get(options1));
                // Same cost formula as the slider listener, but the amount comes from the
                // displayed text rather than seekValue.
                homeMidStatusLoanTvLoanCost.setText(AccountUtil.doubleToStringWithPoint2Zero(
                        AccountUtil.parseDouble(homeMidStatusLoanTvLoanAmount.getText().toString()) * 0.36
                                * AccountUtil.parseInt(pickList.get(options1).replaceAll(getString(R.string.ge_month), "")) / 12 / 3) + getString(R.string.RMB));
                loanFee.setText(getFee(homeMidStatusLoanTvLoanAmount.getText().toString(), defaultPeriods));
                BuriedPointHelper.acquisition(BuriedPointConstant.loanPeriod);
            }
        })
                .build();
        pvNoLinkOptions.setPicker(pickList);
        pvNoLinkOptions.show();
    }

    public void setData(int minLoan, int maxLoan, int stepValue, String periods) {
        // periods arrives with the month suffix added in queryLoanSetting, and stripping it here
        // restores the bare count.
        defaultPeriods = periods.replaceAll(getString(R.string.ge_month), "");
        // Applies the server bounds and step to the slider; the cost and fee below still use
        // seekValue, the last slider amount.
        homeMidStatusLoanSeek.setData(minLoan, maxLoan, stepValue);
        homeMidStatusLoanTvLoanLimit.setText(defaultPeriods + getString(R.string.ge_month));
        homeMidStatusLoanTvLoanCost.setText(AccountUtil.doubleToStringWithPoint2Zero(seekValue * 0.36 * AccountUtil.parseInt(defaultPeriods) / 12 / 3) + mContext.getString(R.string.RMB));
        loanFee.setText(getFee(String.valueOf(seekValue), defaultPeriods));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is released only when the activity is really closing or is destroyed for a
        // configuration change, so a temporary stop keeps it.
        if ((isFinishing() || isChangingConfigurations()) && dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void moving() {

    }

    @Override
    public void up() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_apply;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Events without a name are ignored.
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        switch (event.name) {
            case "LOAN_APPLY":
                // Guards against calling finish twice when the screen is already closing.
                if (isFinishing()) return;
                finish();
                break;
        }
    }

    private void apply() {
        // Sends exactly what is displayed, so the amount is the formatted slider text and the
        // periods are the label minus its suffix.
        final String loanAmount = homeMidStatusLoanTvLoanAmount.getText().toString();
        final String loanPeriods = homeMidStatusLoanTvLoanLimit.getText().toString().replaceAll(getString(R.string.ge_month), "");

        ApiImplement.getInstance(mContext).loanApply(loanAmount,
                loanPeriods,
                productType,
                new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean data) {
                        LoanApplyBean loanApplyBean = (LoanApplyBean) data;
                        // A successful reply without an order id is treated like a network error
                        // and the user stays on this screen.
                        if (!TextUtils.isEmpty(loanApplyBean.getLoanOrderId())) {
                            String loanOrderId = loanApplyBean.getLoanOrderId();
                            // Passes the order, the chosen amount and periods, and the product
                            // type on to the information screen.
                            startActivity(InformationActivity.getReturnIntent(mContext,
                                    loanOrderId,
                                    loanAmount,
                                    loanPeriods, productBean.getProductType()));
                        } else {
                            UIUtils.showToastShort(mContext.getString(R.string.net_error_and_retry));
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                        // Shows the message that the failure callback delivers.
                        UIUtils.showToastShort(message);
                    }
                });

        // Logged as soon as the request is sent, on every tap and whatever the outcome.
        BuriedPointHelper.acquisition(BuriedPointConstant.loanButton);
    }

    /**
     * 获取手续费区间
     */
    private String getFee(@NonNull String loanAmount, @NonNull String periods) {
        // Both callers may pass the period with or without the month suffix, so it is stripped
        // here too.
        periods = periods.replaceAll(getString(R.string.ge_month), "");
        // Lower bound is amount / periods + seekValue / 100, and upper bound is amount / periods +
        // seekValue × 0.02, each rounded half-up to 2 places. For example, amount "3000", periods
        // "3" and seekValue 3000 give 1000.00 + 30.00 = 1030.00 and 1000.00 + 60.00 = 1060.00, so
        // the text is "1030.00~1060.00" followed by the currency string. A period of "0" makes the
        // division throw an ArithmeticException.
        return new BigDecimal(loanAmount).divide(new BigDecimal(periods), 2, BigDecimal.ROUND_HALF_UP)
                .add(new BigDecimal(seekValue).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "~" + new BigDecimal(loanAmount).divide(new BigDecimal(periods), 2, BigDecimal.ROUND_HALF_UP)
                .add(new BigDecimal(seekValue)
                        .multiply(new BigDecimal(0.02)))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toString() + getString(R.string.RMB);
    }

}
