/*
 * Shows the repayment plan of one loan order, inside the host RepayPlanActivity, which supplies
 * the order and product ids. Each load or pull-to-refresh sends one loanDetailQuery request, and
 * its result drives two things. For one product id, the result becomes an expandable RecyclerView:
 * only parent rows are shown at first, and the matching child row is inserted under a parent when
 * it is tapped. For any other product, the whole response goes to RepayPlanOtherProductView. The
 * loan order status decides whether the bottom repay bar is shown and which amount and plan id the
 * repay button sends to RepayTypeActivity. An EventBus event looks up the loan contract and opens
 * its PDF in a web view.
 */
package com.gs.xinmaliu.ui.own.fragment;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.cip.QueryContractBean;
import com.gs.xinmaliu.bean.lnea.LoanDetailQueryBean;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.ui.home.discover.SmartFragment;
import com.gs.xinmaliu.ui.own.RepayPlanActivity;
import com.gs.xinmaliu.ui.own.adapter.MultipleItem;
import com.gs.xinmaliu.ui.own.adapter.RepayPlanAdapter;
import com.gs.xinmaliu.ui.own.view.EmptyView;
import com.gs.xinmaliu.ui.own.view.RepayPlanOtherProductView;
import com.gs.xinmaliu.ui.repay.RepayTypeActivity;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both buttons read the fields that getInitData fills, so a tap before the first successful load
 * sends null amounts.
 */
public class RepayPlanFragment extends SmartFragment {

    @BindView(R.id.repay_plan_fragment_recyclerView)
    RecyclerView repayPlanFragmentRecyclerView;
    @BindView(R.id.view_repayplan_otherproduct)
    RepayPlanOtherProductView viewRepayPlanOtherProduct;
    @BindView(R.id.repay_plan_fragment_btn_repay)
    Button repayPlanFragmentBtnRepay;
    @BindView(R.id.repay_plan_fragment_tv_repayAll)
    TextView repayPlanFragmentTvRepayAll;
    @BindView(R.id.repay_plan_fragment_lin_bottom)
    LinearLayout repayPlanFragmentLinBottom;

    private RepayPlanAdapter adapter;

    /**
     * One parent row per plan period, built in getInitData in the same order as the response's
     * plan list.
     */
    private List<MultipleItem> parentDataList = new ArrayList<>();

    /**
     * Child detail rows, kept outside the adapter and indexed like parentDataList; onItemClick
     * picks one with the parent row's getParent_position.
     */
    private List<MultipleItem> childDataList = new ArrayList<>();

    private List<LoanDetailQueryBean.RepayPlanInfoDto> list = new ArrayList<>();

    private EmptyView emptyView;

    private String loanOrderId, loanProductId;

    /**
     * The two amounts are strings formatted by AccountUtil: the loan's repay total for repay-all,
     * and the amount due now for the repay button.
     */
    private String loanContractNo, repayTotalAmount, currentUnpaidTotalAmount;

    private String status;

    /**
     * Stays 0 until a status-6 load finds a plan with plan status "1"; clickEvent treats 0 as
     * having no id.
     */
    private long repayPlanId;

    private String term;

    /**
     * Never assigned elsewhere in this class, so it is passed on unchanged to RepayTypeActivity.
     */
    private String termType = "";

    /**
     * True after a load with order status "7" or "8"; clickEvent then sends an empty plan id.
     */
    private boolean isOverDue = false;

    public RepayPlanFragment() {

    }

    /**
     * The system recreates fragments through the empty constructor, so initView takes
     * refreshlayout from the host as well.
     */
    @SuppressLint("ValidFragment")
    public RepayPlanFragment(RefreshLayout refreshlayout) {
        this.refreshlayout = refreshlayout;
    }

