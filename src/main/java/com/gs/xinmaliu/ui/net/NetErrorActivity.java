/*
 * Screen with a refresh text and a refresh layout that closes itself once the network comes back;
 * its onCreate and disconnect callbacks do nothing.
 */
package com.gs.xinmaliu.ui.net;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.broadcast.net.NetUtils;
import com.gs.xinmaliu.manager.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NetErrorActivity extends BaseActivity {

    @BindView(R.id.net_error_tv_refresh)
    TextView netErrorTvRefresh;

    @BindView(R.id.net_error_refreshLayout)
    SmartRefreshLayout netErrorRefreshLayout;

    @Override
    protected void onCreate() {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Finishes only when this page is what getForegroundActivity returns, so an instance
        // sitting behind other screens stays open.
        if (mContext.equals(getForegroundActivity())) {
            Log.e("NetError", "NetError最前");
            finish();
        }
    }

    @OnClick({R.id.net_error_tv_refresh})
    public void clickEvent(View view) {
        view.getId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_error;
    }

}
