/*
 * Drives a phone-number and SMS-code login screen. Text and checkbox listeners call isCanCommit,
 * which enables the code button and the login button. A click on either button goes through
 * clickEvent and then getPermissions, which makes sure READ_PHONE_STATE is granted before it runs
 * getValidate or doLogin. getValidate asks the server for an SMS code and, on certain response
 * codes, reveals an image-captcha row that getCaptcha fills; the typed captcha answer is sent with
 * the next code request. The cleaned phone number lives in loginName, shared by getValidate,
 * getCaptcha and doLogin, and one CountDownTimer built in initData drives the 60-second resend
 * label until onDestroy cancels it.
 */
package com.gs.xinmaliu.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.cip.CustomerLoginBean;
import com.gs.xinmaliu.bean.cip.GetVerificationCodeBean;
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
import com.gs.xinmaliu.ui.lock.SetGestureActivity;
import com.gs.xinmaliu.ui.view.dialog.IOSPromptDialog;
import com.gs.xinmaliu.ui.view.edittext.AddSpaceTextWatcher;
import com.gs.xinmaliu.ui.view.edittext.EditTextChangeListener;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.Regutils;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.gaode.LocationHelper;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.gs.xinmaliu.webhub.DeviceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginActivity extends BaseActivity {
    /**
     * Each view field below is assigned by LoginActivity_ViewBinding and set back to null when it
     * unbinds, so none of them may be read after unbind.
     */
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.login_et_userName)
    EditText loginEtUserName;
    @BindView(R.id.login_et_validateCode)
    EditText loginEtValidateCode;
    @BindView(R.id.login_tv_getValidateCode)
    TextView loginTvGetValidateCode;
    @BindView(R.id.login_cb_protocol)
    CheckBox loginCbProtocol;
    @BindView(R.id.login_tv_protocol)
    TextView loginTvProtocol;
    @BindView(R.id.login_btn_commit)
    Button loginBtnCommit;
    @BindView(R.id.login_refreshLayout)
    SmartRefreshLayout loginRefreshLayout;
    @BindView(R.id.login_et_imageValidateCode)
    EditText loginEtImageValidateCode;
    @BindView(R.id.login_iv_imageValidateCode)
    ImageView loginIvImageValidateCode;
    @BindView(R.id.login_rel_imageValidateCode)
    RelativeLayout loginRelImageValidateCode;

    /**
     * 验证码计时
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds the phone field's mobile-number space type; since the field text may contain spaces,
     * every reader strips them with replaceAll before checking length or sending the number.
     */
    private AddSpaceTextWatcher phoneSpaceWatcher;
    /**
     * Phone number with spaces removed, written on each code or login click and on each captcha
     * load, so it reflects the field as of the latest of those events.
     */
    private String loginName;
    /**
     * Six-character SMS code captured on the login click and sent by doLogin.
     */
    private String verificationCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void onCreate() {
        // Records this page as the current one for the analytics helpers before the views are set
        // up.
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.loginPage);
        initView();
        // Builds the countdown timer, so getValidate and onDestroy can rely on it being non-null
        // afterwards.
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.login));
        StringBuffer stringBuffer = new StringBuffer();
        loginTvProtocol.setText(stringBuffer.append("我已同意《").append(getString(R.string.app_name)).append("用户协议》").toString());
        Spannable spanText = new SpannableString(loginTvProtocol.getText());
        // Colours from index 4 to the end: the text starts with four characters before the opening
        // bracket, so the bracket and everything after it turn blue while the leading words keep
        // the default colour.
        spanText.setSpan(new ForegroundColorSpan(Color.rgb(35, 114, 255)), 4, loginTvProtocol.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginTvProtocol.setText(spanText);
        phoneSpaceWatcher = new AddSpaceTextWatcher(loginEtUserName, 13);
        phoneSpaceWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        // Every edit of the phone number re-runs isCanCommit, so both buttons follow the input
        // live.
        loginEtUserName.addTextChangedListener(new EditTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                isCanCommit();
            }
        });

        // Edits of the SMS code also re-run isCanCommit, which needs exactly 6 characters here.
        loginEtValidateCode.addTextChangedListener(new EditTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                isCanCommit();
            }
        });


        // Ticking or unticking the agreement box re-evaluates the login button as well.
        loginCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCanCommit();
            }
        });
    }

    /**
     * 判断是否可以提交
     */
    private void isCanCommit() {
        //判断获取验证码按钮是否可用
        if (loginEtUserName.getText().toString()
                .replaceAll(" ", "").length() != 11) {
            // The code button depends only on length: "138 0013 8000" strips to 11 characters and
            // enables it, while any other length disables it; the format itself is checked by
            // Regutils.checkPhone on click.
            loginTvGetValidateCode.setEnabled(false);
        } else {
            loginTvGetValidateCode.setEnabled(true);
        }
        // Login needs all three: the agreement ticked, 11 phone characters and 6 code characters
        // after spaces are removed; a 5-digit code, for example, leaves the button disabled and
        // grey.
        boolean isOpenCommit = loginCbProtocol.isChecked()
                && loginEtUserName.getText().toString().replaceAll(" ", "").length() == 11
                && loginEtValidateCode.getText().toString().replaceAll(" ", "").length() == 6;
        //判断登录按钮是否可用
        if (isOpenCommit) {
            loginBtnCommit.setEnabled(true);
            loginBtnCommit.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg);

        } else {
            loginBtnCommit.setEnabled(false);
            loginBtnCommit.setBackgroundResource(R.drawable.share_no_radius_dd_bg);
        }
    }

    private void initData() {
        // 60 000 ms in total with a tick every 1000 ms; the one instance is built here and
        // restarted by start() for every resend.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so 59 400 ms shows "59s"; each tick
                // also disables and greys the button.
                loginTvGetValidateCode.setText(millisUntilFinished / 1000 + "s");
                loginTvGetValidateCode.setEnabled(false);
                loginTvGetValidateCode.setBackgroundResource(R.drawable.share_dd_radius_white_bg);
                loginTvGetValidateCode.setTextColor(UIUtils.getColor(R.color.text_99));
            }

            @Override
            public void onFinish() {
                // Restores the idle look; runs after the full 60 s, and from getValidate after
                // cancel().
                loginTvGetValidateCode.setEnabled(true);
                loginTvGetValidateCode.setText(getString(R.string.get_verification_code));
                loginTvGetValidateCode.setBackgroundResource(R.drawable.share_2372ff_radius_white_bg);
                loginTvGetValidateCode.setTextColor(UIUtils.getColor(R.color.text_2372FF));

            }
        };
        // Stores the product configuration string from ProductConfigureUtil under
        // PRODUCT_CONFIGURE each time this screen is created.
        SharedPreferencesUtil.getInstance().putString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
    }


    /**
     * Single handler for the six clickable views wired by LoginActivity_ViewBinding.
     */
    @OnClick({R.id.iv_finish, R.id.login_refreshLayout, R.id.login_tv_getValidateCode, R.id.login_tv_protocol, R.id.login_iv_imageValidateCode, R.id.login_btn_commit})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.login_tv_getValidateCode:
                // Reads the number again at click time, because the button can be enabled by a
                // number that has the right length but fails checkPhone.
                loginName = loginEtUserName.getText().toString().replaceAll(" ", "");
                if (!Regutils.checkPhone(loginName)) {
                    UIUtils.showToastShort("请填写正确的手机号");
                    // The SMS code field becomes editable only after a number passes checkPhone
                    // here, and is locked again when a check fails.
                    loginEtValidateCode.setEnabled(false);
                } else {
                    loginEtValidateCode.setEnabled(true);
                    // false selects getValidate once the phone-state permission is available.
                    getPermissions(false);
                }
                break;
            case R.id.login_tv_protocol:
                //跳转外链
                startActivity(WebViewBaseActivity.getAcIntent(mContext,
                        "https://h5.lender.example/fqzj/ver102/40160"));
                break;
            case R.id.login_btn_commit:
                // trim after the space removal also drops other leading or trailing whitespace,
                // such as tabs or newlines.
                loginName = loginEtUserName.getText().toString().replaceAll(" ", "").trim();
                verificationCode = loginEtValidateCode.getText().toString().replaceAll(" ", "");
                // Checks run in order, phone format first and then the agreement box; only when
                // both pass does the permission step lead to doLogin.
                if (!Regutils.checkPhone(loginName)) {
                    IOSPromptDialog dialog = new IOSPromptDialog(mContext);
                    dialog.setContent("请输入正确的手机号码")
                            .setButtonLeft("知道了")
                            .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                                @Override
                                public void onClickLeft() {
                                    loginEtUserName.requestFocus();
                                    // Acknowledging the bad-number dialog moves focus back to the
                                    // phone field and locks the code field.
                                    loginEtValidateCode.setEnabled(false);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                } else if (!loginCbProtocol.isChecked()) {
                    IOSPromptDialog dialog = new IOSPromptDialog(mContext);

                    // Unlike the phone dialog, this one can also be dismissed by tapping outside
                    // it.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setContent("请同意《分期专家用户协议》")
                            .setButtonLeft("知道了")
                            .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                                @Override
                                public void onClickLeft() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onClickRight() {
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                } else {
                    // true selects doLogin after the permission check.
                    getPermissions(true);
                }
                break;
            case R.id.login_refreshLayout:
                // Tapping the page background closes the soft keyboard.
                hideInputMethod();
                break;
            case R.id.login_iv_imageValidateCode:
                // Tapping the captcha image loads a new one.
                getCaptcha();
                break;
        }
    }

    /**
     * 调用接口，获取验证码
     */
    private void getValidate() {
        // Stops any running countdown and restores the idle look before a new request; start() on
        // success restarts it from 60 s.
        countDownTimer.cancel();
        countDownTimer.onFinish();

        // An empty captcha entry is sent as the empty string; any other entry is wrapped as JSON,
        // so ab12 becomes {"captcha":"ab12"}.
        String imageValidateCode = loginEtImageValidateCode.getText().toString();
        if (!TextUtils.isEmpty(imageValidateCode)) {
            imageValidateCode = "{\"captcha\":\"" + imageValidateCode + "\"}";
        }
        // Sends loginName as set by the click that led here.
        ApiImplement.getInstance(mContext).getVerificationCode(loginName, imageValidateCode, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                GetVerificationCodeBean codeBean = (GetVerificationCodeBean) baseResponseBean;
                // Only respCode 000000 starts the resend countdown; any other code leaves the
                // button in its idle state, so the user can retry at once.
                if ("000000".equals(codeBean.getRespCode())) {
                    //倒计时控制60s可重新获取
                    countDownTimer.start();
                    UIUtils.showToastShort("验证码已发送，请留意相关短信提醒");
                } else if ("215522".equals(codeBean.getRespCode())) {
                    // For 215522 the captcha row appears when checkItems is absent, or when its
                    // captchaFlag is "1"; a present checkItems with any other flag changes nothing
                    // on screen.
                    if (codeBean.getCheckItems()!=null){
                        if ("1".equals(codeBean.getCheckItems().getCaptchaFlag())){
                            loginRelImageValidateCode.setVisibility(View.VISIBLE);
                            getCaptcha();
                        }
                    }else {
                        loginRelImageValidateCode.setVisibility(View.VISIBLE);
                        getCaptcha();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // These seven failure codes reveal the captcha row, load a new image and show the
                // server's message; ""+msg prints "null" if no message came back.
                if ("215523".equals(code)
                        || "215521".equals(code)
                        || "215520".equals(code)
                        || "215106".equals(code)
                        || "215511".equals(code)
                        || "215512".equals(code)
                        || "215507".equals(code)) {
                    loginRelImageValidateCode.setVisibility(View.VISIBLE);
                    getCaptcha();
                    UIUtils.showToastShort(""+msg);
                }else {
                    // Any other failure shows only a generic retry message.
                    UIUtils.showToastShort("请求失败，请稍后重试");
                }

            }
        });
    }

    /**
     * 获取图形验证码
     */
    private void getCaptcha() {
        // Refreshes loginName from the field, so a captcha carries the number currently typed even
        // before any code request.
        loginName = loginEtUserName.getText().toString().replaceAll(" ", "");
        // The query carries the phone number, the device IP, a 240x96 image size, a reqSerial
        // value from DeviceInfo.getAppRandom and the login scene.
        String url = "https://webhub.captcha.example/webhub/captcha?"
                + "&domainId=GS001"
                + "&terminalChannel=M"
                + "&platformChannel=01010"
                + "&telephone=" + loginName
                + "&ip=" + new DeviceInfo(mContext).getIPAddress()
                + "&width=240&height=96"
                + "&reqSerial=" + new DeviceInfo(mContext).getAppRandom()
                + "&sceneType=customerLogin";
        // Disk and memory caches are both off, so each call downloads the image again rather than
        // reusing an earlier copy for the same URL.
        Glide.with(this).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .skipMemoryCache(true)//不使用内存缓存

                .into(loginIvImageValidateCode);
    }


    /**
     * Runs doLogin when isLogin is true and getValidate otherwise, but only with READ_PHONE_STATE
     * granted: if it is already granted the call is direct, and if not the permission is requested
     * first.
     */
    private void getPermissions(boolean isLogin) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // rxPermissions is inherited; each per-permission result arrives in onNext, which
            // ignores it.
            rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new Observer<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Permission permission) {
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // The decision is made in onComplete by asking the system again, so a grant in
                    // the prompt continues the flow and a denial shows a toast; if the stream ends
                    // in onError, neither call runs.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (isLogin) {
                            doLogin();
                        } else {
                            getValidate();
                        }
                    } else {
                        UIUtils.showToastShort("请开启相关权限");
                    }
                }
            });
        } else {
            if (isLogin) {
                doLogin();
            } else {
                getValidate();
            }
        }
    }

    /**
     * Starts location, then sends loginName and verificationCode from the login click along with
     * the device id held by BaseApplication.
     */
    private void doLogin() {
        //开启定位服务
        LocationHelper.startLocation();
        ApiImplement.getInstance(mContext).customerLogin(
                loginName, BaseApplication.aliyunDeviceId, verificationCode, new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean baseResponseBean) {
                        CustomerLoginBean customerLoginBean = (CustomerLoginBean) baseResponseBean;
                        // Order on success: open gesture setup with action "login", save the
                        // session, store the phone number, log the completion event, post
                        // event_login on the bus, then close this screen.
                        startActivity(new Intent(mContext, SetGestureActivity.class).setAction("login"));
                        //记录登录状态
                        UserStatusController.saveUserInfo(customerLoginBean);
                        SpUtil.putString(SharepreferencesConstant.USER_NAME, loginName);
                        BuriedPointHelper.acquisition(BuriedPointConstant.loginComplete);
                        BusFactory.getBus().post(new Event.TotalEvent("event_login"));
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Shows the server's message as it came; no field is cleared, so the user
                        // can correct the code and tap again.
                        UIUtils.showToastShort("" + msg);
                    }

                });
    }

    /**
     * 隐藏软键盘
     */
    private void hideInputMethod() {
        // Views in this window share one window token, so using the code field's token hides the
        // keyboard whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginEtValidateCode.getWindowToken(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so taps on empty
        // space close the keyboard; the null checks skip the case where nothing has focus or the
        // focused view has no window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    hideInputMethod();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