    /**
     * initView has to run first, because getInitData reads the ids and the adapter that it sets.
     */
    @Override
    protected void onCreateView() {
        initView();
        getInitData(refreshlayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repay_plan;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void initView() {
        // Both casts throw ClassCastException if the fragment is hosted by any activity other than
        // RepayPlanActivity.
        loanOrderId = ((RepayPlanActivity) getActivity()).getLoanOrderId();
        loanProductId = ((RepayPlanActivity) getActivity()).getLoanProductId();
        // This replaces any RefreshLayout passed to the constructor with the host's own view.
        refreshlayout = getActivity().findViewById(R.id.repay_plan_refreshLayout);

        adapter = new RepayPlanAdapter(parentDataList);
        repayPlanFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        repayPlanFragmentRecyclerView.setAdapter(adapter);
        // The fragment is its own item listener, so taps on rows reach onItemClick, which expands
        // and collapses them.
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();

        // The empty view is attached to the adapter only for the expandable-list product, in
        // getInitData.
        emptyView = new EmptyView(mContext);
        emptyView.setBtGone();
        emptyView.setEmptyText(mContext.getString(R.string.no_repay_plan));
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        getInitData(refreshlayout);
    }

    /**
     * Every callback path ends with finishRefresh on the given layout, so the refresh spinner
     * stops after success, empty data or failure.
     */
    private void getInitData(final RefreshLayout refreshlayout) {
        ApiImplement.getInstance(mContext).loanDetailQuery(loanProductId, loanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                // The views are unbound once the page is gone (onDestroyView).
                if (getView() == null) return;
                LoanDetailQueryBean loanDetailBean = (LoanDetailQueryBean) bean;
                List<LoanDetailQueryBean.RepayPlanInfoDto> list = loanDetailBean.getRepayPlanList();
                // With a null or empty plan list, only a toast is shown; the rows, amounts and bar
                // from the last load stay as they were.
                if (list != null && list.size() > 0) {
                    repayTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(loanDetailBean.getRepayTotalAmount());
                    status = loanDetailBean.getLoanOrderStatus();
                    // With no contract number, the host hides its contract entry.
                    if (TextUtils.isEmpty(loanDetailBean.getLoanContractNo())) {
                        ((RepayPlanActivity) mContext).hideContract();
                    } else {
                        loanContractNo = loanDetailBean.getLoanContractNo();
                    }
                    term = loanDetailBean.getPeriodsTerm() + "";
                    // Status "6": the first plan with plan status "1" supplies both the amount and
                    // the id for the repay button; if there is none, the earlier values are kept.
                    if ("6".equals(status)) {
                        isOverDue = false;
                        repayPlanFragmentLinBottom.setVisibility(View.VISIBLE);
                        repayPlanFragmentBtnRepay.setVisibility(View.VISIBLE);
                        for (int i = 0; i < loanDetailBean.getRepayPlanList().size(); i++) {
                            if ("1".equals(loanDetailBean.getRepayPlanList().get(i).getRepayPlanStatus())) {
                                currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(loanDetailBean.getRepayPlanList().get(i).getCurrentUnpaidTotalAmount());
                                repayPlanId = loanDetailBean.getRepayPlanList().get(i).getRepayPlanId();
                                break;
                            }
                        }
                    } else if ("7".equals(status) || "8".equals(status)) {
                        isOverDue = true;
                        repayPlanFragmentLinBottom.setVisibility(View.VISIBLE);
                        repayPlanFragmentBtnRepay.setVisibility(View.VISIBLE);
                        for (int i = 0; i < loanDetailBean.getRepayPlanList().size(); i++) {
                            if ("3".equals(loanDetailBean.getRepayPlanList().get(i).getRepayPlanStatus())) {
                                currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(loanDetailBean.getOverdueUnpaidTotalAmount());
                                break;
                            } else if ("1".equals(loanDetailBean.getRepayPlanList().get(i).getRepayPlanStatus())) {
                                currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(loanDetailBean.getRepayPlanList().get(i).getCurrentUnpaidTotalAmount());
                                break;
                            }
                        }
                    } else {
                        // Any other status hides the whole bar, including the repay button.
                        repayPlanFragmentLinBottom.setVisibility(View.GONE);
                        repayPlanFragmentBtnRepay.setVisibility(View.GONE);
                    }
                    // The empty view is set only in this branch, so only this product shows the
                    // no-plan text.
                    if ("KPLOAN-005".equals(loanDetailBean.getLoanProductId())) {
                        adapter.setEmptyView(emptyView);
                        adapter.isUseEmpty(true);
                        parentDataList.clear();
                        childDataList.clear();
                        for (int i = 0; i < loanDetailBean.getRepayPlanList().size(); i++) {
                            // Passing i puts the index into the parent row, and that index later
                            // finds this plan's child at the same position in childDataList.
                            parentDataList.add(loanDetailBean.getRepayPlanList().get(i).getParentMultipleItem(i));
                            childDataList.add(loanDetailBean.getRepayPlanList().get(i).getChildMultipleItem());
                        }
                        adapter.setTotalPeriods(loanDetailBean.getPeriodsTotal());
                        adapter.replaceData(parentDataList);
                    } else {
                        // When the bar is visible, the repay-all text is made INVISIBLE, not GONE,
                        // so it keeps its space in the bar.
                        viewRepayPlanOtherProduct.setVisibility(View.VISIBLE);
                        if (repayPlanFragmentLinBottom.getVisibility() == View.VISIBLE) {
                            repayPlanFragmentTvRepayAll.setVisibility(View.INVISIBLE);
                        }
                        viewRepayPlanOtherProduct.setData(loanDetailBean);
                    }
                    refreshlayout.setLoadmoreFinished(false);
                } else {
                    UIUtils.showToastShort(mContext.getString(R.string.no_more));
                }
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Rotates the view from one angle to another over 500 ms, slowing down at the end: 0 to 180
     * marks a row as expanded, 180 to 0 as collapsed.
     */
    private void rotationExpandIcon(View view, float from, float to) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setRotation((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int nextPosition = position + 1;
        // item type 1 is a parent row, 2 is its expanded child row
        if (MultipleItem.PARENT == ((MultipleItem) adapter.getData().get(position)).getItemType()) {
            if (nextPosition < adapter.getData().size()) {
                if (MultipleItem.CHILD == ((MultipleItem) adapter.getData().get(nextPosition)).getItemType()) {
                    adapter.remove(nextPosition);
                    rotationExpandIcon(view.findViewById(R.id.item_repay_plan_parent_iv_arrow), 180f, 0f);
                } else {
                    if (childDataList != null) {
                        adapter.addData(nextPosition, childDataList.get(((MultipleItem) adapter.getData().get(position)).getParent_position()));
                    }
                    rotationExpandIcon(view.findViewById(R.id.item_repay_plan_parent_iv_arrow), 0f, 180f);
                }
            } else if (nextPosition == adapter.getData().size()) {
                if (childDataList != null) {
                    adapter.addData(nextPosition, childDataList.get(((MultipleItem) adapter.getData().get(position)).getParent_position()));
                    repayPlanFragmentRecyclerView.scrollToPosition(nextPosition);
                }
                rotationExpandIcon(view.findViewById(R.id.item_repay_plan_parent_iv_arrow), 0f, 180f);
            }
        }
    }

    /**
     * Runs on the main thread, and reacts only to events named "eventCheckLoanContract".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (null != event && !TextUtils.isEmpty(event.name) && event.name.equals("eventCheckLoanContract")) {
            checkLoanContract();
        }
    }

    /**
     * Uses the contract number from the last loan detail load. Only a contract status of "FINISH"
     * opens viewpdfUrl. Any other status, a failed request or a missing number shows the
     * cannot-view toast.
     */
    private void checkLoanContract() {
        if (!TextUtils.isEmpty(loanContractNo)) {
            ApiImplement.getInstance(mContext).queryContract(loanContractNo, new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean bean) {
                    QueryContractBean result = (QueryContractBean) bean;
                    if ("FINISH".equals(result.getStatus())) {
                        startActivity(WebViewBaseActivity.getAcIntent(mContext, result.getViewpdfUrl()));
                    } else {
                        UIUtils.showToastShort(mContext.getString(R.string.cannot_view_now));
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    UIUtils.showToastShort(mContext.getString(R.string.cannot_view_now));
                }
            });
        } else {
            UIUtils.showToastShort(mContext.getString(R.string.cannot_view_now));
        }
    }

    @OnClick({R.id.repay_plan_fragment_tv_repayAll, R.id.repay_plan_fragment_btn_repay})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.repay_plan_fragment_tv_repayAll:
                // Repay-all sends an empty plan id and the loan's repay total.
                startActivity(RepayTypeActivity.getReturnIntent(mContext, loanOrderId, "", term, termType, repayTotalAmount, loanProductId));
                break;
            case R.id.repay_plan_fragment_btn_repay:
                String repayPlanIdStr = "";
                // Example: at status "6" with plan id 42, "42" is sent. At status "7", an empty
                // string is sent whatever the id is.
                if (repayPlanId != 0) {
                    repayPlanIdStr = repayPlanId + "";
                }
                if (isOverDue) {
                    repayPlanIdStr = "";
                }
                startActivity(RepayTypeActivity.getReturnIntent(mContext, loanOrderId, repayPlanIdStr, term, termType, currentUnpaidTotalAmount, loanProductId));
                break;
        }
    }

    /**
     * Unbinding sets the bound view fields to null; the getView check in onSuccess keeps a late
     * response from using them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
