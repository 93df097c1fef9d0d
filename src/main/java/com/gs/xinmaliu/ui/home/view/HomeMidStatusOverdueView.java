/*
 * Shows the home-screen block for an overdue loan: current period amount and date, total periods
 * and overdue periods, plus links to the repayment plan and to repayment. setData fills the four
 * texts. The two click handlers forward to an OnHomeMidViewClickInface supplied through
 * setOnHomeMidViewClickInface. That listener must be set before the view can be tapped, because
 * both handlers call it without a null check.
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

public class HomeMidStatusOverdueView extends LinearLayout {

    private Context mContext;
    private TextView home_mid_status_overdue_tv_currentPeriodMoney;
    private TextView home_mid_status_overdue_tv_currentPeriodDate;
    private TextView home_mid_status_overdue_tv_totalPeriod;
    private TextView home_mid_status_overdue_tv_overduePeriod;
    private TextView home_mid_status_overdue_tv_overdueExplain;
    private TextView home_mid_status_overdue_tv_checkRepayPlan;
    private Button home_mid_status_overdue_btn_repay;
    private OnHomeMidViewClickInface onHomeMidViewClickInface;

    public HomeMidStatusOverdueView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * Delegates to the three-argument constructor with style 0, so initView runs exactly once on
     * this path.
     */
    public HomeMidStatusOverdueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public HomeMidStatusOverdueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_home_mid_status_overdue, this);
        home_mid_status_overdue_tv_currentPeriodMoney = findViewById(R.id.home_mid_status_overdue_tv_currentPeriodMoney);
        home_mid_status_overdue_tv_currentPeriodDate = findViewById(R.id.home_mid_status_overdue_tv_currentPeriodDate);
        home_mid_status_overdue_tv_totalPeriod = findViewById(R.id.home_mid_status_overdue_tv_totalPeriod);
        home_mid_status_overdue_tv_overduePeriod = findViewById(R.id.home_mid_status_overdue_tv_overduePeriod);
        home_mid_status_overdue_tv_checkRepayPlan = findViewById(R.id.home_mid_status_overdue_tv_checkRepayPlan);
        home_mid_status_overdue_btn_repay = findViewById(R.id.home_mid_status_overdue_btn_repay);
        // Calls the listener with no null check, so a tap before setOnHomeMidViewClickInface
        // throws a NullPointerException.
        home_mid_status_overdue_tv_checkRepayPlan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeMidViewClickInface.checkRepayPlanOverdue();
            }
        });
        // Same requirement as the repayment-plan link: the listener must already be set when the
        // button is tapped.
        home_mid_status_overdue_btn_repay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onHomeMidViewClickInface.repayOverdue();
            }
        });
    }

    /**
     * Takes already-formatted strings and shows them unchanged. A null argument shows as empty
     * text, because TextView treats a null CharSequence as "".
     */
    public void setData(String currentPeriodMoney, String currentPeriodDate, String totalPeriod, String overduePeriod) {
        home_mid_status_overdue_tv_currentPeriodMoney.setText(currentPeriodMoney);
        home_mid_status_overdue_tv_currentPeriodDate.setText(currentPeriodDate);
        home_mid_status_overdue_tv_totalPeriod.setText(totalPeriod);
        home_mid_status_overdue_tv_overduePeriod.setText(overduePeriod);
    }

    public void setOnHomeMidViewClickInface(OnHomeMidViewClickInface onHomeMidViewClickInface) {
        this.onHomeMidViewClickInface = onHomeMidViewClickInface;
    }
}
