/*
 * Shows the home-screen block for a loan that is being repaid: the current period amount and due
 * date and the total period count, with links to the repayment plan and to repayment. setData
 * fills the three texts. The two click handlers forward to an OnHomeMidViewClickInface set through
 * setOnHomeMidViewClickInface. Both call it without a null check, so the listener has to be
 * attached before the view is shown for user input.
 */
package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.home.inface.OnHomeMidViewClickInface;

/**
 * 借贷成功后,待还款
 */

public class HomeMidStatusRepayView extends LinearLayout{

    private Context mContext;
    private TextView home_mid_status_repay_tv_currentPeriodMoney;
    private TextView home_mid_status_repay_tv_currentPeriodDate;
    private TextView home_mid_status_repay_tv_totalPeriod;
    private TextView home_mid_status_repay_tv_overdueExplain;
    private TextView home_mid_status_repay_tv_checkRepayPlan;
    private Button home_mid_status_repay_btn_repay;
    private OnHomeMidViewClickInface onHomeMidViewClickInface;

    public HomeMidStatusRepayView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Goes through the three-argument constructor with style 0 so that initView runs once.
     */
    public HomeMidStatusRepayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public HomeMidStatusRepayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_home_mid_status_repay, this);
        home_mid_status_repay_tv_currentPeriodMoney = findViewById(R.id.home_mid_status_repay_tv_currentPeriodMoney);
        home_mid_status_repay_tv_currentPeriodDate = findViewById(R.id.home_mid_status_repay_tv_currentPeriodDate);
        home_mid_status_repay_tv_totalPeriod = findViewById(R.id.home_mid_status_repay_tv_totalPeriod);
        home_mid_status_repay_tv_checkRepayPlan = findViewById(R.id.home_mid_status_repay_tv_checkRepayPlan);
        home_mid_status_repay_btn_repay = findViewById(R.id.home_mid_status_repay_btn_repay);
        home_mid_status_repay_tv_checkRepayPlan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the listener is set throws a NullPointerException, because no null
                // check is made.
                onHomeMidViewClickInface.checkRepayPlan();
            }
        });
        home_mid_status_repay_btn_repay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same requirement as the plan link: the repay button needs the listener already
                // in place.
                onHomeMidViewClickInface.repay();
            }
        });
    }

    /**
     * Values are shown exactly as passed, with no formatting here. A null argument shows as empty
     * text.
     */
    public void setData(String currentPeriodMoney, String currentPeriodDate, String totalPeriod) {
        home_mid_status_repay_tv_currentPeriodMoney.setText(currentPeriodMoney);
        home_mid_status_repay_tv_currentPeriodDate.setText(currentPeriodDate);
        home_mid_status_repay_tv_totalPeriod.setText(totalPeriod);
    }

    public void setOnHomeMidViewClickInface(OnHomeMidViewClickInface onHomeMidViewClickInface) {
        this.onHomeMidViewClickInface = onHomeMidViewClickInface;
    }
}
