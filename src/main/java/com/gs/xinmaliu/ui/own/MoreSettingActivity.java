/*
 * Runs the account's more-settings screen. It shows the app version, mirrors whether a gesture
 * password is stored and whether notifications are on, and lets the user log out or check for an
 * update. onResume re-reads stored state each time the screen comes back, so changes made in the
 * gesture or system settings screens show up here. An update check runs updateStgy, then downLoad
 * (the prompt), then updateApk (an RxJava download with a progress dialog), then installAPK.
 * Runtime permission requests re-enter that chain through onRequestPermissionsResult, using the
 * URL and file saved in fields. An "event_login" event delivered to onMessageEvent closes the
 * screen.
 */
package com.gs.xinmaliu.ui.own;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.ntfct.StgyBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.manager.UserStatusController;
import com.gs.xinmaliu.ui.lock.LockActivity;
import com.gs.xinmaliu.ui.lock.SetGestureActivity;
import com.gs.xinmaliu.ui.view.dialog.DownLoadDialog;
import com.gs.xinmaliu.ui.view.dialog.PromptDialog;
import com.gs.xinmaliu.utils.IOHelper;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.NotificationsUtils;
import com.gs.xinmaliu.utils.RxDownLoadManager;
import com.gs.xinmaliu.utils.RxHelper;
import com.gs.xinmaliu.utils.RxManager;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.VersionUtil;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.gs.xinmaliu.webhub.DeviceInfo;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields are filled, and the four clickable views wired to clickEvent, by
 * MoreSettingActivity_ViewBinding.
 */
