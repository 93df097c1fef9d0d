/*
 * Shows the outcome of a repayment from its status extra: "T" means timeout, "S" means success,
 * and any other value, including "F" or none at all, is shown as failure. It reads the same order,
 * card and holder details as the payment screen so that it can start a retry. Timeout and success
 * show a confirm button that leads to the home screen, while failure shows only a retry button
 * that restarts at RepayTypeActivity. Either button finishes this screen.
 */
package com.gs.xinmaliu.ui.repay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.home.HomeActivity;

/**
 * 此类描述的是：还款结果
 */
public class RepayResultActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.status_icon)
    ImageView statusIcon;
    @BindView(R.id.status_desc)
    TextView statusDesc;
    @BindView(R.id.status_content_desc)
    TextView statusContentDesc;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.retry_repay)
    Button retryRepay;
    private String loanOrderId;//贷款订单号
    private String serviceAmount;//还款金额
    private String accName;//银行账户名
    private String accNo;//银行卡号
    private String bindMobile;//绑定手机号
    private String idNo;//身份证号
    private String owner;//持卡人
    private String transId;//交易订单号
    private String busRecoreId;//业务订单号
    private String mLoanProductId;//贷款产品
    private String term;//期数
    private String termType;//期限类型
    private String repayPlanId;
    private String status;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repay_result;
    }

    /**
     * Packs each argument as a string extra under its own name; status is the outcome code that
     * initView branches on.
     */
    public static Intent getReturnIntent(Context context, String loanOrderId, String serviceAmount, String accName, String accNo, String bindMobile, String idNo, String owner, String transId, String busRecoreId, String loanProductId, String status, String term, String termType, String repayPlanId) {
        Intent intent = new Intent(context, RepayResultActivity.class);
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
        intent.putExtra("status", status);
        intent.putExtra("term", term);
        intent.putExtra("termType", termType);
        intent.putExtra("repayPlanId", repayPlanId);
        return intent;
    }

    @Override
    protected void onCreate() {
        initView();
        initListener();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.pay_result_title));
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        serviceAmount = getIntent().getStringExtra("serviceAmount");
        accName = getIntent().getStringExtra("accName");
        accNo = getIntent().getStringExtra("accNo");
        bindMobile = getIntent().getStringExtra("bindMobile");
        idNo = getIntent().getStringExtra("idNo");
        owner = getIntent().getStringExtra("owner");
        transId = getIntent().getStringExtra("transId");
        busRecoreId = getIntent().getStringExtra("busRecoreId");
        status = getIntent().getStringExtra("status");
        term = getIntent().getStringExtra("term");
        termType = getIntent().getStringExtra("termType");
        repayPlanId = getIntent().getStringExtra("repayPlanId");
        // Uses the same empty-id fallback as the payment screen, so a retry always carries a
        // product id.
        mLoanProductId = TextUtils.isEmpty(getIntent().getStringExtra("loanProductId")) ? "KPLOAN-005" : getIntent().getStringExtra("loanProductId");
        // Only "T" and "S" are matched, so every other value, null included, ends in the failure
        // layout.
        if ("T".equals(status)) {
            statusIcon.setImageResource(R.mipmap.icon_deal_time_out);
            statusDesc.setText(getString(R.string.pay_status_time_out_desc));
            statusContentDesc.setText(getString(R.string.pay_status_time_out_content_desc));
            sureBtn.setVisibility(View.VISIBLE);
            retryRepay.setVisibility(View.GONE);
        } else if ("S".equals(status)) {
            statusIcon.setImageResource(R.mipmap.complete);
            statusDesc.setText(getString(R.string.pay_status_success_desc));
            // The amount is shown as received, unformatted, between the two string resources.
            statusContentDesc.setText(getString(R.string.pay_amount) + serviceAmount + getString(R.string.RMB));
            sureBtn.setVisibility(View.VISIBLE);
            retryRepay.setVisibility(View.GONE);
        } else {
            statusIcon.setImageResource(R.mipmap.icon_cb_refuse_checked);
            statusDesc.setText(getString(R.string.pay_status_fail_desc));
            statusContentDesc.setText(getString(R.string.pay_amount) + serviceAmount + getString(R.string.RMB));
            // Failure hides confirm and shows retry, the reverse of the other two branches.
            sureBtn.setVisibility(View.GONE);
            retryRepay.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        retryRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry passes only the loan order, plan, term, term type, amount and product
                // id; card and transaction ids are not forwarded.
                Intent intent = RepayTypeActivity.getReturnIntent(mContext, loanOrderId, repayPlanId, term, termType, serviceAmount, mLoanProductId);
                startActivity(intent);
                // Finishing keeps this result screen off the back stack once the retry flow opens.
                finish();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home screen is started with a plain intent and no flags, and then this
                // screen finishes.
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        });
    }

}
