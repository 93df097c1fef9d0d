/*
 * Runs the loan sign-and-disburse screen. It fills a read-only loan summary from the launching
 * Intent's extras and enables the commit button only while the agreement box is checked. On commit
 * it runs a gesture or phone check, then asks the server whether the contract is signed. If it is
 * not, it fetches a signing URL and opens it in a web view. An "eventFddResult" bus event then
 * starts a one-second polling loop on the signing result, bounded by a loading dialog and a
 * 20-second timer, and once the status reads "S", commitApply requests the disbursement and opens
 * the completion screen.
 */
package com.gs.xinmaliu.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.cip.GetManualSignUrlBean;
import com.gs.xinmaliu.bean.lnmts.LoanContractSignConfirmBean;
import com.gs.xinmaliu.bean.lnmts.LoanContractSignResultQueryBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.cache.MyLruCacheUtils;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.lock.LockActivity;
import com.gs.xinmaliu.ui.view.dialog.IOSPromptDialog;
import com.gs.xinmaliu.ui.view.dialog.LoadingDialog;
import com.gs.xinmaliu.ui.view.dialog.VerificationDialog;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 去签约放款
 */
public class LoanSignActivity extends BaseActivity {

    @BindView(R.id.home_fragment_scrollView)
    ScrollView homeFragmentScrollView;
    @BindView(R.id.loan_sign_refreshLayout)
    SmartRefreshLayout loanSignRefreshLayout;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //放款金额
    @BindView(R.id.loan_sign_tv_loanAmount)
    TextView loanSignTvLoanAmount;
    //放款期限
    @BindView(R.id.loan_sign_tv_loanLimit)
    TextView loanSignTvLoanLimit;
    //到账金额
    @BindView(R.id.loan_sign_tv_receiveMoney)
    TextView loanSignTvReceiveMoney;
    //每期还款金额
    @BindView(R.id.loan_sign_tv_eachTermRepay)
    TextView loanSignTvEachTermRepay;
    //到账账户
    @BindView(R.id.loan_sign_iv_receivedAccount_bankLogo)
    ImageView loanSignIvReceivedAccountBankLogo;
    @BindView(R.id.loan_sign_tv_receivedAccount)
    TextView loanSignTvReceivedAccount;

    //协议
    @BindView(R.id.loan_sign_tv_accountContract)
    TextView loanSignTvAccountContract;
    @BindView(R.id.loan_sign_tv_electricContract)
    TextView loanSignTvElectricContract;
    @BindView(R.id.loan_sign_tv_platformContract)
    TextView loanSignTvPlatformContract;
    @BindView(R.id.loan_sign_cb_contract)
    CheckBox loanSignCbContract;

    //去放款
    @BindView(R.id.loan_sign_btn_commit)
    Button loanSignBtnCommit;

    //加载框
    private LoadingDialog dialog;

    /**
     * Read from the "loanOrderId" extra in initData and sent with every server call on this
     * screen; getFddContractResult shows an order-exception toast instead of polling when it is
     * empty.
     */
    private String loanOrderId;

    //法大大参数
    private String transactionId;// 交易标识
    /**
     * With transactionId and the fields below it, filled by signContract from the confirm response
     * and passed unchanged to getManualSignUrl by getFddUrl; any value the response lacks stays
     * null or keeps what an earlier response set.
     */
    private String docTitle;// 需要签署的文件名
    private String contractId;// 合同编号
    private String fddCustomerId;// 法大大客户标识
    private String signKeyword;// 关键字定位
    private String returnUrl = "https://h5.lender.example/app/ver102/loading_fdd";//签署成功后跳转地址
    /**
     * Timer of the current polling round: it sleeps 20 seconds, then clears isQueryOrder so the
     * next scheduled poll stops. onMessageEvent interrupts it when a new round starts.
     */
    private Thread countThread;
    /**
     * Set true when a signing result event starts a poll round. Only the 20-second timer or a
     * dialog cancel sets it false, and either one makes the next poll stop instead of querying.
     */
    private boolean isQueryOrder = true;
    /**
     * Set only by the loading dialog's cancel listener and cleared at each new round; when polling
     * stops, it picks the give-up toast over the fail-and-retry toast.
     */
    private boolean manualCancel = false;
    //电子签章前验证手机号
    private VerificationDialog verificationDialog;

