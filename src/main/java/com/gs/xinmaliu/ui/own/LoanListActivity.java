/*
 * Shows the user's loan orders in a pull-to-refresh list and opens a follow-up screen for the
 * tapped order. onCreate records the page, builds the list and adapter through initView, and then
 * fetches the orders. Each successful fetch replaces both the activity's own list and the adapter
 * data with the same orders, so an adapter position also indexes list. Login and logout events
 * close the screen.
 */
package com.gs.xinmaliu.ui.own;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.QueryLoanOrderBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.own.adapter.LoanListAdapter;
import com.gs.xinmaliu.ui.own.view.EmptyView;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：我的订单
 */
public class LoanListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.loan_list_recyclerView)
    RecyclerView loanListRecyclerView;
    @BindView(R.id.loan_list_refreshLayout)
    SmartRefreshLayout loanListRefreshLayout;
    /*空页面*/
    private EmptyView loanListEmptyView;
    /*列表适配器*/
    private LoanListAdapter adapter;
    /*分页参数*/
    private int currentPage;
    /**
     * pageSize and currentPage are not sent with the order request made in getInitData.
     */
    private int pageSize = 10;
    /*数据设置*/
    private List<QueryLoanOrderBean.LoanBaseInfoDto> list;

    @Override
    protected void onCreate() {
        //保存当前页埋点
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.myOrderPage);
        // initView must run before getInitData, because the request callback uses list, adapter
        // and the refresh layout that initView creates or configures.
        initView();
        getInitData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_list;
    }

    /**
     * 初始化view相关
     */
    private void initView() {
        tvTitle.setText(getString(R.string.my_order));
        //初始化列表
        initList();
        adapter = new LoanListAdapter();
        loanListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        loanListRecyclerView.setAdapter(adapter);
        //初始化空布局
        loanListEmptyView = new EmptyView(mContext);
        loanListEmptyView.setEmptyText(getString(R.string.no_order));
        // A pull-to-refresh reloads the whole order list through the same request used on first
        // load.
        loanListRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getInitData();
            }
        });
        //列表空布局、及点击事件
        adapter.isUseEmpty(true);
        adapter.setEmptyView(loanListEmptyView);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        //统计算点击代码
        BuriedPointHelper.acquisition(BuriedPointConstant.myOrderPageViewOrder);
    }

    /**
     * 列表初始化
     */
    private void initList() {
        list = new ArrayList<>();
    }

    /**
     * 获取列表数据
     */
    private void getInitData() {
        ApiImplement.getInstance(mContext).queryLoanOrder(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                QueryLoanOrderBean bean = (QueryLoanOrderBean) baseResponseBean;
                // A null result leaves both list and the adapter as they were; an empty one clears
                // them, so the empty view shows.
                if (bean.getLoanBaseInfo() != null) {
                    list.clear();
                    list.addAll(bean.getLoanBaseInfo());
                    adapter.replaceData(list);
                    currentPage++;
                }
                // Ends the refresh spinner whether or not orders were returned; the failure path
                // below does the same.
                loanListRefreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(String code, String error) {
                // Concatenating with an empty string means a null error message is shown as the
                // text null instead of throwing.
                UIUtils.showToastShort("" + error);
                loanListRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * 消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Events with a null or empty name are ignored entirely, including the log line below.
        if (event != null && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_login")) {
                //登录成功，
                if (!isFinishing()) {
                    finish();
                }
            } else if (event.name.equals("event_login_out")) {
                //推出登录
                if (!isFinishing()) {
                    finish();
                }
            }
            // Every non-empty event name is logged, even names that trigger no action.
            LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @OnClick(R.id.iv_finish)
    public void clickEvent(View view) {
        // Only iv_finish is bound to this method, so the default branch is not reached through the
        // binding.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //状态为12、2、13时进入借款详情，否则进入还款计划
        if ("12".equals(list.get(position).getLoanOrderStatus()) || "2".equals(list.get(position).getLoanOrderStatus()) || "13".equals(list.get(position).getLoanOrderStatus())) {
            // The order id is concatenated with an empty string to turn it into the String that
            // getAcIntent takes.
            startActivity(LoanDetailActivity.getAcIntent(mContext, list.get(position).getLoanOrderId() + "", list.get(position).getLoanProductId()));
        } else {
            startActivity(RepayPlanActivity.getAcIntent(mContext, list.get(position).getLoanOrderId() + "", list.get(position).getLoanProductId()));
        }
    }
}
