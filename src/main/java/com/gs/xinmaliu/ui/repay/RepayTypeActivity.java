/*
 * Lets the user choose how to pay a repayment and starts that payment. On create it reads the
 * order values from the launching intent and calls makeOrder to get transId and busRecoreId. Only
 * when that status is "S" does it query pay types, which fill in the bank card details and the
 * isZfb flag. Commit either passes everything to RepayActivity when the bank box is checked, or
 * calls orderConfirmPay and opens AlipayWebViewActivity with the returned redirect URL. A failure
 * in either startup call shows a toast and closes the screen, and login or logout events close it
 * as well.
 */
package com.gs.xinmaliu.ui.repay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnmts.MakeOrderBean;
import com.gs.xinmaliu.bean.lnmts.OrderConfirmPayBean;
import com.gs.xinmaliu.bean.lnmts.PayTypeQueryBean;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.webview.AlipayWebViewActivity;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 还款方式
 */
public class RepayTypeActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.repay_type_tv_payName)
    TextView repayTypeTvPayName;
    @BindView(R.id.repay_type_tv_loanMoney)
    TextView repayTypeTvLoanMoney;
    @BindView(R.id.repay_type_iv_bankLogo)
    ImageView repayTypeIvBankLogo;
    @BindView(R.id.repay_type_tv_bankName)
    TextView repayTypeTvBankName;
    @BindView(R.id.repay_type_tv_bankNumber)
    TextView repayTypeTvBankNumber;
    @BindView(R.id.repay_type_cb_bank)
    CheckBox repayTypeCbBank;
    @BindView(R.id.repay_type_rel_bankCard)
    RelativeLayout repayTypeRelBankCard;
    @BindView(R.id.repay_type_lin_morePayType)
    LinearLayout repayTypeLinMorePayType;
    @BindView(R.id.repay_type_cb_zfb)
    CheckBox repayTypeCbZfb;
    @BindView(R.id.repay_type_rel_zfb)
    RelativeLayout repayTypeRelZfb;
    @BindView(R.id.repay_type_tv_commit)
    TextView repayTypeTvCommit;
    @BindView(R.id.repay_type_refreshLayout)
    SmartRefreshLayout repayTypeRefreshLayout;

    /**
     * The first five values come from the intent extras; transId and busRecoreId are filled from
     * the makeOrder response and are then needed by both payment paths.
     */
    private String loanOrderId;
    private String repayPlanId;
    private String term;
    private String termType;
    private String totalAmount;
    private String transId;
    private String busRecoreId;

    /**
     * Filled by setPayTypeShow from the pay type entry "01"; an empty accName later blocks the
     * bank card commit.
     */
    private String accName;
    private String accNo;
    private String bindMobile;
    private String idNo;
    private String owner;
    /**
     * Becomes true only when a "03" entry is returned for a product other than JX-006 or JX-007;
     * it decides whether the repayTypeRelZfb row can ever be shown.
     */
    private boolean isZfb = false;
    private String mLoanProductId;

    /**
     * The extra keys here must match those read in initData, or the screen receives nulls.
     */
    public static Intent getReturnIntent(Context context, String loanOrderId, String repayPlanId, String term, String termType, String totalAmount, String loanProductId) {
        Intent it = new Intent(context, RepayTypeActivity.class);
        it.putExtra("loanOrderId", loanOrderId);
        it.putExtra("repayPlanId", repayPlanId);
        it.putExtra("term", term);
        it.putExtra("termType", termType);
        it.putExtra("totalAmount", totalAmount);
        it.putExtra("loanProductId", loanProductId);
        return it;
    }

    @Override
    protected void onCreate() {
        // initView sets the default visibilities first, so initData can still hide the
        // more-pay-type row for JX products; the reverse order would undo that.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.pay_type_title));
        repayTypeTvPayName.setText(getString(R.string.repay_amount));

        // The repayTypeRelZfb row starts hidden and appears only after the user taps this row and
        // isZfb is set.
        repayTypeLinMorePayType.setVisibility(View.VISIBLE);
        repayTypeRelZfb.setVisibility(View.GONE);
    }

    private void initData() {
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        repayPlanId = getIntent().getStringExtra("repayPlanId");
        term = getIntent().getStringExtra("term");
        termType = getIntent().getStringExtra("termType");
        totalAmount = getIntent().getStringExtra("totalAmount");

        // Concatenating with "" turns a missing extra into the text "null" instead of throwing.
        repayTypeTvLoanMoney.setText("" + totalAmount);

        // Falls back to KPLOAN-005 when the extra is missing or empty, so mLoanProductId is never
        // null for the equals calls that follow.
        mLoanProductId = TextUtils.isEmpty(getIntent().getStringExtra("loanProductId")) ? "KPLOAN-005" : getIntent().getStringExtra("loanProductId");
        // For JX-006 and JX-007 the more-pay-type row is hidden, which leaves the bank card as the
        // only reachable choice.
        if (mLoanProductId.equals("JX-006") || mLoanProductId.equals("JX-007")) {
            repayTypeLinMorePayType.setVisibility(View.GONE);
        }
        getInitData();
    }

    private void getInitData() {
        // Requires an exact "S" status; any other status, or a transport failure, toasts the
        // message and closes the screen.
        ApiImplement.getInstance(mContext).makeOrder(loanOrderId, repayPlanId, term, termType, totalAmount, "02", mLoanProductId, new ApiImplement.OnApiImplementInface() {

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                MakeOrderBean makeOrderBean = (MakeOrderBean) baseResponseBean;
                if ("S".equals(makeOrderBean.getStatus())) {
                    transId = makeOrderBean.getTransId();
                    busRecoreId = makeOrderBean.getBusRecoreId();
                    // Pay types are queried only after transId and busRecoreId are stored, so a
                    // later commit never runs with them unset from this request.
                    getPayType();
                } else {
                    UIUtils.showToastShort("" + makeOrderBean.getMsg());
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                UIUtils.showToastShort("" + message);
                finish();
            }
        });
    }

    private void getPayType() {
        ApiImplement.getInstance(mContext).payTypeQuery("02", "02", mLoanProductId, new ApiImplement.OnApiImplementInface() {

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                PayTypeQueryBean payTypeQueryBean = (PayTypeQueryBean) baseResponseBean;
                // A null or empty list counts as a failure, because the screen would have no
                // payment method to offer.
                if (payTypeQueryBean.getPaytypeList() != null && payTypeQueryBean.getPaytypeList().size() > 0) {
                    setPayTypeShow(payTypeQueryBean.getPaytypeList());
                } else {
                    UIUtils.showToastShort(getString(R.string.get_pay_type_fail));
                    finish();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                UIUtils.showToastShort(message);
                finish();
            }
        });
    }

    /**
     * Scans every entry without stopping early. If two "01" entries arrive, for example A then B,
     * the bank name, number and logo end up showing B.
     */
    private void setPayTypeShow(List<PayTypeQueryBean.PayTypeInfos> payTypeList) {
        int length = payTypeList.size();
        for (int i = 0; i < length; i++) {
            if ("01".equals(payTypeList.get(i).getPayType())) {
                accName = payTypeList.get(i).getAccName();
                accNo = payTypeList.get(i).getAccNo();
                bindMobile = payTypeList.get(i).getBindMobile();
                idNo = payTypeList.get(i).getIdNo();
                owner = payTypeList.get(i).getOwner();
                repayTypeTvBankName.setText("" + accName);
                // The number text is the tail_number string followed directly by accNo, with no
                // separator added.
                repayTypeTvBankNumber.setText(getString(R.string.tail_number) + accNo);
                Glide.with(mContext).load(payTypeList.get(i).getLogUrl()).into(repayTypeIvBankLogo);
            }
            // Repeats the JX product check, so those products never set isZfb even when the server
            // returns a "03" entry.
            if ("03".equals(payTypeList.get(i).getPayType()) && !mLoanProductId.equals("JX-006") && !mLoanProductId.equals("JX-007")) {
                isZfb = true;
            }
        }
    }

    @OnClick({R.id.iv_finish, R.id.repay_type_cb_bank, R.id.repay_type_rel_bankCard, R.id.repay_type_lin_morePayType, R.id.repay_type_rel_zfb, R.id.repay_type_cb_zfb, R.id.repay_type_tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.repay_type_cb_bank:
                // The two checkboxes are kept mutually exclusive by hand: tapping the bank box or
                // its row checks the bank box and unchecks the other.
                repayTypeCbZfb.setChecked(false);
                repayTypeCbBank.setChecked(true);
                break;
            case R.id.repay_type_rel_bankCard:
                repayTypeCbZfb.setChecked(false);
                repayTypeCbBank.setChecked(true);
                break;
            case R.id.repay_type_lin_morePayType:
                // The row hides itself and nothing here shows it again, so the reveal happens once
                // per screen.
                repayTypeLinMorePayType.setVisibility(View.GONE);
                if (isZfb) {
                    repayTypeRelZfb.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.repay_type_cb_zfb:
                repayTypeCbZfb.setChecked(true);
                repayTypeCbBank.setChecked(false);
                break;
            case R.id.repay_type_rel_zfb:
                repayTypeCbZfb.setChecked(true);
                repayTypeCbBank.setChecked(false);
                break;
            case R.id.repay_type_tv_commit:
                // An empty totalAmount blocks both payment paths with a toast.
                if (!TextUtils.isEmpty(totalAmount)) {
                    // The bank box is tested first, so it wins if both boxes are somehow checked.
                    if (repayTypeCbBank.isChecked()) { //银行卡还款
                        // accName serves as the sign that the "01" entry was received.
                        if (!TextUtils.isEmpty(accName)) {
                            startActivity(RepayActivity.getReturnIntent(mContext, loanOrderId, totalAmount, accName, accNo,
                                    bindMobile, idNo, owner, transId, busRecoreId, mLoanProductId, repayPlanId, term, termType));
                            // Closes this screen so that returning from RepayActivity does not
                            // land back on the choice.
                            finish();
                        } else {
                            UIUtils.showToastShort(getString(R.string.no_get_bank_card_info));
                        }
                    } else if (repayTypeCbZfb.isChecked()) {
                        payCommit();
                    } else {
                        UIUtils.showToastShort(getString(R.string.please_choose_pay_type));
                    }
                } else {
                    UIUtils.showToastShort(getString(R.string.no_get_pay_cost));
                }
                break;
        }
    }

    /**
     * 去支付
     */
    private void payCommit() {
        // Confirms the order with pay type "03" and two empty arguments, reusing transId and
        // busRecoreId from makeOrder.
        ApiImplement.getInstance(mContext).orderConfirmPay(transId, busRecoreId, "03", "", "", "02", mLoanProductId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                OrderConfirmPayBean orderConfirmPayBean = (OrderConfirmPayBean) baseResponseBean;
                startActivity(AlipayWebViewActivity.getAcIntent(mContext, orderConfirmPayBean.getRedirectUrl()));
                finish();
            }

            @Override
            public void onFailure(String code, String message) {
                // Unlike the startup calls, a failure here keeps the screen open so the user can
                // retry.
                UIUtils.showToastShort("" + message);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay_type;
    }

    @Override
    public boolean useEventBus() {
        // Returning true registers the activity for events, which onMessageEvent relies on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // A login and a logout event both close the screen; the isFinishing check avoids calling
        // finish twice. Every non-empty event name is logged, matched or not.
        if (event != null && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_login")) {
                if (!isFinishing())
                    finish();
            } else if (event.name.equals("event_login_out")) {
                if (!isFinishing())
                    finish();
            }
            LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
        }
    }
}
