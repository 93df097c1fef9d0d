/*
 * Shows the current instalment of a loan, reading only the first entry of its repay plan list.
 * setData always fills the amount, total and due-date header, then chooses one of three
 * arrangements by the loan order status string. Status 5 shows the unpaid amounts. Statuses 6 to 8
 * show tips that include a product name looked up in the stored product configuration. Statuses 9
 * to 11 show the paid amounts. Views are found once in initView and reused, so any view a branch
 * leaves untouched keeps its state from an earlier call.
 */
package com.gs.xinmaliu.ui.own.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.bean.lnea.LoanDetailQueryBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.DateUtils;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 还款计划
 * </pre>
 */
public class RepayPlanOtherProductView extends LinearLayout {
    /**
     * Kept from whichever constructor ran, and used for every string and colour lookup in setData.
     */
    private Context mContext;
    TextView tvAmounttv,tvAmount,tvRepaydate,tvTotalrepay,tvRepaycorpus,tvRepayinterest,tvRepaypenaltytv,tvRepaypenalty,tvRepaytip1,tvRepaytip2,tvRepaytip3;
    /**
     * Block toggled as a whole: visible for statuses 5 and 9 to 11, gone for 6 to 8.
     */
    View moneyDetailRl;
    /**
     * Row holding the penalty label and amount. Its visibility is changed only by setData's status
     * checks.
     */
    RelativeLayout tvRepaypenaltyrl;
    public RepayPlanOtherProductView(Context context) {
        super(context);
        mContext=context;
        initView();
    }

