/*
 * Shows the voucher list screen. On creation it records the page for tracking, sets the title and
 * logs a view event. It closes itself when the back icon is tapped, or when a login or logout
 * event arrives on the event bus.
 */
package com.gs.xinmaliu.ui.own;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.utils.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的卡券列表
 */
public class VoucherActivity extends BaseActivity {
    /**
     * Filled in by VoucherActivity_ViewBinding, so the layout must contain both ids.
     */
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate() {
        //设置当前界面id
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.myVouchersPage);
        // Runs after the page is saved, so the view event is logged under this page.
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.my_vouchers));
        //我的卡券页面点击
        BuriedPointHelper.acquisition(BuriedPointConstant.myVouchersPageViewMyVouchers);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Handled on the main thread, so finish() runs on the UI thread. A null event or an empty name
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (null != event) {
            String eventTag = event.name;
            if (!TextUtils.isEmpty(eventTag)) {
                // These tags are compared as exact strings and must match what the poster sends.
                if (eventTag.equals("event_login")) {
                    //登录了，关闭当前界面
                    if (!isFinishing()) {
                        finish();
                    }
                } else if (eventTag.equals("event_login_out")) {
                    //退出登录，关闭当前界面
                    if (!isFinishing()) {
                        finish();
                    }
                }
                // Every non-empty tag is logged, including tags that match neither branch.
                LogUtils.getInstance().logE(TAG, "eventTag = " + eventTag);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher;
    }

    /**
     * Only the back icon is wired here, so the switch has just one case.
     */
    @OnClick({R.id.iv_finish})
    public void clickEvent(final View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
