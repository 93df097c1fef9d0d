/*
 * Starts the face verification flow: it shows an explanation dialog, and closing that dialog in
 * any way opens IDCardScanActivity. A successful scan hands the scanned image bytes to
 * FaceIdConfirmActivity as the "idcardImg" extra, while this page stays open underneath. The page
 * closes itself on login, logout, or either face verification result posted on the event bus, and
 * it records a page mark at each stage.
 */
package com.gs.xinmaliu.ui.information.faceid;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.ui.view.dialog.IdCardPassExplainDialog;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UIUtils;
import com.megvii.idcardlib.IDCardScanActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 脸部认证提示页面
 */

public class FaceIdPromptActivity extends BaseActivity {

    /**
     * Request code that identifies scan results in onActivityResult.
     */
    private static final int INTO_IDCARDSCAN_PAGE = 100;

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.authentication));
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.authenticationPage); // 埋点 人脸认证提示页面
        // 审核通过的说明对话框
        IdCardPassExplainDialog dialog = new IdCardPassExplainDialog(mContext);
        // The scan starts on any dismissal of the dialog, not only on a button inside it, so
        // closing the explanation always leads to the scanner.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtils.getInstance().logW("对话框关闭");
                startIdCardAuth();
            }
        });
        dialog.show();
    }

    /**
     * 启动身份证识别界面
     */
    private void startIdCardAuth() {
        Intent intent = new Intent(mContext, IDCardScanActivity.class);
        intent.putExtra("side", 0);
        intent.putExtra("isvertical", false);
        startActivityForResult(intent, INTO_IDCARDSCAN_PAGE);
        BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.authenticationPageScan); // 埋点 身份证正面获取页面
    }


    @OnClick(R.id.iv_finish)
    public void clickEvent(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }

    /**
     * 接收事件EventBus
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (event != null && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("event_login")) { // 登录成功
                if (!isFinishing()) {
                    finish();
                }
            } else if (event.name.equals("event_login_out")) { // 退出登录
                if (!isFinishing()) {
                    finish();
                }
            } else if (event.name.equals("eventFaceIdSuccess") ||
                    event.name.equals("eventFaceIdFail")) { // 刷脸认证
                // FaceIdConfirmActivity posts these events after its face upload, so this page
                // closes together with it and the flow does not return here.
                if (!isFinishing()) {
                    finish();
                }
            }
            LogUtils.getInstance().logW(TAG, "eventTag = " + event.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan-result mark is saved whatever the result code is; after a cancelled scan, this
        // page stays open and nothing else happens.
        if (INTO_IDCARDSCAN_PAGE == requestCode) {
            BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.authenticationPageScanResult); // 埋点 身份证正面获取后页面
        }
        //成功识别身份证
        if (INTO_IDCARDSCAN_PAGE == requestCode && RESULT_OK == resultCode) {
            // The action is only logged and does not affect the flow.
            String action = data.getAction();
            LogUtils.getInstance().logW("onActivityResult", "intent.getAction = " + action);
            UIUtils.showToastShort(getString(R.string.ocr_authenticate_complete));
            Intent intent = new Intent(mContext, FaceIdConfirmActivity.class);
            // The bytes are passed on as they are; FaceIdConfirmActivity shows a failure toast if
            // this extra is null.
            intent.putExtra("idcardImg", data.getByteArrayExtra("idcardImg"));
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_id_prompt;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