public class MoreSettingActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.more_setting_tv_versionCode)
    TextView moreSettingTvVersionCode;
    @BindView(R.id.switchBtn)
    Switch switchBtn;
    @BindView(R.id.gesture_rl)
    RelativeLayout gestureRl;
    @BindView(R.id.gesture_tv)
    TextView gestureTv;
    @BindView(R.id.more_setting_btn_exitLogin)
    Button moreSettingBtnExitLogin;
    @BindView(R.id.check_version_rl)
    RelativeLayout checkVersionRl;
    @BindView(R.id.open_push)
    TextView openPush;
    @BindView(R.id.open_push_rl)
    RelativeLayout openPushRl;
    /**
     * Refreshed in every onResume from the system notification setting; clickEvent opens the
     * notification settings only while this is false.
     */
    private boolean notificationEnabled;
    /**
     * Set when the user is sent to notification settings, so that a later onResume that finds
     * notifications enabled records the agreePush buried point. Nothing resets it, so every later
     * resume with notifications on records it as well.
     */
    private boolean openPushClick;

    @Override
    protected void onCreate() {
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.myMoreSettingPage);
        initView();
        // downLoadDialog and rxManager are created here because onDestroy calls
        // rxManager.unRegister() without a null check.
        downLoadDialog = new DownLoadDialog(mContext);
        rxManager = new RxManager();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.more_setting));
        // A version string such as "2.3.1" is shown as "V 2.3.1".
        moreSettingTvVersionCode.setText("V " + new DeviceInfo(mContext).getAppVersion());
        BuriedPointHelper.acquisition(BuriedPointConstant.myMoreSettingPageViewMoreSetting);
        // The listener fires both on user taps and on the setChecked calls in onResume. onResume
        // sets BaseApplication.setGestureFlag to match before it checks the switch, so its own
        // setChecked calls fall through both branches and start nothing. For example, a flag of
        // true with setChecked(true) fails both tests.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on with no stored gesture opens SetGestureActivity to create
                // one. Turning it off while one exists opens LockActivity to confirm. The switch
                // is not reverted here; onResume resets it from stored state when the user
                // returns.
                if (isChecked && !BaseApplication.setGestureFlag) { // 开启
                    startActivity(new Intent(mContext, SetGestureActivity.class).setAction("modify"));
                } else if (BaseApplication.setGestureFlag && !isChecked) {
                    startActivity(new Intent(mContext, LockActivity.class).setAction("modify"));
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it may call finish(). Only "event_login" closes the screen,
     * and every non-empty event name is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (null != event && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_login")) {
                if (!isFinishing())
                    finish();
            }
            LogUtils.getInstance().logE(TAG, "eventTag = " + event.name);
        }
    }

    @OnClick({R.id.iv_finish, R.id.more_setting_btn_exitLogin, R.id.check_version_rl, R.id.open_push_rl})
    public void clickEvent(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_finish:
                finish();
                break;
            // Local logout happens only after the server call succeeds; on failure the user stays
            // logged in and sees a toast.
            case R.id.more_setting_btn_exitLogin:
                PromptDialog dialog = new PromptDialog(mContext);
                dialog.setContent(getString(R.string.do_you_confirm_login_out))
                        .setButtonLeft(getString(R.string.cancel))
                        .setButtonRight(getString(R.string.sure))
                        .setButtonBlue(false)
                        .setDialogClickInface(new PromptDialog.OnDialogClickInface() {
                            @Override
                            public void onClickLeft() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClickRight() {
                                ApiImplement.getInstance(mContext).customerLogout(new ApiImplement.OnApiImplementInface() {
                                    @Override
                                    public void onSuccess(BaseResponseBean baseResponseBean) {
                                        dialog.dismiss();
                                        // Local login state is cleared before "event_login_out" is
                                        // posted, and the screen closes last.
                                        UserStatusController.loginOut();
                                        BusFactory.getBus().post(new Event.TotalEvent("event_login_out"));
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String errorCode, String errorMsg) {
                                        UIUtils.showToastShort(getString(R.string.login_fail));
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.check_version_rl:
                updateStgy();
                break;
            case R.id.open_push_rl:
                // Tapping does something only while notifications are off; whether the user turned
                // them on is read in onResume when the screen returns.
                if (!notificationEnabled) {
                    NotificationsUtils.openNotificationSettings(MoreSettingActivity.this);
                    openPushClick = true;
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty stored user name means no one is logged in, so the screen closes. The rest of
        // onResume still runs before the activity goes away.
        String userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
        if (TextUtils.isEmpty(userName)) {
            finish();
        }
        notificationEnabled = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (notificationEnabled) {
            openPush.setText("开启");
            openPush.setTextColor(getResources().getColor(R.color.text_FF6F00));
        } else {
            openPush.setText("未开启");
            openPush.setTextColor(getResources().getColor(R.color.text_9B9B9B));
        }
        if (openPushClick && notificationEnabled) {
            BuriedPointHelper.acquisition(BuriedPointConstant.agreePush);
        }
        // Gesture passwords are stored per user under the key "gesturePassword" plus the user
        // name, and an empty value means none is set. The shared flag is written before setChecked
        // so that the switch listener sees matching state.
        String gesturePassword = SharedPreferencesUtil.getInstance().getString("gesturePassword" + userName, "");
        if (TextUtils.isEmpty(gesturePassword)) {
            BaseApplication.setGestureFlag = false;
            gestureTv.setText(R.string.gesture_open_tv);
            switchBtn.setChecked(false);
        } else {
            BaseApplication.setGestureFlag = true;
            gestureTv.setText(R.string.gesture_close_tv);
            switchBtn.setChecked(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends what rxManager holds, which includes the download subscription from updateApk. The
        // dialog is then cancelled and nulled, which is why every observer callback null-checks
        // downLoadDialog.
        rxManager.unRegister();
        if (downLoadDialog != null) {
            downLoadDialog.cancel();
            downLoadDialog = null;
        }
    }

    /**
     * Asks the server for the update strategy for the current version name. Any response that
     * passes the branches below hands the updateStgy's info text and URL to downLoad. A failure is
     * ignored, so a failed check gives the user no feedback.
     */
    private void updateStgy() {
        ApiImplement.getInstance(mContext).stgy("01010", VersionUtil.getVersionName(mContext), new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                StgyBean stgyBean = (StgyBean) baseResponseBean;
                if (stgyBean.getModel() != null) {
                    if (stgyBean.getModel().getRejectStgy() != null) {
                        // Traced through the branches: if isReject is "0", any updateStgy prompts.
                        // Otherwise, or when rejectStgy is absent, only an updateType of "1" or
                        // "2" prompts, and both hintType branches make the same call. For example,
                        // isReject "1" with updateType "3" shows nothing.
                        if ("0".equals(stgyBean.getModel().getRejectStgy().getIsReject()) && stgyBean.getModel().getUpdateStgy() != null) {//0不拒绝，1拒绝
                            downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                        } else if (stgyBean.getModel().getUpdateStgy() != null) {
                            if ("1".equals(stgyBean.getModel().getUpdateStgy().getUpdateType())) {//1强制更新
                                downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                            } else if ("2".equals(stgyBean.getModel().getUpdateStgy().getUpdateType())) {//2非强制更新
                                if ("2".equals(stgyBean.getModel().getUpdateStgy().getHintType())) {
                                    downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                } else {
                                    downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                }
                            }
                        }
                    } else {
                        if (stgyBean.getModel().getUpdateStgy() != null) {
                            if ("1".equals(stgyBean.getModel().getUpdateStgy().getUpdateType())) {//1强制更新
                                downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                            } else if ("2".equals(stgyBean.getModel().getUpdateStgy().getUpdateType())) {//2非强制更新
                                if ("2".equals(stgyBean.getModel().getUpdateStgy().getHintType())) {
                                    downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                } else {
                                    downLoad(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    private void downLoad(String content, final String downUrl) {
        if (!TextUtils.isEmpty(downUrl) && Patterns.WEB_URL.matcher(downUrl).matches() && downUrl.startsWith("http")) {
            PromptDialog dialog = new PromptDialog(mContext);
            dialog.setContent(content);
            dialog.setTitle(getString(R.string.find_new_version));
            dialog.setButtonBlue(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setButtonLeft(getString(R.string.update_now))
                    .setDialogClickInface(new PromptDialog.OnDialogClickInface() {
                        @Override
                        public void onClickLeft() {
                            dialog.dismiss();
                            updateApk(downUrl);
                        }

                        @Override
                        public void onClickRight() {
                        }
                    });
            dialog.show();
        }
    }

    private DownLoadDialog downLoadDialog;
    private RxManager rxManager;
    /**
     * Saves the URL and the target file in fields so that onRequestPermissionsResult can retry the
     * download or the install later.
     */
    private void updateApk(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        if (downLoadDialog == null) {
            downLoadDialog = new DownLoadDialog(mContext);
        }
        try {
            File file = IOHelper.makeFilePath(Environment.getExternalStorageDirectory().getPath() + "/temp/", downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1));
            this.file = file;
            // onStart shows the dialog when the subscription begins and onNext feeds it progress.
            // onComplete closes it, shows a toast and installs the file. onError only closes the
            // dialog, without a message.
            DisposableObserver disposable = new DisposableObserver<Integer>() {
                @Override
                public void onNext(Integer progress) {
                    if (downLoadDialog != null) {
                        downLoadDialog.setProgressData(progress);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (downLoadDialog != null) {
                        downLoadDialog.dismiss();
                    }
                }

                @Override
                public void onComplete() {
                    if (downLoadDialog != null) {
                        downLoadDialog.dismiss();
                    }
                    UIUtils.showToastCommon(mContext, getString(R.string.download_success));
                    installAPK(file);
                }

                @Override
                protected void onStart() {
                    super.onStart();
                    if (downLoadDialog != null) {
                        downLoadDialog.show();
                    }
                }
            };
            // The observer is registered before subscribing so that onDestroy can end it even in
            // the middle of a download; the compose step applies RxHelper's schedulers.
            rxManager.register(disposable);
            RxDownLoadManager.getInstance().downLoad(downLoadUrl, file)
                    .compose(RxHelper.<Integer>rxSchedulerHelper())
                    .subscribe(disposable);
        } catch (Exception e) {
            // Reached when building the target path or starting the download throws, for example
            // when the URL has no usable file name.
            e.printStackTrace();
            UIUtils.showToastShort(getString(R.string.download_apk_fail));
        }
    }

    /**
     * When none of the three storage or install permissions is granted, it requests the missing
     * ones and returns. onRequestPermissionsResult later calls it again with the saved file.
     */
    private void installAPK(File file) {
        // 判断版本是大于等于 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.REQUEST_INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
                checkRequiredPermission(REQUEST_INSTALL_ASK_PERMISSIONS);
                return;
            }
        }
        //对应用下载成功的进行安装操作
        if (!file.exists()) return;
        // A new task is needed because the installer is started through mContext as a separate
        // screen.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本是大于等于 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(mContext, "com.gs.xinmaliu.fileProvider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * The request codes tell onRequestPermissionsResult whether to resume the download or the
     * install.
     */
    private static final int REQUEST_DOWNLOAD_ASK_PERMISSIONS = 0X1001;
    private static final int REQUEST_INSTALL_ASK_PERMISSIONS = 0X1002;
    /**
     * The permissions this screen asks for before installing; checkRequiredPermission requests
     * only those not yet granted.
     */
    private static final String[] permissionsArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES};// 要申请的权限

    /**
     * Filled by checkRequiredPermission with permissions that are not yet granted, and passed as
     * an array to requestPermissions.
     */
    private List<String> permissionsList = new ArrayList<>();
    private File file;
    private String downLoadUrl;

    /**
     * Collects each permission from permissionsArray that is not granted, then requests them under
     * the given code. A code matching neither constant collects them but requests nothing.
     */
    private void checkRequiredPermission(int code) {
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (code == REQUEST_DOWNLOAD_ASK_PERMISSIONS) {
            // 申请权限
            ActivityCompat.requestPermissions(mContext, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_DOWNLOAD_ASK_PERMISSIONS); // 这个属性是返回回调判断的标识。
        } else if (code == REQUEST_INSTALL_ASK_PERMISSIONS) {
            ActivityCompat.requestPermissions(mContext, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_INSTALL_ASK_PERMISSIONS);
        }
    }

    //返回结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The pending step is retried once for each granted entry; for example, two of three
        // permissions granted makes installAPK run twice.
        switch (requestCode) {
            case REQUEST_DOWNLOAD_ASK_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        updateApk(downLoadUrl);
                    }
                }
                break;
            case REQUEST_INSTALL_ASK_PERMISSIONS:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        installAPK(file);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //跳转到应用市场给我们的应用打分
    private void giveMeScore() {
        // Opens a market search for this package name. If no app handles the market: URI,
        // startActivity throws and the toast tells the user.
        getPackageName();
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("market://search?q=" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            UIUtils.showToastCommon(mContext, "您的手机没有安装Android应用市场");
            e.printStackTrace();
        }
    }

}
