/*
 * Shows the home-screen block for a user with no loan yet: a non-scrolling vertical list of
 * recommended loan products that sends a tapped product on to login, the lock screen or the loan
 * application. The constructors inflate the layout and wire the list and its click handler once.
 * The caller then feeds products through setProductBeans, which refills the list the adapter
 * already holds. A tap always saves the product type and records a click event before choosing a
 * screen from BaseApplication's login and gesture flags.
 */
package com.gs.xinmaliu.ui.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.PopularRecommendationProductBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.home.LoanApplyActivity;
import com.gs.xinmaliu.ui.home.adapter.PopularRecommendationProductAdapter;
import com.gs.xinmaliu.ui.lock.LockActivity;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户没有进行过任何借贷时
 */

public class HomeMidStatusLoanNewView extends LinearLayout {

    private static final String TAG = "HomeMidStatusLoanNewView";
    private RecyclerView popularRecommendationRecyclerView;
    /**
     * Backing list handed to the adapter at construction and never replaced, so setProductBeans
     * must change it in place for the adapter to see new items.
     */
    private List<PopularRecommendationProductBean> productBeans;
    private PopularRecommendationProductAdapter adapter;

    public HomeMidStatusLoanNewView(Context context) {
        super(context);
        initView();
    }

    public HomeMidStatusLoanNewView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeMidStatusLoanNewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Attaches the layout to this view, so the findViewById calls that follow can find the
        // RecyclerView; they depend on this running first.
        inflate(getContext(), R.layout.view_home_mid_status_loan_new, this);
        popularRecommendationRecyclerView = findViewById(R.id.popularRecommendationRecyclerView);
        productBeans = new ArrayList<>();
        adapter = new PopularRecommendationProductAdapter(productBeans);
        popularRecommendationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        popularRecommendationRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // enclosing scrolling container instead.
        popularRecommendationRecyclerView.setNestedScrollingEnabled(false);
        popularRecommendationRecyclerView.setHasFixedSize(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes productBeans directly, which works because it is the same
                // list the adapter draws from.
                PopularRecommendationProductBean bean = productBeans.get(position);
                if (bean != null) {
                    // The product type is stored before the login check, so it is saved even when
                    // the user is sent to log in first.
                    SharedPreferencesUtil.getInstance().putString("PRODUCT_TYPE", bean.getProductType());
                    BuriedPointHelper.acquisition(BuriedPointConstant.loanTypeClick);
                    //判断是否登录
                    if (BaseApplication.loginStatus) {
                        // Three outcomes: gesture set up and flag true opens the application with
                        // the product; gesture set up but flag false opens LockActivity with no
                        // product; gesture not set up opens the application straight away.
                        if (BaseApplication.setGestureFlag) {
                            if (BaseApplication.gestureFlag) {
                                Intent intent = new Intent(getContext(), LoanApplyActivity.class);
                                // NEW_TASK lets startActivity work when getContext() is not an
                                // Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(LoanApplyActivity.EXTRA_PRODUCT, bean);
                                getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), LockActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(getContext(), LoanApplyActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(LoanApplyActivity.EXTRA_PRODUCT, bean);
                            getContext().startActivity(intent);
                        }
                    } else {
                        // A user who is not logged in goes to LoginActivity and sees a short
                        // "please login" toast; the product is not passed along.
                        getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                        UIUtils.showToastShort(getContext().getString(R.string.please_login));
                    }
                }
            }
        });
    }

    /**
     * A null list is ignored and the current items stay. An empty list clears the rows. For
     * example, setting three beans and then null still shows three rows.
     */
    public void setProductBeans(List<PopularRecommendationProductBean> beans) {
        if (beans != null) {
            productBeans.clear();
            productBeans.addAll(beans);
            adapter.notifyDataSetChanged();
        }
    }
}
