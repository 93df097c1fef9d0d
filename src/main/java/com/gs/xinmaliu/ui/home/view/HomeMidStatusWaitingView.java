/*
 * Shows the home-screen block for an application that is still under review: the loan amount, the
 * application time and a button to view the details. setData fills the two texts. The button
 * forwards to an OnHomeMidViewClickInface if one has been set, and a tap does nothing otherwise.
 */
package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.home.inface.OnHomeMidViewClickInface;

public class HomeMidStatusWaitingView extends LinearLayout{

    private Button home_mid_status_waiting_btn_checkDetail;
    private TextView home_mid_status_waiting_tv_loanAmount;
    private TextView home_mid_status_waiting_tv_applyTime;
    private OnHomeMidViewClickInface onHomeMidViewClickInface;

    public HomeMidStatusWaitingView(Context context) {
        super(context);
        initView();
    }

    public HomeMidStatusWaitingView(Context context, @Nullable AttributeSet attrs) {
        // Delegates with style 0 so that initView runs only in the three-argument constructor.
        this(context, attrs, 0);
    }

    public HomeMidStatusWaitingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_home_mid_status_waiting, this);
        home_mid_status_waiting_tv_loanAmount = findViewById(R.id.home_mid_status_waiting_tv_loanAmount);
        home_mid_status_waiting_tv_applyTime = findViewById(R.id.home_mid_status_waiting_tv_applyTime);
        home_mid_status_waiting_btn_checkDetail = findViewById(R.id.home_mid_status_waiting_btn_checkDetail);
        home_mid_status_waiting_btn_checkDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded call, so a tap before setOnHomeMidViewClickInface is ignored.
                if (onHomeMidViewClickInface != null){
                    onHomeMidViewClickInface.checkDetailLoan();
                }
            }
        });
    }

    public void setData(String loanAmount, String applyTime) {
        // The "" prefix converts the value to text. A null argument therefore shows as "null", not
        // as empty text.
        home_mid_status_waiting_tv_loanAmount.setText(""+loanAmount);
        home_mid_status_waiting_tv_applyTime.setText(""+applyTime);
    }

    public void setOnHomeMidViewClickInface(OnHomeMidViewClickInface onHomeMidViewClickInface) {
        this.onHomeMidViewClickInface = onHomeMidViewClickInface;
    }
}
