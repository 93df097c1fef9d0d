/*
 * Runs the app's main screen: a view pager of four fragments driven by a bottom radio group, plus
 * handlers for bus events. onCreate builds the pager, wires the tab listener and asks for runtime
 * permissions. After that, tab taps, setPage and bus events all move the pager through the same
 * page indices, 0 to 3. The static currentPosition is the selected index, shared by the tab
 * listener and its login guard. A login event reports a device fingerprint and starts follow-up
 * requests, and back presses either pop the fragment back stack or need a second press within two
 * seconds to exit.
 */
package com.gs.xinmaliu.ui.home;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cn.tongdun.android.shell.FMAgent;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.broadcast.net.NetUtils;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.event.BaseEvent;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.manager.UserStatusController;
import com.gs.xinmaliu.ui.home.fragment.ActiveFragment;
import com.gs.xinmaliu.ui.home.fragment.DiscoverFragmentNew;
import com.gs.xinmaliu.ui.home.fragment.HomeFragmentNew;
import com.gs.xinmaliu.ui.home.fragment.OwnFragment;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.view.scrollview.NoScrollViewPager;
import com.gs.xinmaliu.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    public final static String HOME_HOME_ACTION = "home_first_action";
    public final static String HOME_INVESTMENT_ACTION = "home_investment_action";
    public final static String HOME_MORE_ACTION = "home_more_action";
    public final static String HOME_OWN_ACTION = "home_own_action";
    /**
     * Time window in milliseconds after a first back press during which a second press exits.
     */
    private static final int EXIT_TIME = 2000;
    /**
     * Index of the selected page. Because it is static, it outlives this activity instance and is
     * shared by every instance.
     */
    private static int currentPosition = 0;
    public static final String EVENT_GO_PAGE_DISCOVER = "eventGoPageDiscover";
    /**
     * Fingerprint from FMAgent.onEvent, kept after the first login event so that later login
     * events resend the same value.
     */
    private String blackBox;
    @BindView(R.id.home_viewpager)
    NoScrollViewPager homeViewpager;
    @BindView(R.id.home_rb_main)
    RadioButton homeRbMain;
    @BindView(R.id.home_rb_discover)
    RadioButton homeRbDiscover;
    @BindView(R.id.home_rb_active)
    RadioButton homeRbActive;
    @BindView(R.id.home_rb_own)
    RadioButton homeRbOwn;
    @BindView(R.id.home_rg)
    RadioGroup homeRg;
    private FragmentStatePagerAdapter mAdapter;
    private HomeFragmentNew homeFragmentNew;
    private ActiveFragment activeFragment;
    private OwnFragment ownFragment;
    private boolean doubleBackToExitPressedOnce = false;//双击退出
    private List<Fragment> fragmentArray = new ArrayList<>();
    private DiscoverFragmentNew discoverFragmentNew;
    @Override
    protected void onCreate() {
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.homePage);
        // initView runs first so the pager already has its adapter before the tab listener can
        // move it.
        initView();
        initData();
        initListener();
        myRequestPermissions();
    }

    private void myRequestPermissions() {
        // Requests all listed permissions together; RxPermissions emits one Boolean, which is true
        // only when every permission was granted.
        RxPermissions featurePermissions = new RxPermissions(this);
        featurePermissions.request(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BATTERY_STATS, Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CHANGE_NETWORK_STATE, Manifest.permission.CHANGE_CONFIGURATION,
                Manifest.permission.WAKE_LOCK, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.BROADCAST_SMS, Manifest.permission.BROADCAST_WAP_PUSH,
                Manifest.permission.RECEIVE_WAP_PUSH)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    private void initView() {
        /**
         * init view pager's data
         */
        // A rebuild (onBackPressed) replaces the four fragments, so the list starts empty.
        fragmentArray.clear();
        homeFragmentNew = new HomeFragmentNew();
        activeFragment = new ActiveFragment();
        ownFragment = new OwnFragment();
        discoverFragmentNew = new DiscoverFragmentNew();
        // The insertion order sets the page indices used by the tab listener and setPage: 0 home,
        // 1 discover, 2 active, 3 own.
        fragmentArray.add(homeFragmentNew);
        fragmentArray.add(discoverFragmentNew);
        fragmentArray.add(activeFragment);
        fragmentArray.add(ownFragment);
        // getItem returns the fragment objects already in the list and creates none, so page i is
        // always fragmentArray.get(i).
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentArray.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentArray.get(position);
            }
        };

        /**
         * 设置viewPager
         */
        homeViewpager.setOffscreenPageLimit(4);
        // With an offscreen limit of 4 and only four pages, each page stays attached once created.
        // The pager opens on page 0 without animation.
        homeViewpager.setAdapter(mAdapter);
        homeViewpager.setCurrentItem(0,false);
    }

    private void initListener() {
        /**
         * 底部栏状态切换事件
         */
        homeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to a page index; any other id leaves currentPosition
                // unchanged before the pager move at the end.
                switch (checkedId) {
                    case R.id.home_rb_main:
                        currentPosition = 0;
                        break;
                    case R.id.home_rb_discover:
                        currentPosition = 1;
                        break;
                    case R.id.home_rb_active:
                        currentPosition = 2;
                        break;
                    case R.id.home_rb_own:
                        // The own tab needs a logged-in user. Otherwise the previous tab is
                        // checked again, which re-enters this listener with that tab's id, and
                        // then the login screen opens. Example: at index 1, tapping own while
                        // logged out checks discover again, currentPosition stays 1, and the pager
                        // stays on page 1.
                        if (BaseApplication.loginStatus) {
                            currentPosition = 3;
                        } else {
                            if (currentPosition == 0) {
                                homeRbMain.setChecked(true);
                            } else if (currentPosition == 1) {
                                homeRbDiscover.setChecked(true);
                            } else if (currentPosition == 2) {
                                homeRbActive.setChecked(true);
                            }
                            UIUtils.showToastShort(getString(R.string.please_login));
                            startActivity(new Intent(mContext, LoginActivity.class));
                        }
                        break;
                }
                /**
                 * 进行viewPager的页面切换
                 */
                homeViewpager.setCurrentItem(currentPosition, false);
            }
        });
    }

    /**
     * Moves the pager and checks the matching tab. The check fires the tab listener, which sets
     * currentPosition to the same index, and for 3 while logged out its login guard applies.
     * Values outside 0 to 3 do nothing.
     */
    public void setPage(int page) {
        switch (page) {
            case 0:
                homeViewpager.setCurrentItem(0,false);
                homeRbMain.setChecked(true);
                break;
            case 1:
                homeViewpager.setCurrentItem(1,false);
                homeRbDiscover.setChecked(true);
                break;
            case 2:
                homeViewpager.setCurrentItem(2,false);
                homeRbActive.setChecked(true);
                break;
            case 3:
                homeViewpager.setCurrentItem(3,false);
                homeRbOwn.setChecked(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent totalEvent) {
        // Dispatches on the event name; a null event or an empty name is ignored.
        if (totalEvent != null && !TextUtils.isEmpty(totalEvent.name)) {
            if ("eventGoDiscover".equals(totalEvent.name)) {
                setPage(1);
            } else if ("eventGoHome".equals(totalEvent.name)) {
                setPage(0);
            } else if ("eventGoActive".equals(totalEvent.name)) {
                setPage(2);
            } else if ("event_login".equals(totalEvent.name)) {
                //TONGDUN SDK 上报设备指纹
                if (TextUtils.isEmpty(blackBox)) {// 若blackBox已被赋值，不需要再次调用FMAgent.onEvent
                    blackBox = FMAgent.onEvent(mContext);
                }
                // The blackBox is sent on every login event, whether it was just computed or
                // cached, and the response is not used.
                ApiImplement.getInstance(mContext).saveTongDunBlackBox(blackBox, new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {

                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
                // The token key is only submitted if the login flag is already set when this event
                // arrives.
                if (BaseApplication.loginStatus) {
                    submitTokenkey();
                }
                // 开通状态
                ApiImplement.getInstance(mContext).openProductBusiness(new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {
                    }

                    @Override
                    public void onFailure(String code, String msg) {

                    }
                });
            } else if ("event_login_out".equals(totalEvent.name)) {
                // After logout the home page is shown; checking the main tab also resets
                // currentPosition to 0 through the listener.
                setPage(0);
            }else if ("DISCOVER_LOAN".equals(totalEvent.name)||
                    "DISCOVER_CARD".equals(totalEvent.name)||
                    "DISCOVER_LOAN_REFUSE".equals(totalEvent.name)) {
                //去发现
                setPage(1);
            }
        }
    }

    /**
     * Only a non-null tokenKey, as left after the super call, is sent. The response is ignored.
     */
    @Override
    protected void submitTokenkey() {
        super.submitTokenkey();
        if (tokenKey != null) {
            ApiImplement.getInstance(mContext).setbaiqishi(tokenKey, new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean baseResponseBean) {
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        // Only the foreground instance re-posts, so an instance in the background stays quiet.
        if (mContext.equals(getForegroundActivity())) {
            BusFactory.getBus().post(new Event.TotalEvent("onNetworkDisConnected"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        // A GO_LOGIN notice logs the user out locally before it opens the login screen.
        if (baseEvent == null) return;
        if ("GO_LOGIN".equals(baseEvent.getNoticeAction())) {
            UserStatusController.loginOut();
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // The posted name spells "NetWork" with a capital W, unlike the disconnect name, so
        // subscribers must match each string exactly.
        if (mContext.equals(getForegroundActivity())) {
            BusFactory.getBus().post(new Event.TotalEvent("onNetWorkConnected"));
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the six ids that HomeActivity_ViewBinding looks up.
        return R.layout.activity_home;
    }

    @Override
    public void onBackPressed() {
        // The back stack depth decides the branch: at zero the pager itself is showing and the
        // double-press exit applies.
        int fragmentCount = getSupportFragmentManager().getBackStackEntryCount();
        if (fragmentCount <= 0) {
            // Trace: a first press sets the flag and shows the toast. A second press within
            // EXIT_TIME (2000 ms) finishes the activity and exits. After that delay the Handler
            // clears the flag, and the next press starts over.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                exitApp();
                return;
            }
            doubleBackToExitPressedOnce = true;
            UIUtils.showToastShort(getString(R.string.press_again_exit));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, EXIT_TIME);
        }
        // With one entry, popping it empties the stack, so the pages are rebuilt and the pager
        // returns to index 0. Deeper stacks are only popped.
        if (fragmentCount == 1) {
            super.onBackPressed();
            initView();
        } else if (fragmentCount > 1) {
            super.onBackPressed();
        }


    }

    private void initData() {

    }

}
