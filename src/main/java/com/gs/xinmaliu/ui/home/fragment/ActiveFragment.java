/*
 * Shows a paged, pull-to-refresh list of activity content fetched from the server under the
 * "content_activity" type, and opens a tapped item's link in a web view. The first page loads when
 * the view is created and on each pull-down, while load-more requests the next page. The fragment
 * keeps its own copy of the items in list alongside the adapter. currentPage names the next page
 * to request, and getInitData resets it to 1, so getInitData has to run before any load-more. Each
 * time the fragment becomes visible, the page is recorded for tracking.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.XLazyFragment;
import com.gs.xinmaliu.ui.home.adapter.ActiveAdapter;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActiveFragment extends XLazyFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.active_fragment_recyclerView)
    RecyclerView activeFragmentRecyclerView;
    @BindView(R.id.active_fragment_refreshLayout)
    SmartRefreshLayout activeFragmentRefreshLayout;

    private ActiveAdapter adapter;
    /**
     * Starts at 1 on each refresh and advances only after a non-empty page arrives, so a failed or
     * empty request asks for the same page next time.
     */
    private int currentPage;  //当前页码
    private int pageSize = 10;//分页大小
    /**
     * Mirror of the adapter's rows that onItemClick uses to look up a tapped item; it must be
     * cleared and filled in step with the adapter.
     */
    private List<GetContentInfoPageListBean.FrontendResource> list = new ArrayList<>();

    @Override
    protected void onCreateView() {
        initView();
        getInitData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the pager shows this fragment, the current page is saved for tracking and a
        // page-start event is sent.
        if (isVisibleToUser) {
            BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.activityPage);
            BuriedPointHelper.acquisition(BuriedPointConstant.activityPageStart);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    private void initView() {
        ivFinish.setVisibility(View.GONE);
        tvTitle.setText(mContext.getString(R.string.hot_spot_page));
        adapter = new ActiveAdapter(mContext);
        activeFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        activeFragmentRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
        // Lets the adapter show its empty view when it holds no rows.
        adapter.isUseEmpty(true);
        activeFragmentRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getInitData();
            }
        });
        activeFragmentRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                loadMoreData();
            }
        });
    }

    /**
     * Requests page 1 with size 10, both sent as strings, and replaces the whole list with the
     * result.
     */
    private void getInitData() {
        currentPage = 1;
        ApiImplement.getInstance(mContext).getContentInfoPageList("" + pageSize, "" + currentPage, "content_activity",
                new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {
                        GetContentInfoPageListBean responseBean = ((GetContentInfoPageListBean) baseResponseBean);
                        // Only a non-empty first page replaces the rows, so an empty answer keeps
                        // the old rows and shows a "no more" toast. Re-enabling load-more undoes a
                        // finished state left by an earlier last page, and currentPage becomes 2.
                        if (responseBean.getFrontendResources() != null && responseBean.getFrontendResources().size() > 0) {
                            list.clear();
                            list.addAll(responseBean.getFrontendResources());
                            adapter.replaceData(responseBean.getFrontendResources()); //设置列表数据
                            activeFragmentRefreshLayout.setLoadmoreFinished(false);
                            currentPage++;
                        } else {
                            UIUtils.showToastShort(mContext.getString(R.string.no_more));
                        }
                        // The refresh animation ends on success and on failure alike.
                        activeFragmentRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        activeFragmentRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Requests the page in currentPage and appends it; after a refresh currentPage is 2, so the
     * first load-more asks for page 2 with size 10.
     */
    private void loadMoreData() {
        ApiImplement.getInstance(mContext).getContentInfoPageList("" + pageSize, "" + currentPage, "content_activity",
                new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {
                        GetContentInfoPageListBean responseBean = ((GetContentInfoPageListBean) baseResponseBean);
                        // An empty or missing page marks load-more finished, which stops further
                        // pulls until the next refresh clears the flag.
                        if (responseBean.getFrontendResources() != null && responseBean.getFrontendResources().size() > 0) {
                            list.addAll(responseBean.getFrontendResources());
                            adapter.addData(responseBean.getFrontendResources());
                            currentPage++;
                        } else {
                            UIUtils.showToastShort(mContext.getString(R.string.no_more));
                            activeFragmentRefreshLayout.setLoadmoreFinished(true);
                        }
                        activeFragmentRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        activeFragmentRefreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bound check skips positions beyond the local list. The item's link opens in a web
        // view, and its resource number is sent with the click event.
        if (position < list.size()) {
            startActivity(WebViewBaseActivity.getAcIntent(mContext, list.get(position).getResourceLink()));
            BuriedPointHelper.acquisition(BuriedPointConstant.activityPageClick, null, "", list.get(position).getResourceNo());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active;
    }
}
