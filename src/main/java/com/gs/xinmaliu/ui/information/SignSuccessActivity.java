/*
 * Shows the screen reached after a successful signing, with three actions: copy the staging_home
 * string to the clipboard, save an image asset to external storage, or leave. Leaving by the close
 * icon, the bt_look_loan button or the system back key goes through onBackPressed. That method
 * posts the eventLoanSignSuccess bus event, so InformationActivity finishes too if it is still
 * open. Saving first asks for write-storage permission through RxPermissions, and only when it is
 * granted copies the asset into a folder and asks the media scanner to index it. On destruction
 * the stored PRODUCT_TYPE preference is cleared.
 */
package com.gs.xinmaliu.ui.information;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SignSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save_code)
    TextView tvSaveCode;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    /**
     * Asset copied by writeToSD; the saved copy keeps this name after a timestamp prefix.
     */
    private static final String IMAGE_NAME = "code.png";
    /**
     * Created in initView with this activity; requestPermission relies on it already being set.
     */
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate() {
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.assessment_data);
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.iv_finish, R.id.bt_look_loan, R.id.tv_copy_name, R.id.tv_save_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
            // The close icon and this button share one exit path, so the signing-success event is
            // posted either way.
            case R.id.bt_look_loan:
                onBackPressed();
                break;
            case R.id.tv_copy_name:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);//获取剪贴板管理器
                ClipData clipData = ClipData.newPlainText(null, getString(R.string.staging_home));
                cm.setPrimaryClip(clipData);
                if (cm.hasPrimaryClip()) {//如果有剪贴板
                    ClipData clip = cm.getPrimaryClip();//获取最外层剪贴板
                    CharSequence text = clip.getItemAt(0).getText();//获取剪贴板内容
                }
                // The success toast is shown after setPrimaryClip whatever the hasPrimaryClip
                // check finds.
                UIUtils.showToastShort(getString(R.string.copy_success));
                break;
            case R.id.tv_save_code:
                requestPermission();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after super.onBackPressed starts finishing this screen; InformationActivity
        // listens for this name and finishes itself.
        BusFactory.getBus().post(new Event.TotalEvent("eventLoanSignSuccess"));
    }

    private void requestPermission() {
        // requestEach emits one Permission result per requested permission, here exactly one, and
        // the result is handled on the main thread.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A granted permission writes the file. A denial that can still be asked
                        // about shows a toast and asks again. A denial marked as never ask again
                        // only shows a toast, since the system will no longer prompt.
                        if (permission.granted) {
                            writeToSD(mContext, IMAGE_NAME);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            //点击禁止
                            UIUtils.showToastShort(getString(R.string.refuse_permission));
                            // The request is repeated immediately, and each further plain denial
                            // repeats the toast and the request.
                            requestPermission();
                        } else {
                            //点击不再提醒
                            UIUtils.showToastShort(getString(R.string.setting));
                        }
                    }
                });
    }

    public void writeToSD(Context context, String fileName) {//在SD卡中创建一个文件夹,保存文件到SD卡上
        // The copy goes into the fqzj folder at the external storage root. Its name gets a
        // millisecond prefix so repeated saves do not overwrite earlier ones: at millis 12345 the
        // file is 12345_code.png.
        String folderPath = Environment.getExternalStorageDirectory() + "/fqzj";
        // Both streams are closed also when the copy fails.
        try (InputStream ins = context.getResources().getAssets().open(fileName)) {
            File file = new File(folderPath);
            // If the folder still does not exist after this, opening the output stream throws
            // FileNotFoundException, which the catch below turns into the failure toast.
            if (!file.exists())
                file.mkdirs();//创建目录
            String filePath = folderPath + "/" + System.currentTimeMillis() + "_" + fileName;
            try (FileOutputStream os = new FileOutputStream(filePath)) {
                int len = 0;
                int BUFFER_SIZE = 512;
                byte[] buffer = new byte[BUFFER_SIZE];
                // Copies in 512-byte chunks until read returns -1 at the end of the asset. The
                // last chunk may be shorter, which is why write uses len.
                while ((len = ins.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
            }
            //通知媒体库扫描新文件
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(filePath));
            mediaScanIntent.setData(contentUri);
            // The scan broadcast lets gallery apps see the new file without waiting for a full
            // media rescan.
            context.sendBroadcast(mediaScanIntent);
            UIUtils.showToastShort(getString(R.string.save_code_success));
        } catch (IOException e) {
            // Any IOException from opening the asset or from creating or writing the copy lands
            // here and shows the failure toast.
            e.printStackTrace();
            UIUtils.showToastShort(getString(R.string.save_code_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overwrites the product type kept in preferences when this screen is destroyed.
        SharedPreferencesUtil.getInstance().putString("PRODUCT_TYPE", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_success;
    }
}
