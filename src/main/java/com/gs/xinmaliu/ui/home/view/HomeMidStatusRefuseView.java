/*
 * Shows the home-screen block for a rejected application. It can show either an info text or a row
 * linking to the repayment plan of an existing order. showRepayOrder picks which of the two is
 * visible, sets the row's label and picks its icon. The order and product IDs set through the two
 * setters are read only when the row is tapped, so they must be set before then. Otherwise null
 * IDs reach RepayPlanActivity.getAcIntent.
 */
package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.own.RepayPlanActivity;

/**
 * 审核拒绝
 */

public class HomeMidStatusRefuseView extends LinearLayout {
    private Context mContext;
    private TextView go_my_order;
    private LinearLayout go_my_order_ll;
    private ImageView ivIcon;
    private TextView tvInfo;
    /**
     * Read only inside the row's click handler, so the value set last before the tap is the one
     * used.
     */
    private String loanOrderId;
    private String loanProductId;

    public HomeMidStatusRefuseView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeMidStatusRefuseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Assigning mContext again is redundant here, because the delegated constructor already
        // stored it.
        mContext = context;
    }

    public HomeMidStatusRefuseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // The returned view is this layout itself, since inflate attaches the layout to it;
        // lookups through view therefore search this view's own children.
        View view = inflate(getContext(), R.layout.view_home_mid_status_refuse, this);
        go_my_order = view.findViewById(R.id.go_my_order);
        go_my_order_ll = view.findViewById(R.id.go_my_order_ll);
        ivIcon = view.findViewById(R.id.iv_icon);
        tvInfo = view.findViewById(R.id.tv_info);
        go_my_order_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the plan screen from the stored context, with the order and product IDs
                // as they are at tap time.
                mContext.startActivity(RepayPlanActivity.getAcIntent(mContext,loanOrderId,loanProductId));
            }
        });
    }

    public void setLoanProductId(String loanProductId) {
        this.loanProductId = loanProductId;
    }

    /**
     * When isOrder is true, the link row replaces the info text and shows str. The icon changes
     * only if str equals the wait_repay_order or wait_repay_order_over string; any other text
     * keeps the previous icon. When isOrder is false, only the info text shows.
     */
    public void showRepayOrder(boolean isOrder, String str) {
        if (isOrder) {
            go_my_order_ll.setVisibility(VISIBLE);
            tvInfo.setVisibility(GONE);
            go_my_order.setText(str);
            // The emptiness check also guards against null before equals is called on str.
            if (!TextUtils.isEmpty(str)) {
                if (str.equals(mContext.getString(R.string.wait_repay_order))) {
                    ivIcon.setImageResource(R.mipmap.repay_other);
                } else if (str.equals(mContext.getString(R.string.wait_repay_order_over))){
                    ivIcon.setImageResource(R.mipmap.over_other);
                }
            }
        } else {
            go_my_order_ll.setVisibility(GONE);
            tvInfo.setVisibility(VISIBLE);
        }
    }

    public void setLoanOrderId(String loanOrderId) {
        this.loanOrderId = loanOrderId;
    }

}
