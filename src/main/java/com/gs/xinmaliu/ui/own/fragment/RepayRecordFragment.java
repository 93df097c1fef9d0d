/*
 * Lists the repayment records of the loan order that the host RepayPlanActivity names. initView
 * reads the order and product ids and sets up the adapter with an empty-state view. getInitData
 * then sends a repayRecordQuery request and replaces the rows with the returned list, and
 * pull-to-refresh repeats the same request. Tapping a row does nothing, and load-more does nothing
 * either.
 */
package com.gs.xinmaliu.ui.own.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.RepayRecordQueryBean;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.ui.home.discover.SmartFragment;
import com.gs.xinmaliu.ui.own.RepayPlanActivity;
import com.gs.xinmaliu.ui.own.adapter.RepayRecordAdapter;
import com.gs.xinmaliu.ui.own.view.EmptyView;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RepayRecordFragment extends SmartFragment {

    @BindView(R.id.repay_record_fragment_recyclerView)
    RecyclerView repayRecordFragmentRecyclerView;

    private RepayRecordAdapter adapter;

    /**
     * A copy of the last non-empty response list, handed to the adapter.
     */
    private List<RepayRecordQueryBean.RepayRecordInfo> list = new ArrayList<>();

    private EmptyView emptyView;

    private String loanOrderId, loanProductId;

    public RepayRecordFragment() {

    }

    /**
     * The system recreates fragments through the empty constructor, so initView takes
     * refreshlayout from the host as well.
     */
    @SuppressLint("ValidFragment")
    public RepayRecordFragment(RefreshLayout refreshlayout) {
        this.refreshlayout = refreshlayout;
    }

    @Override
    protected void onCreateView() {
        // initView sets the ids and the adapter that getInitData uses, so it has to run first.
        initView();
        getInitData(refreshlayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repay_record;
    }

    private void initView() {
        loanOrderId = ((RepayPlanActivity) getActivity()).getLoanOrderId();
        loanProductId = ((RepayPlanActivity) getActivity()).getLoanProductId();
        // The RefreshLayout is taken from the host activity, so this also works after the system
        // recreates the fragment through the empty constructor.
        refreshlayout = getActivity().findViewById(R.id.repay_plan_refreshLayout);
        adapter = new RepayRecordAdapter();
        repayRecordFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //设置adapter
        repayRecordFragmentRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();

        emptyView = new EmptyView(mContext);
        emptyView.setBtGone();
        emptyView.setEmptyText(mContext.getString(R.string.no_repay_record));
        // Because the empty view is set here, the no-record text shows whenever the adapter holds
        // no rows.
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMore(final RefreshLayout refreshlayout) {
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        getInitData(refreshlayout);
    }

    /**
     * Every callback path calls finishRefresh, so the spinner stops after success, empty data or
     * failure.
     */
    private void getInitData(final RefreshLayout refreshlayout) {
        ApiImplement.getInstance(mContext).repayRecordQuery(loanProductId, loanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                RepayRecordQueryBean recordBean = (RepayRecordQueryBean) bean;
                List<RepayRecordQueryBean.RepayRecordInfo> list = recordBean.getRepayList();
                // A null or empty list only shows a toast, and the rows from the previous load
                // stay.
                if (list != null && list.size() > 0) {
                    // The list is cleared before the new records are added, so a refresh replaces
                    // the rows instead of adding to them.
                    RepayRecordFragment.this.list.clear();
                    RepayRecordFragment.this.list.addAll(list);
                    adapter.replaceData(RepayRecordFragment.this.list);
                    refreshlayout.setLoadmoreFinished(false);
                } else {
                    UIUtils.showToastShort(mContext.getString(R.string.no_more));
                }
                refreshlayout.finishRefresh();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed request only stops the spinner; the toast and the rows stay as they
                // were.
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound RecyclerView field to null once the fragment's view is gone.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
