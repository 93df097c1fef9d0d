/*
 * Shows the home-screen block for an approved application that is waiting to be drawn: the loan
 * amount, the application time and a "get now" button. setData fills the two texts, and the button
 * forwards to an optional OnHomeMidViewClickInface. If no listener is set, a tap does nothing.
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

/**
 * 审核通过待借款
 */

public class HomeMidStatusPassView extends LinearLayout {
    private TextView home_mid_status_pass_tv_loanAmount;
    private TextView home_mid_status_pass_tv_applyTime;
    private OnHomeMidViewClickInface onHomeMidViewClickInface;
    private Button home_mid_status_pass_btn_getNow;

    public HomeMidStatusPassView(Context context) {
        super(context);
        initView();
    }

    public HomeMidStatusPassView(Context context, @Nullable AttributeSet attrs) {
        // Passes style 0 to the three-argument constructor, which alone calls initView.
        this(context, attrs, 0);
    }

    public HomeMidStatusPassView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_home_mid_status_pass, this);
        home_mid_status_pass_tv_loanAmount = findViewById(R.id.home_mid_status_pass_tv_loanAmount);
        home_mid_status_pass_tv_applyTime = findViewById(R.id.home_mid_status_pass_tv_applyTime);
        home_mid_status_pass_btn_getNow = findViewById(R.id.home_mid_status_pass_btn_getNow);
        home_mid_status_pass_btn_getNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check makes a tap harmless before a listener has been attached.
                if (onHomeMidViewClickInface != null) {
                    onHomeMidViewClickInface.getNow();
                }
            }
        });
    }

    public void setData(String loanAmount, String applyTime) {
        // Concatenating with "" turns a null argument into the literal text "null" rather than
        // empty text.
        home_mid_status_pass_tv_loanAmount.setText("" + loanAmount);
        home_mid_status_pass_tv_applyTime.setText("" + applyTime);
    }

    public void setOnHomeMidViewClickInface(OnHomeMidViewClickInface onHomeMidViewClickInface) {
        this.onHomeMidViewClickInface = onHomeMidViewClickInface;
    }
}