    /**
     * Packs every value as a String extra under the key initData reads back. Amounts and periods
     * are only concatenated into labels, never parsed, so callers pass display-ready text;
     * loanOrderId is the only extra used for server calls.
     */
    public static Intent getReturnIntent(Context context, String loanOrderId,
                                         String loanAmount, String creditLimit, String accName, String accNo, String bankLogoUrl,
                                         String totalPeriods, String periodTerm, String eachPeriodRepayAmount, String firstXPeriod,
                                         String firstXPeriodAmount) {
        Intent intent = new Intent(context, LoanSignActivity.class);
        intent.putExtra("loanOrderId", loanOrderId);
        intent.putExtra("loanAmount", loanAmount);
        intent.putExtra("creditLimit", creditLimit);
        intent.putExtra("accName", accName);
        intent.putExtra("accNo", accNo);
        intent.putExtra("bankLogoUrl", bankLogoUrl);
        intent.putExtra("totalPeriods", totalPeriods);
        intent.putExtra("periodTerm", periodTerm);
        intent.putExtra("eachPeriodRepayAmount", eachPeriodRepayAmount);
        intent.putExtra("firstXPeriod", firstXPeriod);
        intent.putExtra("firstXPeriodAmount", firstXPeriodAmount);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_sign;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate() {
        // Records this page for buried-point tracking before the view is filled, then sets the
        // static texts ahead of the Intent data.
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.signingPage);
        initView();
        initData();

    }

