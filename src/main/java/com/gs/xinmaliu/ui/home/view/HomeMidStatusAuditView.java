/*
 * Shows a loan application under review, with its amount and apply time, and forwards taps on the
 * check-detail button to an OnHomeMidViewClickInface listener that the host sets.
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

public class HomeMidStatusAuditView extends LinearLayout{

    private TextView home_mid_status_audit_tv_loanAmount;
    private TextView home_mid_status_audit_tv_applyTime;
    private Button home_mid_status_audit_btn_checkDetail;
    private OnHomeMidViewClickInface onHomeMidViewClickInface;

    public HomeMidStatusAuditView(Context context) {
        super(context);
        initView();
    }

    public HomeMidStatusAuditView(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor with a default style of 0, so initView runs
        // exactly once.
        this(context,attrs,0);
    }

    public HomeMidStatusAuditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_home_mid_status_audit,this);
        home_mid_status_audit_tv_loanAmount = findViewById(R.id.home_mid_status_audit_tv_loanAmount);
        home_mid_status_audit_tv_applyTime = findViewById(R.id.home_mid_status_audit_tv_applyTime);
        home_mid_status_audit_btn_checkDetail = findViewById(R.id.home_mid_status_audit_btn_checkDetail);

        home_mid_status_audit_btn_checkDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before a listener is set does nothing.
                if(onHomeMidViewClickInface != null){
                    onHomeMidViewClickInface.checkDetailExamining();
                }
            }
        });


    }

    public void setData(String loanAmount,String applyTime){
        // Concatenating with an empty string turns a null argument into the text "null" instead of
        // throwing.
        home_mid_status_audit_tv_loanAmount.setText(""+loanAmount);
        home_mid_status_audit_tv_applyTime.setText(""+applyTime);
    }

    public void setOnHomeMidViewClickInface(OnHomeMidViewClickInface onHomeMidViewClickInface) {
        this.onHomeMidViewClickInface = onHomeMidViewClickInface;
    }

}