    /**
     * Delegates with default style 0 to the three-argument constructor, which stores the context
     * and inflates the layout.
     */
    public RepayPlanOtherProductView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        mContext=context;
    }

    public RepayPlanOtherProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        initView();
    }

    private void initView() {
        // Every field is assigned only here from the inflated view_repayplan_other layout, so this
        // must run before setData.
        inflate(getContext(), R.layout.view_repayplan_other, this);
        tvAmounttv = findViewById(R.id.tv_amounttv);
        tvAmount = findViewById(R.id.tv_amount);
        tvRepaydate = findViewById(R.id.tv_repaydate);
        tvTotalrepay = findViewById(R.id.tv_totalrepay);
        tvRepaycorpus = findViewById(R.id.tv_repaycorpus);
        tvRepayinterest = findViewById(R.id.tv_repayinterest);
        tvRepaypenaltyrl = findViewById(R.id.tv_repaypenaltyrl);
        tvRepaypenaltytv = findViewById(R.id.tv_repaypenaltytv);
        tvRepaypenalty= findViewById(R.id.tv_repaypenalty);
        tvRepaytip1 = findViewById(R.id.tv_repaytip1);
        tvRepaytip2= findViewById(R.id.tv_repaytip2);
        tvRepaytip3 = findViewById(R.id.tv_repaytip3);
        moneyDetailRl = findViewById(R.id.moneyDetailRl);

    }

    @SuppressLint("SetTextI18n")
    public void setData(LoanDetailQueryBean loanDetailQueryBean) {
        // Precondition: getRepayPlanList() must hold at least one entry, since an empty list makes
        // get(0) throw. This header amount takes the RMB_code string as a prefix, while the other
        // amounts take the RMB string as a suffix.
        tvAmount.setText(mContext.getString(R.string.RMB_code) +
                AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidTotalAmount()));
        String totalRepay =  AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getPayableTotalAmountContainPenalty()) + mContext.getString(R.string.RMB);
        tvTotalrepay.setText(totalRepay);
        // The due date arrives as a long and DateUtils turns it into a year-month-day string.
        tvRepaydate.setText(DateUtils.long2StringDate_YYYY_MM_DD(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentRepayDate()));

            // Status 5 labels the header return_amount and hides the penalty row and all three
            // tips.
            if("5".equals(loanDetailQueryBean.getLoanOrderStatus())){//5 待还款(本息费)(个人中心)
                moneyDetailRl.setVisibility(View.VISIBLE);
                tvAmounttv.setText(mContext.getString(R.string.return_amount));
                tvRepaypenaltyrl.setVisibility(View.GONE);
                tvRepaytip1.setVisibility(View.GONE);
                tvRepaytip2.setVisibility(View.GONE);
                tvRepaytip3.setVisibility(View.GONE);
                tvRepaycorpus.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidLoanAmount())+mContext.getString(R.string.RMB));
                tvRepayinterest.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidServiceAmount())+mContext.getString(R.string.RMB));
            } else if("6".equals(loanDetailQueryBean.getLoanOrderStatus()) ||
                    "7".equals(loanDetailQueryBean.getLoanOrderStatus()) ||
                    "8".equals(loanDetailQueryBean.getLoanOrderStatus())){//6逾期 7逾期还款中 8提前结清还款中
                // Overdue and early-settlement statuses hide the detail block and show all three
                // tips.
                moneyDetailRl.setVisibility(View.GONE);
                tvAmounttv.setText(mContext.getString(R.string.return_amount));
                //重要说明s
                tvRepaytip1.setVisibility(View.VISIBLE);
                tvRepaytip2.setVisibility(View.VISIBLE);
                tvRepaytip3.setVisibility(View.VISIBLE);
                // Reads the JSON list stored under PRODUCT_CONFIGURE, or the one the login screen
                // would store there while none is stored.
                String productConfigure = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE,ProductConfigureUtil.getProductConfigureInfo());
                // Parses the JSON into ProductConfigureInfoBean entries. The loop takes the first
                // entry whose loanProductId equals the loan's, and if none match, tip1 keeps
                // whatever text it already had.
                List<ProductConfigureInfoBean> list = new Gson().fromJson(productConfigure, new TypeToken<List<ProductConfigureInfoBean>>() {}.getType());
                for (ProductConfigureInfoBean bean: list) {
                    if(bean.getLoanProductId().equals(loanDetailQueryBean.getLoanProductId())){
                        String tip1 = mContext.getString(R.string.repay_plan_tip1);
                        String productName = bean.getProductConfigureInfo().getProductName();
                        String tip2 = mContext.getString(R.string.repay_plan_tip2);
                        // tip1 becomes repay_plan_tip1 + product name + repay_plan_tip2. The tip2
                        // and tip3 views only change visibility, so their text comes from the
                        // layout.
                        tvRepaytip1.setText(tip1+productName+tip2);
                        break;
                    }
                }
                //重要说明e
                tvRepaycorpus.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidLoanAmount())+mContext.getString(R.string.RMB));
                tvRepayinterest.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidServiceAmount())+mContext.getString(R.string.RMB));
                // Only plan statuses 1 and 3 change the penalty row. Any other plan status leaves
                // its visibility as it was before.
                if("1".equals(loanDetailQueryBean.getRepayPlanList().get(0).getRepayPlanStatus())){//1 当期未到期
                    tvRepaypenaltyrl.setVisibility(View.GONE);
                }else if("3".equals(loanDetailQueryBean.getRepayPlanList().get(0).getRepayPlanStatus())){//3 已逾期
                    tvRepaypenaltyrl.setVisibility(View.VISIBLE);
                    // The overdue penalty label and amount are both coloured text_FF1431.
                    tvRepaypenaltytv.setTextColor(ContextCompat.getColor(mContext, R.color.text_FF1431));
                    tvRepaypenaltytv.setText(mContext.getString(R.string.repay_penalty));
                    tvRepaypenalty.setTextColor(ContextCompat.getColor(mContext, R.color.text_FF1431));
                    // Chooses the penalty to show: empty when unpaid and paid are both 0, the paid
                    // amount when only unpaid is 0, otherwise the unpaid amount. For example,
                    // unpaid 0 and paid 12.5 shows 12.5 formatted by AccountUtil followed by RMB,
                    // while unpaid 3 and paid 12.5 shows 3.
                    String msg = loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidPenaltyAmount()==0
                            && loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidPenaltyAmount()==0
                            ? ""
                            :loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidPenaltyAmount()==0
                            ? AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidPenaltyAmount())+mContext.getString(R.string.RMB)
                            : AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidPenaltyAmount())+mContext.getString(R.string.RMB);
                    tvRepaypenalty.setText(msg);

                }
            } else if("9".equals(loanDetailQueryBean.getLoanOrderStatus()) ||
                    "10".equals(loanDetailQueryBean.getLoanOrderStatus()) ||
                    "11".equals(loanDetailQueryBean.getLoanOrderStatus())){//9 已结清(个人中心) 10已提前结清;11结清中(分隔符)(个人中心)
                // Settled statuses label the header return_totalamount and show paid principal and
                // service amounts rather than unpaid ones.
                moneyDetailRl.setVisibility(View.VISIBLE);
                tvAmounttv.setText(mContext.getString(R.string.return_totalamount));
                tvRepaytip1.setVisibility(View.GONE);
                tvRepaytip2.setVisibility(View.GONE);
                tvRepaytip3.setVisibility(View.GONE);
                tvRepaycorpus.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidLoanAmount())+mContext.getString(R.string.RMB));
                tvRepayinterest.setText(AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidServiceAmount())+mContext.getString(R.string.RMB));
                // Compares exactly with 0d, so any nonzero paid penalty, however small, shows the
                // row.
                if(0d == loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidPenaltyAmount()){//0 没有逾期费
                    tvRepaypenaltyrl.setVisibility(View.GONE);
                }else {
                    tvRepaypenaltyrl.setVisibility(View.VISIBLE);
                    // A settled penalty uses text_99 for the label and text_gray_33 for the
                    // amount, replacing any red left by an earlier overdue call.
                    tvRepaypenaltytv.setTextColor(ContextCompat.getColor(mContext, R.color.text_99));
                    tvRepaypenalty.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_33));
                    tvRepaypenaltytv.setText(mContext.getString(R.string.repay_penalty_no));
                    // The paid penalty is nonzero in this branch, so the empty case cannot occur.
                    // The result is the paid amount when unpaid is 0, and the unpaid amount
                    // otherwise.
                    String msg =loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidPenaltyAmount()==0
                            && loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidPenaltyAmount()==0
                            ? ""
                            :loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidPenaltyAmount()==0
                            ? AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentPaidPenaltyAmount())+mContext.getString(R.string.RMB)
                            : AccountUtil.doubleToStringWithPoint2Zero(loanDetailQueryBean.getRepayPlanList().get(0).getCurrentUnpaidPenaltyAmount())+mContext.getString(R.string.RMB);
                    tvRepaypenalty.setText(msg);
                }
            }
    }
}
