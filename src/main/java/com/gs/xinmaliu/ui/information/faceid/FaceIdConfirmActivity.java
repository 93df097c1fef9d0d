/*
 * Runs the second half of face verification: it takes the front ID card photo passed in as the
 * "idcardImg" extra, uploads it as Base64 and fills the name and number fields from the
 * recognition result. Meanwhile a background thread fetches the liveness-detection license for
 * this device's UUID and reports back through mHandler. Tapping commit opens LivenessActivity once
 * the license is held, or requests the license again first. A successful detection returns the
 * best face image and the delta signature, which are uploaded with the edited name and ID number.
 * The outcome is posted on the event bus as eventFaceIdSuccess or eventFaceIdFail, and the page
 * closes.
 */
package com.gs.xinmaliu.ui.information.faceid;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnea.IdcardUploadBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.view.dialog.LoadingDialog;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.face.Base64ImgUtil;
import com.gs.xinmaliu.utils.gaode.LocationHelper;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.megvii.livenesslib.util.SharedUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 脸部认证信息确认页面
 */

public class FaceIdConfirmActivity extends BaseActivity {
    //跳转到活体检测页面
    private static final int PAGE_INTO_LIVENESS = 1001;
    /**
     * Persists the language last applied by showLanguage under the key "language"; onResume
     * compares it with the system locale.
     */
    private SharedUtil mSharedUtil;
    /**
     * Device identifier passed to the license request; it is assigned in onCreate before
     * netWorkWarranty starts the thread that reads it.
     */
    private String uuid;
    /**
     * Chooses which success message the license thread sends: 1 (set the flag only) while true, 3
     * (set the flag and open detection) once false. It also decides whether message 2 shows a
     * toast, and nothing sets it back to true.
     */
    private boolean isInitNet = true;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.face_id_confirm_et_name)
    EditText faceIdConfirmEtName;
    @BindView(R.id.face_id_confirm_iv_nameEdit)
    ImageView faceIdConfirmIvNameEdit;
    @BindView(R.id.face_id_confirm_et_number)
    EditText faceIdConfirmEtNumber;
    @BindView(R.id.face_id_confirm_iv_numberEdit)
    ImageView faceIdConfirmIvNumberEdit;
    @BindView(R.id.face_id_confirm_tv_commit)
    TextView faceIdConfirmTvCommit;
    private String userName;//认证唯一标识：姓名
    private String idCard;//身份证号
    private String delta;//数据签名
    /**
     * Base64 text of the ID card photo sent to idcardUpload.
     */
    private String frontPhotoBase64;
    private String dataPhotoBase64;//活体检测返回的最佳人脸照片
    /**
     * Loading dialog for the ID card upload; onDestroy also dismisses it if it is still showing.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate() {
        initView();
        uuid = ConUtil.getUUIDString(mContext);
        mSharedUtil = new SharedUtil(mContext);
        netWorkWarranty();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.authentication));

    }

    private void initData() {
        // The same extra is read again on the next lines. When it is absent, the page stays open
        // with only a failure toast, and this method leaves the name and number fields unfilled.
        byte[] byteArray = getIntent().getByteArrayExtra("idcardImg");
        Log.w("idcardImgData", getIntent().getByteArrayExtra("idcardImg") == null ? "idcardImgData是空的" :
                "idcardImgData有数据..." + getIntent().getByteArrayExtra("idcardImg"));
        if (getIntent().getByteArrayExtra("idcardImg") != null) {
            frontPhotoBase64 = Base64ImgUtil.byte2Base64String(byteArray);
            // Touches outside the dialog do not close it; only the success callback dismisses it.
            dialog = LoadingDialog.createDialog(mContext);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            ApiImplement.getInstance(mContext).idcardUpload("finance", "faceid", "android_idCard",
                    frontPhotoBase64, new ApiImplement.OnApiImplementInface() {
                        @Override
                        public void onSuccess(BaseResponseBean responseBean) {
                            // The response is cast to IdcardUploadBean. A null model means no name
                            // or number came back, so the page shows the server message and
                            // closes.
                            IdcardUploadBean idcardUploadBean = (IdcardUploadBean) responseBean;
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (idcardUploadBean.getModel() != null) {
                                faceIdConfirmEtName.setText(idcardUploadBean.getModel().getName());
                                faceIdConfirmEtNumber.setText(idcardUploadBean.getModel().getCertid());

                            } else {
                                UIUtils.showToastShort("" + idcardUploadBean.getMsg());
                                finish();
                            }

                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            UIUtils.showToastShort("" + msg);
                            // Failure closes the page while the loading dialog may still be
                            // showing; onDestroy dismisses it.
                            finish();
                        }
                    });
        } else {
            Log.w("idcardImgData", "idcardImgData是空的");
            UIUtils.showToastShort(getString(R.string.ocr_authenticate_fail));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: with "zh" stored and a system language of "en", showLanguage("en") runs; with
        // "en" stored and "en" on the system, nothing changes.
        String currentLanguage = mSharedUtil.getStringValueByKey("language");
        String localLanguage = getResources().getConfiguration().locale.getLanguage();
        if (!localLanguage.equals(currentLanguage)) {

            showLanguage(localLanguage);
        }
    }

    /*
     *切换语言
     */
    protected void showLanguage(String language) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Only "zh" selects Simplified Chinese. Any other code, e.g. "fr", applies English but
        // still saves "fr", so the next onResume sees a match and skips the update.
        if (language.equals("zh")) {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;

        } else {
            configuration.locale = Locale.ENGLISH;
        }
        // The new locale affects later resource lookups; text already set on views is not reloaded
        // by this call.
        resources.updateConfiguration(configuration, dm);
        mSharedUtil.saveStringValue("language", language);
    }

    /*
    *活体检测权限认证
    */
    private void netWorkWarranty() {

        // The license request runs on its own thread and hands its result to mHandler, so the flag
        // changes and the LivenessActivity launch happen on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(mContext);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(mContext);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(uuid);

            /*
            *大于0表示成功获取到权限
             */
                if (licenseManager.checkCachedLicense() > 0) {
                    // Example: the first request from onCreate with a valid license sends 1; a
                    // request made after a commit tap has set isInitNet false sends 3.
                    if (isInitNet) {
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }

                } else {
                    mHandler.sendEmptyMessage(2);
                }

            }
        }).start();
    }

    /**
     * Written only in mHandler and read only in clickEvent. It stays false after a failed startup
     * request until a retry succeeds.
     */
    private boolean isNetWorkWarrantySuccess = false;   //默认权限获取失败

    /**
     * 接收子线程传回的数据，在这里对主页面的内容进行设置
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 means a license was obtained by the startup request, 2 means no
            // license, and 3 means a license was obtained by a retry. A failed startup request
            // stays silent; only a failed retry clears the flag and shows the toast.
            switch (msg.what) {
                case 1:
                    isNetWorkWarrantySuccess = true;
                    break;
                case 2:
                    if (!isInitNet) {
                        isNetWorkWarrantySuccess = false;
                        UIUtils.showToastShort(getString(R.string.ocr_get_face_auth_fail_and_retry));
                    }
                    break;
                case 3:
                    isNetWorkWarrantySuccess = true;
                    startActivityForResult(new Intent(mContext, LivenessActivity.class), PAGE_INTO_LIVENESS);
                    break;
            }
        }
    };

    @OnClick({R.id.iv_finish, R.id.face_id_confirm_iv_nameEdit, R.id.face_id_confirm_iv_numberEdit, R.id.face_id_confirm_tv_commit})
    public void clickEvent(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.face_id_confirm_tv_commit:
                // Without a license, the tap restarts the license request in retry mode
                // (isInitNet false): message 3 then opens detection itself, and a failure shows
                // the retry toast.
                if (isNetWorkWarrantySuccess) {
                    startActivityForResult(new Intent(mContext, LivenessActivity.class), PAGE_INTO_LIVENESS);
                    BuriedPageHelper.saveCurrentPageUrl("00804"); // 埋点 点进“开始检测”到活体检测之前页面
                } else {
                    isInitNet = false;
                    netWorkWarranty();
                }
                break;
        }
    }

    /**
     * 后台OCR
     * 人脸识别通过后上传最佳人脸图片和此次交互过程的签名
     */
    private void uploadFaceOcr() {
        LocationHelper.startLocation();
        // The map is final so that both callbacks can fill it: success records eventStatus "1" and
        // failure records "0" under event 0080002.
        final Map<String, String> map = new HashMap<String, String>();
        ApiImplement.getInstance(mContext).faceidUpload("finance", "faceid", "android_faceid",
                dataPhotoBase64, userName, idCard, delta, new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean responseBean) {
                        UIUtils.showToastShort(getString(R.string.ocr_authenticate_pass));
                        map.put("eventStatus", "1");
                        BuriedPointHelper.acquisition("0080002", map);
                        // FaceIdPromptActivity finishes itself on this event, so both pages of the
                        // flow close.
                        BusFactory.getBus().post(new Event.TotalEvent("eventFaceIdSuccess"));
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        map.put("eventStatus", "0");
                        BuriedPointHelper.acquisition("0080002", map);
                        // Error code 060012 gets the incomplete-authentication message; every
                        // other failure gets the refusal message.
                        if ("060012".equals(errorCode)) {
                            UIUtils.showToastShort(getString(R.string.ocr_authenticate_un_complete));
                        } else {
                            UIUtils.showToastShort(getString(R.string.ocr_authenticate_refuse));
                        }
                        BusFactory.getBus().post(new Event.TotalEvent("eventFaceIdFail"));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The page mark is saved for any result of the detection request, including a cancelled
        // one.
        if (requestCode == PAGE_INTO_LIVENESS) {
            BuriedPageHelper.saveCurrentPageUrl("00805"); // 埋点 活体检测后页面
        }
        /*
        *获取到检测结果、image（最佳人脸）、delta签名
         */
        if (requestCode == PAGE_INTO_LIVENESS && resultCode == RESULT_OK) {
            // The extra is compared with the resource id R.string.verify_success, not with a
            // string's text; an absent extra reads as 998.
            if (data.getIntExtra("resultcode", 998) == R.string.verify_success) {

                delta = data.getStringExtra("delta");
                byte[] bytes = data.getByteArrayExtra("image_best");
                dataPhotoBase64 = Base64ImgUtil.byte2Base64String(bytes);
                // All ASCII spaces are removed, e.g. "110101 1990" becomes "1101011990". The
                // fields' current text is used, so any edits the user made after recognition are
                // what gets uploaded.
                userName = faceIdConfirmEtName.getText().toString().replaceAll(" ", "");
                idCard = faceIdConfirmEtNumber.getText().toString().replaceAll(" ", "");
                uploadFaceOcr();

            } else {
                UIUtils.showToastShort(getString(R.string.ocr_authenticate_notice));
            }
        }
    }

    /**
     * 接收事件EventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Closes the page on login or logout; isFinishing avoids a second finish when the page is
        // already closing. Every non-empty event name is logged.
        if (event != null && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_login")) {
                if (!isFinishing()) {
                    finish();
                }
            } else if (event.name.equals("event_login_out")) {
                if (!isFinishing()) {
                    finish();
                }
            }
            LogUtils.getInstance().logW(TAG, "eventTag = " + event.name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the ID upload failure path, which finishes the page without closing the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_id_confirm;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