    private void initView() {
        tvTitle.setText(getString(R.string.loan_and_sign));
        loanSignTvAccountContract.setText(getString(R.string.i_agree_loan_agreement_with_and));
        Spannable spannable = new SpannableString(loanSignTvAccountContract.getText());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.rgb(35, 114, 255));
        // Colors characters 7 through 14 of the localized agreement text, the clickable agreement
        // name; if a translation is shorter than 15 characters, setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(span, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loanSignTvAccountContract.setText(spannable);
        // Drops any cached "LIFTING_AMOUNT_CHECK" value so a result left from an earlier visit
        // doesn't let checkSafe skip phone verification; onDestroy removes it again.
        MyLruCacheUtils.getInstance().remove("LIFTING_AMOUNT_CHECK");
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        String loanAmount = getIntent().getStringExtra("loanAmount");
        String creditLimit = getIntent().getStringExtra("creditLimit");
        String accName = getIntent().getStringExtra("accName");
        // Defaults to "" so the account label never starts with the text "null".
        accName = TextUtils.isEmpty(accName) ? "" : accName;
        String accNo = getIntent().getStringExtra("accNo");
        String bankLogoUrl = getIntent().getStringExtra("bankLogoUrl");
        String totalPeriods = getIntent().getStringExtra("totalPeriods");
        String periodTerm = getIntent().getStringExtra("periodTerm");
        String eachPeriodRepayAmount = getIntent().getStringExtra("eachPeriodRepayAmount");
        String firstXPeriod = getIntent().getStringExtra("firstXPeriod");
        String firstXPeriodAmount = getIntent().getStringExtra("firstXPeriodAmount");
        //放款金额
        loanSignTvLoanAmount.setText(getString(R.string.money_flag) + loanAmount);
        //放款期限
        loanSignTvLoanLimit.setText(totalPeriods + getString(R.string.period_letter) + "(" + getString(R.string.per_period) + periodTerm + getString(R.string.day) + ")");
        //到账金额
        loanSignTvReceiveMoney.setText(creditLimit + getString(R.string.RMB));
        //每期还款金额
        loanSignTvEachTermRepay.setText(eachPeriodRepayAmount + getString(R.string.RMB) + "(" + getString(R.string.before_letter) + firstXPeriod + getString(R.string.period_letter) + firstXPeriodAmount + getString(R.string.RMB) + ")");
        //到账账户
        Glide.with(mContext).load(bankLogoUrl).into(loanSignIvReceivedAccountBankLogo);
        // Shows the account name plus only the last four digits, for example accNo "12345678"
        // gives "name(5678)". An empty accNo leaves the label as the layout set it, and one
        // shorter than four characters makes substring throw.
        if (!TextUtils.isEmpty(accNo)) {
            loanSignTvReceivedAccount.setText(accName + "(" +
                    accNo.substring(accNo.length() - 4, accNo.length()) + ")");
        }
        // The button's enabled state and background follow only this checkbox; until it is first
        // toggled, the state comes from the layout.
        loanSignCbContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loanSignBtnCommit.setEnabled(true);
                    loanSignBtnCommit.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg);
                } else {
                    loanSignBtnCommit.setEnabled(false);
                    loanSignBtnCommit.setBackgroundResource(R.drawable.share_no_radius_dd_bg);
                }
            }
        });
    }

    /**
     * The back icon closes the screen and the commit button starts checkSafe. Each agreement link
     * opens a web view with the user's token, and two of them also record a buried point.
     */
    @OnClick({R.id.iv_finish, R.id.loan_sign_btn_commit, R.id.loan_sign_tv_accountContract, R.id.loan_sign_tv_electricContract
            , R.id.loan_sign_tv_platformContract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish://返回
                finish();
                break;
            case R.id.loan_sign_btn_commit://去签约
                checkSafe();
                break;
            case R.id.loan_sign_tv_accountContract:
                startActivity(WebViewBaseActivity.getAcIntent(mContext, "https://h5.lender.example/app/ver102/40301", AccountUtil.getToken()));
                BuriedPointHelper.acquisition(BuriedPointConstant.signingPageViewLoanAgreement);
                break;
            case R.id.loan_sign_tv_electricContract:
                startActivity(WebViewBaseActivity.getAcIntent(mContext, "https://h5.lender.example/app/ver102/40817", AccountUtil.getToken()));
                break;
            case R.id.loan_sign_tv_platformContract:
                startActivity(WebViewBaseActivity.getAcIntent(mContext, "https://h5.lender.example/app/ver102/40302", AccountUtil.getToken()));
                BuriedPointHelper.acquisition(BuriedPointConstant.signingPageViewServiceAgreement);
                break;
        }
    }

    /**
     * 电子签章
     * 查询合同签署结果后
     * 有待签的，弹窗即时签署
     * 无待签的，点击去放款
     */
    private void isShowElectricContractDialog() {
        // Asks the server whether unsigned contracts remain. Status "S" goes straight to
        // commitApply; any other status, null included, shows a prompt whose left button starts
        // signContract.
        ApiImplement.getInstance(mContext).loanContractSignResultQuery(loanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                //查询合同签约结果查询（电子签章无待签合同）
                LoanContractSignResultQueryBean bean = (LoanContractSignResultQueryBean) responseBean;
                //S：查询签约成功（无待签协议）；其他：有待签协议
                if ("S".equals(bean.getStatus())) {
                    commitApply();
                } else {
                    //弹窗，再次法大大签章
                    IOSPromptDialog dialog = new IOSPromptDialog(mContext);
                    dialog.setTitle(getString(R.string.prompt_no_space))
                            .setContent(getString(R.string.sign_and_loan))
                            .setButtonLeft(getString(R.string.immediately_sign_contract))
                            .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                                @Override
                                public void onClickLeft() {
                                    dialog.dismiss();
                                    //签约
                                    signContract();
                                }

                                @Override
                                public void onClickRight() {
                                }
                            }).show();
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                //加载的dialog关闭
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                UIUtils.showToastShort("" + message);
            }
        });
    }

    /**
     * 签署合同
     */
    private void signContract() {
        // Only the first entry of the sign list supplies the transaction, customer and keyword
        // values. getFddUrl is called even when the list is null or empty, using whatever values
        // the fields already hold.
        ApiImplement.getInstance(mContext).loanContractSignConfirm(loanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                LoanContractSignConfirmBean bean = (LoanContractSignConfirmBean) responseBean;
                if (bean.getContractSignList() != null && bean.getContractSignList().size() > 0) {
                    transactionId = bean.getContractSignList().get(0).getTransactionId();
                    fddCustomerId = bean.getContractSignList().get(0).getCustomerId();
                    signKeyword = bean.getContractSignList().get(0).getSignKeyword();
                }
                contractId = bean.getContractNo();//合同编号
                docTitle = bean.getDocTitle();
                getFddUrl();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                UIUtils.showToastShort("" + message);
            }
        });

    }

    private void getFddUrl() {
        // Opens the returned signing URL in a web view. This screen learns the outcome only
        // through the "eventFddResult" event handled in onMessageEvent, not from this callback.
        ApiImplement.getInstance(mContext).getManualSignUrl(transactionId, contractId, fddCustomerId, docTitle, signKeyword, returnUrl, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                GetManualSignUrlBean bean = (GetManualSignUrlBean) responseBean;
                startActivity(WebViewBaseActivity.getAcIntent(mContext, bean.getSignUrl()));
            }

            @Override
            public void onFailure(String errorCode, String message) {
                UIUtils.showToastShort("" + message);
            }
        });
    }

    /**
     * 查询合同签署结果
     */
    private void getFddContractResult() {
        // Without an order id there is nothing to query, so no polling round starts and no dialog
        // or timer is created.
        if (TextUtils.isEmpty(loanOrderId)) {
            UIUtils.showToastShort(getString(R.string.order_exception));
            return;
        }
        // Each call schedules one check a second later on a Handler for the calling thread's
        // Looper. A "P" result calls this method again, so polls run about one second apart, plus
        // network time, until the status changes or isQueryOrder turns false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //execute the task
                if (isQueryOrder) {
                    ApiImplement.getInstance(mContext).loanContractSignResultQuery(loanOrderId, new ApiImplement.OnApiImplementInface() {
                        @Override
                        public void onSuccess(BaseResponseBean responseBean) {
                            LoanContractSignResultQueryBean bean = (LoanContractSignResultQueryBean) responseBean;
                            // Signed: the spinner, if shown, is closed before the disbursement
                            // request so it doesn't linger over the completion screen.
                            if ("S".equals(bean.getStatus())) {
                                //成功走去提额
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                commitApply();
                            } else if ("P".equals(bean.getStatus())) {
                                //还在处理中，继续轮询
                                if (null == dialog) {
                                    //开启线程控制时间 20秒后结束，停止查法大大订单接口
                                    countThread = new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                Log.w("countThread", "countThread休眠...");
                                                // The 20 seconds count from the first "P" of a
                                                // round. An interrupt from onMessageEvent ends the
                                                // sleep in the empty catch, so the flag is not
                                                // cleared for the new round.
                                                Thread.sleep(20 * 1000);
                                                Log.w("countThread", "countThread醒了........");
                                                isQueryOrder = false;
                                            } catch (Exception e) {

                                            }
                                        }
                                    };
                                    // Only the first "P" of a round gets here, because
                                    // onMessageEvent nulls dialog when the round starts. Later "P"
                                    // results skip creating a dialog and timer and only reschedule
                                    // the poll.
                                    countThread.start();
                                    dialog = LoadingDialog.createDialog(mContext);
                                    // Touching outside the spinner doesn't cancel it, so a stray
                                    // tap can't end the round.
                                    dialog.setCanceledOnTouchOutside(false);
                                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            // Polling doesn't stop at once: a query already in
                                            // flight still completes, and the next scheduled run
                                            // sees the cleared flag, dismisses the dialog and
                                            // shows the give-up toast.
                                            isQueryOrder = false;
                                            manualCancel = true;
                                        }
                                    });
                                    dialog.show();
                                }
                                // Reschedules the next poll after the dialog and timer are set up
                                // for this round.
                                getFddContractResult();
                            } else if ("F".equals(bean.getStatus())) {
                                //失败
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                UIUtils.showToastShort(getString(R.string.raise_fail_and_retry));
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String message) {
                            //加载的dialog关闭
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            UIUtils.showToastShort("" + message);
                        }
                    });
                } else {
                    // Polling has stopped, either by timeout or by cancel; manualCancel decides
                    // which message the user sees.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (manualCancel) {
                        UIUtils.showToastShort(getString(R.string.give_up_raise));
                    } else {
                        UIUtils.showToastShort(getString(R.string.raise_fail_and_retry));
                    }
                }
            }
        }, 1000);
    }

    /**
     * Requests the disbursement with the fixed code "KPLOAN-005", the same code handed to
     * SignCompleteActivity.
     */
    private void commitApply() {
        //提额
        ApiImplement.getInstance(mContext).loanLimitExtract(loanOrderId, "KPLOAN-005", new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                //去放款成功
                BusFactory.getBus().post(new Event.TotalEvent("eventGetMoneySuccess"));
                // Posts "eventGetMoneySuccess" before opening the completion screen, then closes
                // this one so back navigation can't resubmit.
                startActivity(SignCompleteActivity.getReturnIntent(mContext, loanOrderId, "KPLOAN-005"));
                finish();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Error code "237552" closes the screen as well as showing the message; any other
                // failure leaves the user here to try again.
                if ("237552".equals(errorCode)) {
                    finish();
                }
                UIUtils.showToastShort("" + message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Ignores events without a name. Login and logout events both close the screen, unless it
        // is already finishing.
        if ((event == null) || (TextUtils.isEmpty(event.name))) {
            return;
        } else if (event.name.equals("event_login")) {
            if (!isFinishing()) {
                finish();
            }
        } else if (event.name.equals("event_login_out")) {
            if (!isFinishing()) {
                finish();
            }
        } else if (event.name.equals("eventFddResult")) {
            // Starts a new round: a cancel or timeout of an earlier round doesn't stop it or turn
            // its timeout message into the give-up message, its first "P" shows a new loading
            // dialog and 20-second timer, and the earlier round's timer can't end it.
            manualCancel = false;
            isQueryOrder = true;
            dialog = null;
            if (countThread != null) {
                countThread.interrupt();
            }
            getFddContractResult();
        }
        // Logs every named event, including those this screen doesn't act on.
        LogUtils.getInstance().logW(TAG, "eventTag = " + event.name);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the "PRODUCT_TYPE" preference and the cached check flag whenever the screen is
        // destroyed, whether it finished normally or not.
        SharedPreferencesUtil.getInstance().putString("PRODUCT_TYPE", "");
        MyLruCacheUtils.getInstance().remove("LIFTING_AMOUNT_CHECK");
        // Dismisses an open verification dialog so it doesn't outlive the activity.
        if (verificationDialog != null) {
            verificationDialog.dismiss();
            verificationDialog = null;
        }
    }

    /**
     * 去放款
     */
    private void checkSafe() {
        // If the user has a gesture password, the sign flow continues only once gestureFlag shows
        // it was verified. Otherwise LockActivity opens and nothing more happens, so the user must
        // tap commit again after unlocking.
        if (BaseApplication.setGestureFlag) {
            //该用户设置手势密码
            if (BaseApplication.gestureFlag) {
                //校验成功
                isShowElectricContractDialog();
            } else {
                //没验证手势密码
                startActivity(new Intent(mContext, LockActivity.class));
            }
        }else{
            //没有设置手势密码
            String manualLifting = MyLruCacheUtils.getInstance().get("LIFTING_AMOUNT_CHECK");
            // Without a gesture password, a cached "true" under "LIFTING_AMOUNT_CHECK" skips phone
            // verification; any other value, null included, shows the verification dialog.
            if("true".equals(manualLifting)){
                isShowElectricContractDialog();
            }else{
                showVerifyPhone();
            }
        }
    }

    /**
     * 验证手机号
     */
    private void showVerifyPhone() {
        // Masks user names longer than 10 characters as the first three characters, the asterisk
        // string, then characters 7 to 10. For example "13812345678" becomes "138" plus the
        // asterisk text plus "5678". Names of 10 characters or fewer get an empty mask.
        String userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
        // Dismisses an earlier dialog first so repeated commit taps don't stack two verification
        // dialogs.
        if (verificationDialog != null) {
            verificationDialog.dismiss();
        }
        verificationDialog = VerificationDialog.instance(userName,
                TextUtils.isEmpty(userName) || userName.length() <= 10 ? "" : userName.substring(0, 3) + mContext.getString(R.string.asterisk) + userName.substring(7, 11), "liftingAmount");
        // Skips showing the dialog once the activity is finishing, when showing a fragment dialog
        // could fail.
        if (!isFinishing()) {
            verificationDialog.show(getFragmentManager(), "verificationDialog");
        }
    }
}
