/*
 * Abstract base for list screens that pair a refresh layout with item clicks. It fixes the layout
 * resource and leaves view setup empty, and subclasses must supply refresh, load-more and
 * item-click handling around the shared refreshlayout field.
 */
package com.gs.xinmaliu.ui.home.discover;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.manager.XLazyFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 基于smartrefreshlayout刷新+recyclerview的基础封装
 */
public abstract class SmartFragment extends XLazyFragment implements BaseQuickAdapter.OnItemClickListener{

    protected RefreshLayout refreshlayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_comprehensive;
    }

    @Override
    protected void onCreateView() {

    }

    public abstract void onRefresh(RefreshLayout refreshlayout);

    public abstract void onLoadMore(RefreshLayout refreshlayout);


    @Override
    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
