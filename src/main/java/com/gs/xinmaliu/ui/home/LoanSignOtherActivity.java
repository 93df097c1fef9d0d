/*
 * Displays a loan order that is serialized into the launching intent and lets the user submit it.
 * onCreate runs initView, then initData, then initListener. initView reads the extras and closes
 * the screen when order data is missing. initData fills in the amounts, term, bank account and
 * product notice, then fetches tip texts from the server. Tapping commit goes through checkSafe,
 * which demands a gesture unlock or a cached phone verification before commitApply calls
 * loanLimitExtract. That verification flag lives in MyLruCacheUtils under "LIFTING_AMOUNT_CHECK"
 * and is removed in onDestroy; login and logout events on the bus close the screen.
 */
package com.gs.xinmaliu.ui.home;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.bean.lnea.QueryCurrentLoanOrderNewBean;
import com.gs.xinmaliu.bean.lnsm.GetRecommendProductBean;
import com.gs.xinmaliu.cache.MyLruCacheUtils;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.lock.LockActivity;
import com.gs.xinmaliu.ui.view.dialog.VerificationDialog;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.DateUtils;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//前往签约
public class LoanSignOtherActivity extends BaseActivity {


    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.repay_amount_tv)
    TextView repayAmountTv;
    @BindView(R.id.repay_date_tv)
    TextView repayDateTv;
    @BindView(R.id.loan_sign_tv_loanAmount)
    TextView loanSignTvLoanAmount;
    @BindView(R.id.loan_sign_tv_loanLimit)
    TextView loanSignTvLoanLimit;
    @BindView(R.id.loan_sign_iv_receivedAccount_bankLogo)
    ImageView loanSignIvReceivedAccountBankLogo;
    @BindView(R.id.loan_sign_tv_receivedAccount)
    TextView loanSignTvReceivedAccount;
    @BindView(R.id.loan_sign_cb_contract)
    CheckBox loanSignCbContract;
    @BindView(R.id.loan_sign_tv_accountContract)
    TextView loanSignTvAccountContract;
    @BindView(R.id.loan_sign_tv_platformContract)
    TextView loanSignTvPlatformContract;
    @BindView(R.id.loan_sign_btn_commit)
    Button loanSignBtnCommit;
    @BindView(R.id.home_fragment_scrollView)
    NestedScrollView homeFragmentScrollView;
    @BindView(R.id.notice_content)
    TextView noticeContent;
    /**
     * Both ids are copied from the first detail info in initData and then sent with every API call
     * and contract URL built here.
     */
    private String mLoanOrderId;//申请Id
    private String mLoanProductId = "";//产品Id
    /**
     * First element of the order's detail infos; initView finishes the screen instead of leaving
     * it null.
     */
    private QueryCurrentLoanOrderNewBean.LastLoanDetailInfo mLastLoanDetailInfo;
    /**
     * First apply detail, or null when the order has none; initData skips the repayment amount in
     * that case.
     */
    private QueryCurrentLoanOrderNewBean.ApplyDetail mApplyDetail;
    private QueryCurrentLoanOrderNewBean mQueryCurrentLoanOrderBean;
    private DecimalFormat format = new DecimalFormat(".##");

    private String bankIconUrl;//logo
    private String bankName;//银行卡名字
    private String bankCard;//银行卡


    @BindView(R.id.downTips)
    TextView downTips;
    @BindView(R.id.upTips)
    TextView upTips;


    /**
     * upTipsContent starts as the sign_other_notice string and is replaced only by non-empty upper
     * content from getProductInfo.
     */
    private String downTipsContent;
    private String upTipsContent;
    /**
     * At most one dialog is kept: showVerifyPhone dismisses the old one before replacing it, and
     * onDestroy dismisses the last.
     */
    private VerificationDialog verificationDialog;

    @Override
    protected void onCreate() {
        upTipsContent = getString(R.string.sign_other_notice);
        // initView may call finish() when the intent lacks order data. The isFinishing check then
        // skips initData, which would dereference the null mLastLoanDetailInfo, and also skips
        // attaching listeners.
        initView();
        if (isFinishing()) {
            return;
        }
        initData();

        initListener();
    }


    private void initView() {
        // The order bean is required; the three bank strings are optional and may be null.
        mQueryCurrentLoanOrderBean = (QueryCurrentLoanOrderNewBean) getIntent().getSerializableExtra("queryCurrentLoanOrderBean");

        bankName = getIntent().getStringExtra("bankName");
        bankCard = getIntent().getStringExtra("bankCard");
        bankIconUrl = getIntent().getStringExtra("bankIconUrl");
        if (mQueryCurrentLoanOrderBean == null) {
            finish();
            return;
        }

        List<QueryCurrentLoanOrderNewBean.LastLoanDetailInfo> detailInfos = mQueryCurrentLoanOrderBean.getDetailInfos();
        // Only the first element is used; an empty list or a null first entry closes the screen.
        if (detailInfos == null || detailInfos.size() < 1 || detailInfos.get(0) == null) {
            finish();
            return;
        }
        mLastLoanDetailInfo = detailInfos.get(0);


        List<QueryCurrentLoanOrderNewBean.ApplyDetail> detailList = mQueryCurrentLoanOrderBean.getDetailList();
        // Unlike the checks above, this one does not return. The title and upTips are still set,
        // and onCreate's isFinishing check then skips initData. mApplyDetail can stay null.
        if (detailList == null || detailList.size() < 1 || detailList.get(0) == null) {
            finish();
        }
        if (detailList != null && detailList.size() > 0) {
            mApplyDetail = detailList.get(0);
        }
        tvTitle.setText(getString(R.string.loan_and_sign));
        upTips.setText(upTipsContent);
    }

    private void initData() {
        // Precondition: initView set mLastLoanDetailInfo.
        mLoanOrderId = mLastLoanDetailInfo.getLoanOrderId();
        mLoanProductId = mLastLoanDetailInfo.getLoanProductId();

        // A null amount is replaced by zero in the bean itself, so toString below cannot fail; a
        // zero amount shows the money_flag string followed by "0".
        if (mLastLoanDetailInfo.getLoanAmount() == null) {
            mLastLoanDetailInfo.setLoanAmount(new BigDecimal(0.0));
        }
        loanSignTvLoanAmount.setText(getString(R.string.money_flag) + mLastLoanDetailInfo.getLoanAmount().toString());

        // For example, a term of 7 shows "7" followed by the day string.
        loanSignTvLoanLimit.setText(mLastLoanDetailInfo.getPeriodsTerm() + getString(R.string.day));

        if (mLastLoanDetailInfo.getCurrentUnpaidTotalAmount() == null) {
            mLastLoanDetailInfo.setCurrentUnpaidTotalAmount(new BigDecimal(0.0));
        }

        if (mApplyDetail != null) {
            // Without an apply detail, repayAmountTv keeps whatever text the layout gives it.
            repayAmountTv.setText(AccountUtil.doubleToStringWithPoint2Zero(mApplyDetail.getCurrentRepayTotalAmount()) + getString(R.string.RMB));
        }
        // Passes the term minus one, e.g. 6 for a 7-day term.
        repayDateTv.setText(DateUtils.delayCurrent(mLastLoanDetailInfo.getPeriodsTerm() - 1));

        //银行logo
        Glide.with(mContext).load(bankIconUrl).into(loanSignIvReceivedAccountBankLogo);
        //xx银行（xxxx）
        if (!TextUtils.isEmpty(bankCard)) {
            // When bankCard is empty the account text keeps its layout value; otherwise it reads
            // as bankName(bankCard).
            loanSignTvReceivedAccount.setText(bankName + "(" + bankCard + ")");
        }


        // The notice comes from the first configured product whose id equals mLoanProductId. If
        // none matches, noticeContent keeps its layout text. Until the login screen has stored the
        // configuration, the same built-in list is read.
        String productConfigureJson = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
        Gson gson = new Gson();
        List<ProductConfigureInfoBean> productConfigureInfoBeanList = gson.fromJson(productConfigureJson, new TypeToken<List<ProductConfigureInfoBean>>() {
        }.getType());
        for (ProductConfigureInfoBean productConfigureInfoBean : productConfigureInfoBeanList) {
            if (productConfigureInfoBean.getLoanProductId().equals(mLoanProductId)) {
                String notice1 = getString(R.string.sign_notice1);
                String productName = productConfigureInfoBean.getProductConfigureInfo().getProductName();
                String notice2 = getString(R.string.sign_notice2);
                noticeContent.setText(notice1 + productName + notice2);
                break;
            }
        }

        // Runs last; its callbacks fill the tip views later and on their own.
        getProductInfo();

    }

    private void initListener() {
        // The back icon closes the screen without submitting anything.
        ivFinish.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }

        );
        loanSignBtnCommit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submission always passes through checkSafe, which may call commitApply
                        // at once or first ask for a gesture unlock or phone verification.
                        checkSafe();
                    }

                }

        );


        loanSignTvPlatformContract.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The H5 base address comes from the same product-configuration lookup
                        // that initData uses for the notice.
                        String h5Url = null;
                        String productConfigureJson = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
                        Gson gson = new Gson();
                        List<ProductConfigureInfoBean> productConfigureInfoBeanList = gson.fromJson(productConfigureJson, new TypeToken<List<ProductConfigureInfoBean>>() {
                        }.getType());
                        for (ProductConfigureInfoBean productConfigureInfoBean : productConfigureInfoBeanList) {
                            if (productConfigureInfoBean.getLoanProductId().equals(mLoanProductId)) {
                                h5Url = productConfigureInfoBean.getProductConfigureInfo().geth5Url();
                                break;
                            }
                        }

                        // Appends serviceProtocol.html to that base with the order id, the token
                        // string inserted as-is after "&", and scenes=contract; the page opens in
                        // WebViewBaseActivity.
                        String url = h5Url + "serviceProtocol.html?loanOrderId=" + mLoanOrderId + "&" + AccountUtil.getToken() + "&scenes=contract";
                        LoanSignOtherActivity.this.startActivity(WebViewBaseActivity.getAcIntent(mContext, url));
                    }
                }

        );


    }


    private void commitApply() {
        // On success it broadcasts eventGetMoneySuccess on the bus, opens SignCompleteActivity
        // with the same order and product ids, and closes this screen.
        ApiImplement.getInstance(mContext).loanLimitExtract(mLoanOrderId, mLoanProductId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                BusFactory.getBus().post(new Event.TotalEvent("eventGetMoneySuccess"));

                startActivity(SignCompleteActivity.getReturnIntent(mContext, mLoanOrderId, mLoanProductId));

                finish();

            }

            @Override
            public void onFailure(String code, String msg) {
                // That code also closes the screen; every failure shows the message as a toast,
                // and a null msg becomes the text "null".
                if ("237552".equals(code)) {
                    LoanSignOtherActivity.this.finish();
                }
                UIUtils.showToastShort("" + msg);


            }
        });
    }


    private void getProductInfo() {
        // Both callbacks check isFinishing because the screen may have closed while the request
        // was pending.
        ApiImplement.getInstance(mContext).getRecommendProduct(mLoanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                GetRecommendProductBean recommendProductBean = (GetRecommendProductBean) bean;
                if (!isFinishing()) {
                    if (recommendProductBean != null) {
                        // downTips is shown only with non-empty down content; it is hidden for
                        // empty content, a null bean or a failed request.
                        if (!TextUtils.isEmpty(recommendProductBean.getDownContent())) {
                            downTipsContent = recommendProductBean.getDownContent();
                            downTips.setVisibility(View.VISIBLE);
                            downTips.setText(downTipsContent);
                        } else {
                            downTips.setVisibility(View.GONE);
                        }
                        // Empty upper content leaves upTips with its current text.
                        if (!TextUtils.isEmpty(recommendProductBean.getUpperContent())) {
                            upTipsContent = recommendProductBean.getUpperContent();
                            upTips.setText(upTipsContent);
                        }

                    } else {
                        downTips.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (!isFinishing()) {
                    downTips.setVisibility(View.GONE);
                }

            }

        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_sign_other;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent eventTag) {
        // Both the login and the logout event close the screen; every event with a non-empty name
        // is logged, including those ignored.
        if (eventTag != null && !TextUtils.isEmpty(eventTag.name)) {
            if (eventTag.name.equals("event_login")) {
                if (!isFinishing()) {
                    finish();
                }
            } else if (eventTag.name.equals("event_login_out")) {
                if (!isFinishing()) {
                    finish();
                }
            }
            LogUtils.getInstance().logW(TAG, "eventTag = " + eventTag.name);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the flag means the next instance asks for phone verification again, unless the
        // gesture path applies.
        MyLruCacheUtils.getInstance().remove("LIFTING_AMOUNT_CHECK");

        if (verificationDialog != null) {
            verificationDialog.dismiss();
            verificationDialog = null;
        }
    }


    /**
     * 提额安全检查
     */
    private void checkSafe() {
        // The gesture flags are static fields on BaseApplication. When a gesture is set but not
        // yet unlocked, LockActivity opens and nothing is submitted, so the user must tap commit
        // again afterwards.
        if (BaseApplication.setGestureFlag) {
            //用户设置了
            if (BaseApplication.gestureFlag) {
                //用户解锁成功了
                commitApply();
            } else {
                startActivity(new Intent(mContext, LockActivity.class));

            }
        } else {
            Object cacheStr = MyLruCacheUtils.getInstance().get("LIFTING_AMOUNT_CHECK");
            // Only the String "true" counts as verified; a missing entry, which comes back as
            // null, or any other object leads to verification.
            boolean isChecked = "true".equals(cacheStr);
            if (isChecked) { //验证过，直接提交
                commitApply();
            } else {
                showVerifyPhone();//验证
            }
        }
    }

    /**
     * 验证手机号身份
     */
    private void showVerifyPhone() {//获取用户名
        String userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
        if (verificationDialog != null) {

            verificationDialog.dismiss();
        }
        // A user name longer than 10 characters is masked to its first three characters, the
        // asterisk string and characters 7 to 10, e.g. "abcdefghijk" becomes "abc" + asterisk +
        // "hijk". A shorter or empty name passes "".
        verificationDialog = VerificationDialog.instance(userName
                , !TextUtils.isEmpty(userName) && userName.length() > 10 ? userName.substring(0, 3) + mContext.getString(R.string.asterisk) + userName.substring(7, 11) : ""//手机号打码显示
                , "liftingAmount");

        // If the screen is finishing the dialog is created but not shown; it is still stored, so
        // onDestroy dismisses it.
        if (!isFinishing()) {
            verificationDialog.show(getFragmentManager(), "verificationDialog");
        }
    }
}
