/*
 * Shows the home-screen block for a signed-out user: a vertical list of content items supplied
 * through setData. The adapter is created empty in initView with a load animation enabled. A tap
 * reports only the item position to an optional OnHomeMidViewClickInface, so the caller has to map
 * that position back to its own data.
 */
package com.gs.xinmaliu.ui.home.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;
import com.gs.xinmaliu.ui.home.adapter.HomeMidStatusUnLoginAdapter;
import com.gs.xinmaliu.ui.home.inface.OnHomeMidViewClickInface;

import java.util.ArrayList;
import java.util.List;

/**
 * 未登录时 中间状态view
 */

public class HomeMidStatusUnLoginView extends LinearLayout {

    private OnHomeMidViewClickInface onHomeMidViewClickInface;
    private RecyclerView home_mid_status_un_login_recycle;
    private Context mContext;
    private List<GetContentInfoPageListBean.FrontendResource> list;
    private HomeMidStatusUnLoginAdapter adapter;

    public HomeMidStatusUnLoginView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeMidStatusUnLoginView(Context context, @Nullable AttributeSet attrs) {
        // Style 0 is passed to the three-argument constructor, which does the inflation and setup.
        this(context, attrs, 0);
        mContext = context;
    }

    public HomeMidStatusUnLoginView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_home_mid_status_un_login, this);
        home_mid_status_un_login_recycle = findViewById(R.id.home_mid_status_un_login_recycle);
        initData();
        // Created without data; rows appear only after setData hands items to the adapter.
        adapter = new HomeMidStatusUnLoginAdapter();
        home_mid_status_un_login_recycle.setLayoutManager(new LinearLayoutManager(mContext));
        home_mid_status_un_login_recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index goes to the listener, and nothing happens if no listener is
                // attached.
                if (onHomeMidViewClickInface != null) {
                    onHomeMidViewClickInface.hotNewsItem(position);
                }
            }
        });
        adapter.openLoadAnimation();
        // Lets the adapter show an empty view when it has no items; this takes effect only if an
        // empty view has been given to the adapter.
        adapter.isUseEmpty(true);
    }

    private void initData() {
        list = new ArrayList<>();
    }


    /**
     * replaceData swaps the adapter's current items for the given list and redraws, so each call
     * shows only the latest data.
     */
    public void setData(List<GetContentInfoPageListBean.FrontendResource> list) {
        adapter.replaceData(list);
    }

    public void setOnHomeMidViewClickInface(OnHomeMidViewClickInface onHomeMidViewClickInface) {
        this.onHomeMidViewClickInface = onHomeMidViewClickInface;
    }

}
