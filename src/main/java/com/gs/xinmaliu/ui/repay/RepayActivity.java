/*
 * Runs one card repayment: it reads order, card and holder details from the launching intent and
 * shows them, sends an SMS verification code, submits the payment with the entered code, and
 * passes the outcome to RepayResultActivity. payOrder gets a status back. "S" and "F" end at once,
 * while "P" opens a five-second window in which checkOrderStatus queries again every 500 ms until
 * a final status arrives or the window closes with a "T" result. The countdown timer, polling
 * flag, worker thread and loading dialog are fields shared by these steps, and onDestroy releases
 * them. Login and logout events from the event bus close the screen.
 */
package com.gs.xinmaliu.ui.repay;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnmts.OrderConfirmPayBean;
import com.gs.xinmaliu.bean.lnmts.TransResultQueryBean;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.view.dialog.IOSPromptDialog;
import com.gs.xinmaliu.ui.view.dialog.LoadingDialog;
import com.gs.xinmaliu.ui.view.edittext.EditTextChangeListener;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此类描述的是：还款请求
 */
public class RepayActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.repay_tv_repayMoney)
    TextView repayTvRepayMoney;
    @BindView(R.id.repay_et_bankInfo)
    EditText repayEtBankInfo;
    @BindView(R.id.repay_tv_cardHolder)
    TextView repayTvCardHolder;
    @BindView(R.id.repay_et_phoneNumber)
    EditText repayEtPhoneNumber;
    @BindView(R.id.repay_et_validateCode)
    EditText repayEtValidateCode;
    @BindView(R.id.repay_tv_getValidateCode)
    TextView repayTvGetValidateCode;
    @BindView(R.id.repay_tv_commit)
    TextView repayTvCommit;
    @BindView(R.id.repay_type_refreshLayout)
    SmartRefreshLayout repayTypeRefreshLayout;
    /**
     * Built in initData but started only after a code is sent successfully; it drives the
     * 60-second resend countdown shown on the code button.
     */
    private CountDownTimer countDownTimer;
    private String loanOrderId;//贷款订单号
    private String serviceAmount;//还款金额
    private String accName;//银行账户名
    private String accNo;//银行卡号
    private String bindMobile;//绑定手机号
    private String idNo;//身份证号
    private String owner;//持卡人
    private String vrfCode;//验证码
    private String transId;//交易订单号
    private String busRecoreId;//业务订单号
    private String mLoanProductId;//贷款产品
    /**
     * Worker created for each pending payment; it closes the polling window after five seconds and
     * is interrupted in onDestroy.
     */
    private Thread countThread;
    private IOSPromptDialog outTimeDialog;
    /**
     * Loading dialog shown while a pending payment is polled; each ending branch dismisses it if
     * it is showing.
     */
    private LoadingDialog dialog;
    private String repayPlanId;
    private String term;//期数
    private String termType;//期限类型
    private String status;
    /**
     * Set true for each pending ("P") payment. A background thread sets it to false five seconds
     * later. While it is true, checkOrderStatus keeps polling. After that it reports a timeout.
     */
    boolean pollingWindowOpen = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay;
    }

    /**
     * Builds the intent this screen expects: each argument travels as a string extra under its own
     * name, and initView reads them back by the same keys.
     */
    public static Intent getReturnIntent(Context context, String loanOrderId, String serviceAmount, String accName, String accNo, String bindMobile, String idNo, String owner, String transId, String busRecoreId, String loanProductId, String repayPlanId, String term, String termType) {
        Intent intent = new Intent(context, RepayActivity.class);
        intent.putExtra("loanOrderId", loanOrderId);
        intent.putExtra("serviceAmount", serviceAmount);
        intent.putExtra("accName", accName);
        intent.putExtra("accNo", accNo);
        intent.putExtra("idNo", idNo);
        intent.putExtra("bindMobile", bindMobile);
        intent.putExtra("owner", owner);
        intent.putExtra("transId", transId);
        intent.putExtra("busRecoreId", busRecoreId);
        intent.putExtra("loanProductId", loanProductId);
        intent.putExtra("repayPlanId", repayPlanId);
        intent.putExtra("term", term);
        intent.putExtra("termType", termType);
        return intent;
    }

    @Override
    protected void onCreate() {
        // initView must run before initData, because initData displays the account, card, holder,
        // ID and phone fields that initView fills from the intent.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.repay_title));
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        serviceAmount = getIntent().getStringExtra("serviceAmount");
        // The amount string is parsed to a double, formatted through AccountUtil and suffixed with
        // 元 for display; the raw string is kept in serviceAmount for later screens.
        repayTvRepayMoney.setText(AccountUtil.doubleToStringWithPoint2Zero(AccountUtil.parseDouble(serviceAmount)) + "元");
        accName = getIntent().getStringExtra("accName");
        accNo = getIntent().getStringExtra("accNo");
        bindMobile = getIntent().getStringExtra("bindMobile");
        idNo = getIntent().getStringExtra("idNo");
        owner = getIntent().getStringExtra("owner");
        transId = getIntent().getStringExtra("transId");
        busRecoreId = getIntent().getStringExtra("busRecoreId");
        repayPlanId = getIntent().getStringExtra("repayPlanId");
        status = getIntent().getStringExtra("status");
        term = getIntent().getStringExtra("term");
        termType = getIntent().getStringExtra("termType");
        repayPlanId = getIntent().getStringExtra("repayPlanId");
        // An absent or empty product id falls back to the fixed value "KPLOAN-005", which every
        // API call on this screen then sends.
        mLoanProductId = TextUtils.isEmpty(getIntent().getStringExtra("loanProductId")) ? "KPLOAN-005" : getIntent().getStringExtra("loanProductId");
    }

    private void initData() {
        // Runs for 60000 ms with a 1000 ms tick. onTick shows whole seconds left, so 42500 ms left
        // shows "42s". onFinish re-enables the button that getValidate disabled and shows the
        // retry text.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                repayTvGetValidateCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                repayTvGetValidateCode.setEnabled(true);
                repayTvGetValidateCode.setText(getString(R.string.retry_get_verification_code));
            }
        };
        // The card is shown as the account name with the card number in full-width parentheses,
        // and the holder likewise with the ID number.
        repayEtBankInfo.setText(accName + "（" + accNo + "）");
        repayTvCardHolder.setText(owner + "（" + idNo + "）");
        repayEtPhoneNumber.setText(bindMobile);
    }

    private void initListener() {
        // The submit button's state is checked again on every edit of the code field.
        repayEtValidateCode.addTextChangedListener(new EditTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                isCanCommit();
            }
        });
    }

    /**
     * Submit is enabled and gets its active background only while the code field holds any text,
     * and emptying the field disables it again. Spaces count as text here, but the click handler
     * strips them before its own check.
     */
    private void isCanCommit() {
        if (!TextUtils.isEmpty(repayEtValidateCode.getText())) {
            repayTvCommit.setEnabled(true);
            repayTvCommit.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg);
        } else {
            repayTvCommit.setEnabled(false);
            repayTvCommit.setBackgroundResource(R.drawable.share_no_radius_dd_bg);
        }
    }

    private void getValidate() {
        // The button is disabled and any running countdown is cancelled before the checks. If a
        // check fails, no countdown starts and the button stays disabled.
        repayTvGetValidateCode.setEnabled(false);
        countDownTimer.cancel();
        // transId is checked before busRecoreId, so only the first missing value is reported.
        if (TextUtils.isEmpty(transId)) {
            UIUtils.showToastShort(getString(R.string.no_transaction_order_serial_number));
        } else if (TextUtils.isEmpty(busRecoreId)) {
            UIUtils.showToastShort(getString(R.string.no_business_order_number));
        } else {
            //发送验证码
            ApiImplement.getInstance(mContext).sendVrfCode(loanOrderId, accNo, "02", mLoanProductId, new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean baseResponseBean) {
                    // The countdown starts, and the code field is enabled, only once the send
                    // succeeds.
                    countDownTimer.start();
                    repayEtValidateCode.setEnabled(true);
                    UIUtils.showToastShort(getString(R.string.send_verification_code_success_notice_sms));
                }

                @Override
                public void onFailure(String code, String info) {
                    UIUtils.showToastShort("" + info);
                    // A failed send closes the whole screen instead of leaving the user to try
                    // again.
                    finish();
                }
            });
        }
    }

    private void payOrder() {
        // Submits the payment with the space-stripped code stored in vrfCode; the status in the
        // response picks one of four branches.
        ApiImplement.getInstance(mContext).orderConfirmPay(transId, busRecoreId, "01", accNo, vrfCode, "02", mLoanProductId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                // The response is cast to OrderConfirmPayBean to read its status and message.
                OrderConfirmPayBean mBean = (OrderConfirmPayBean) baseResponseBean;
                if ("S".equals(mBean.getStatus())) {
                    //还款成功
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The result screen is started before this one finishes, so the user lands on
                    // it.
                    goResult("S");
                    UIUtils.showToastShort(getString(R.string.repay_success));
                    finish();
                } else if ("P".equals(mBean.getStatus())) {
                    // Each pending payment gets its own window, also after an earlier timeout.
                    pollingWindowOpen = true;
                    //开始计时
                    countThread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Sleeps five seconds and then closes the window. An interrupt
                                // from onDestroy ends in the empty catch and leaves the flag
                                // unchanged.
                                countThread.sleep(5 * 1000);
                                pollingWindowOpen = false;
                            } catch (Exception e) {
                            }
                        }
                    };
                    countThread.start();
                    //执行查询操作
                    dialog = LoadingDialog.createDialog(mContext);
                    // Touches outside the dialog do not dismiss it, so it stays up while polling
                    // runs.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    // The first check runs 500 ms later. With instant replies, checks at 0.5 s, 1
                    // s and so on up to 4.5 s send queries, and the check after 5 s finds the
                    // window closed and shows the timeout result.
                    checkOrderStatus();
                } else if ("F".equals(mBean.getStatus())) {
                    //还款失败
                    goResult("F");
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    UIUtils.showToastShort(getString(R.string.repay_fail_and_retry));
                    finish();
                } else {
                    // Any other status only shows the server message, and the screen stays open
                    // for another attempt.
                    UIUtils.showToastShort(""+mBean.getMsg());
                }
            }

            @Override
            public void onFailure(String code, String info) {
                // A request failure only shows a toast; no loading dialog has been opened on this
                // path yet.
                UIUtils.showToastShort("" + info);
            }
        });
    }

    /**
     * Polls the transaction result every 500 ms while pollingWindowOpen is true. "S" and "F" end with a result
     * screen. "P" schedules the next poll. A request failure or any other status stops polling
     * with a toast. Once pollingWindowOpen is false, the loop opens the timeout ("T") result.
     */
    private void checkOrderStatus() {
        // With an empty transId no query is scheduled; only a toast appears.
        if (TextUtils.isEmpty(transId)) {
            UIUtils.showToastShort(getString(R.string.no_transaction_order_serial_number));
        } else {
            // The Handler is bound to the calling thread's looper. Each call schedules a single
            // check, and a "P" answer calls this method again, which forms the loop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Once the user has left the screen, polling ends here.
                    if (isFinishing()) {
                        return;
                    }
                    //验证是否还在计时，得到结果
                    if (pollingWindowOpen) {
                        //继续执行查询方法
                        //执行查询操作
                        ApiImplement.getInstance(mContext).transResultQuery(transId, mLoanProductId, new ApiImplement.OnApiImplementInface() {
                            @Override
                            public void onSuccess(BaseResponseBean baseResponseBean) {
                                TransResultQueryBean mBean = (TransResultQueryBean) baseResponseBean;
                                if ("S".equals(mBean.getStatus())) {
                                    //还款成功
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    UIUtils.showToastShort(getString(R.string.repay_success));
                                    // The result screen is started before finishing, just as in
                                    // payOrder.
                                    goResult("S");
                                    finish();
                                } else if ("P".equals(mBean.getStatus())) {
                                    //继续查询
                                    checkOrderStatus();
                                } else if ("F".equals(mBean.getStatus())) {
                                    //还款失败
                                    goResult("F");
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    UIUtils.showToastShort(getString(R.string.repay_fail_and_retry));
                                    finish();
                                } else {
                                    // An unrecognised status dismisses the dialog, shows the
                                    // message and ends polling without a result screen.
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    UIUtils.showToastShort("" + mBean.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(String code, String info) {
                                // A failed query also ends polling without a result screen, and
                                // the user stays on this screen.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                UIUtils.showToastShort("" + info);
                            }
                        });
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The timeout result is started with "T", but this screen does not finish,
                        // so it stays beneath the result screen.
                        goResult("T");
                    }
                }
            }, 500);
        }
    }

    /**
     * Passes every detail this screen holds, plus the outcome code "S", "F" or "T", to the result
     * screen. The argument order differs from this class's own getReturnIntent, with status before
     * term and repayPlanId last.
     */
    private void goResult(String status) {
        Intent intent = RepayResultActivity.getReturnIntent(mContext, loanOrderId, serviceAmount, accName, accNo, bindMobile, idNo, owner, transId, busRecoreId, mLoanProductId, status, term, termType, repayPlanId);
        startActivity(intent);
    }

    @OnClick({R.id.iv_finish, R.id.repay_tv_getValidateCode, R.id.repay_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.repay_tv_getValidateCode://获取验证码
                getValidate();
                break;
            case R.id.repay_tv_commit://确认还款
                // All spaces are removed before the empty check, so a code made only of spaces is
                // rejected here even though isCanCommit enabled the button for it.
                vrfCode = repayEtValidateCode.getText().toString().replaceAll(" ", "");
                if (TextUtils.isEmpty(vrfCode)) {
                    UIUtils.showToastShort(getString(R.string.fill_verification_code));
                } else {
                    //订单确认支付
                    payOrder();
                }
                break;
        }
    }

    /**
     * Cancelling the timer stops onTick/onFinish from touching views after destroy, and the
     * polling window's thread is stopped. Dialogs are dismissed so no window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countThread != null) {
            countThread.interrupt();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (outTimeDialog != null && outTimeDialog.isShowing()) {
            outTimeDialog.dismiss();
        }
        // The superclass teardown runs last, after this class has released its own timer, thread
        // and dialogs.
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Both login and logout events close this screen unless it is already finishing, and every
        // event with a name is logged.
        if (null != event && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_login")) {
                if (!isFinishing()) {
                    finish();
                }
            } else if (event.name.equals("event_login_out")) {
                if (!isFinishing()) {
                    finish();
                }
            }
            LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
        }
    }

    @Override
    public boolean useEventBus() {
        // Opts this screen in to event-bus delivery, which onMessageEvent depends on.
        return true;
    }
}
