/*
 * Shows the repayment plan of one loan order as tabbed pages under a shared refresh layout. It is
 * started through getAcIntent, which packs the order and product ids that initData reads back.
 * initData must run before initView because the title lookup matches on loanProductId. A contract
 * link in the menu is shown on the first page, hidden on the second, and can be hidden for good
 * through hideContract; tapping it posts an event-bus event rather than opening anything. Login
 * and logout events close the screen.
 */
package com.gs.xinmaliu.ui.own;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.enums.RepayPlanTabEnums;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.own.adapter.RepayPlanPagerAdapter;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepayPlanActivity extends BaseActivity {
    private static final String TAG = "RepayPlanActivity";

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.repay_plan_tabLayout)
    TabLayout repayPlanTabLayout;
    @BindView(R.id.repay_plan_viewPager)
    ViewPager repayPlanViewPager;
    @BindView(R.id.repay_plan_refreshLayout)
    SmartRefreshLayout repayPlanRefreshLayout;

    /**
     * Exposes the ids read from the launch intent; each is null if the intent lacked that extra.
     */
    public String getLoanProductId() {
        return loanProductId;
    }

    public String getLoanOrderId() {
        return loanOrderId;
    }

    private String loanOrderId, loanProductId;
    private RepayPlanPagerAdapter adapter;

    /**
     * Once hideContract sets this flag, returning to the first page no longer brings the contract
     * link back.
     */
    private boolean isHide = false;

    /**
     * The extra keys used here must match the ones read in initData.
     */
    public static Intent getAcIntent(Context mContext, String loanOrderId, String loanProductId) {
        Intent intent = new Intent(mContext, RepayPlanActivity.class);
        intent.putExtra("loanOrderId", loanOrderId);
        intent.putExtra("loanProductId", loanProductId);
        return intent;
    }

    @Override
    protected void onCreate() {
        initData();
        initView();
    }

    private void initData() {
        loanOrderId = getIntent().getStringExtra("loanOrderId");
        loanProductId = getIntent().getStringExtra("loanProductId");
        isHide = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (event == null || TextUtils.isEmpty(event.name)) {
            return;
        }
        // Login and logout both close the screen, unless it is already finishing. Other names are
        // only logged.
        if (event.name.equals("event_login")) {
            if (!isFinishing()) finish();
        } else if (event.name.equals("event_login_out")) {
            if (!isFinishing()) finish();
        }
        LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // This default title is kept when no configuration entry matches the product id.
        tvTitle.setText(getString(R.string.app_name) + getString(R.string.repay_plan));
        // The product configuration is stored as a JSON list. The first entry whose loanProductId
        // matches replaces the title with its product name plus the plan label; with no match, the
        // title stays the app name plus the label. Until the login screen has stored it, the
        // configuration it would store is read.
        String productConfig = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
        Gson gson = new Gson();
        List<ProductConfigureInfoBean> list = gson.fromJson(productConfig, new TypeToken<List<ProductConfigureInfoBean>>() {
        }.getType());
        for (ProductConfigureInfoBean item : list) {
            if (item.getLoanProductId().equals(loanProductId)) {
                String productName = item.getProductConfigureInfo().getProductName();
                String repayPlanLabel = getString(R.string.repay_plan);
                tvTitle.setText(productName + repayPlanLabel);
                break;
            }
        }

        // The link starts out visible because the pager opens on page 0.
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText(getString(R.string.look_loan_contract));
        tvMenu.setTextColor(Color.parseColor("#2372ff"));
        // The refresh layout is passed to the adapter, which builds the pages from every
        // RepayPlanTabEnums value.
        adapter = new RepayPlanPagerAdapter(mContext, repayPlanRefreshLayout, RepayPlanTabEnums.values());
        repayPlanViewPager.setAdapter(adapter);
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter reports a data
        // change.
        repayPlanTabLayout.setupWithViewPager(repayPlanViewPager, true);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // destroy them.
        repayPlanViewPager.setOffscreenPageLimit(2);
        repayPlanViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 are handled, and any later page leaves the link as it
                // was.
                if (position == 0) {
                    if (!isHide) tvMenu.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    tvMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        repayPlanRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull to refresh is passed to the fragment at the current page index, so the
                // array from getFragments must line up with pager positions.
                adapter.getFragments()[repayPlanViewPager.getCurrentItem()].onRefresh(refreshLayout);
            }
        });
        // Allow load-more even when the content does not fill the screen
        repayPlanRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    }

    public void hideContract() {
        // The flag keeps the link hidden through later switches back to page 0.
        tvMenu.setVisibility(View.GONE);
        isHide = true;
    }

    @OnClick({R.id.iv_finish, R.id.tv_menu})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_menu:
                // The screen does nothing else on this tap, and any subscriber listening for this
                // event name handles it.
                BusFactory.getBus().post(new Event.TotalEvent("eventCheckLoanContract"));
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_repay_plan;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
