/*
 * Shows the user's account page: on creation it prints the app version, and each time the lazy
 * fragment resumes it reloads the stored user name and shows it with the middle masked. One click
 * handler switches on the view id to open the loan list, coupon, bank card, settings or feedback
 * screens, a help web page with two tracking calls, a toast for the auth entry, or a dialog
 * offering to save a QR image or copy the app name. Saving asks for write permission to external
 * storage, then copies an asset image there and asks the media scanner to index it. onDestroyView
 * unbinds the views and cancels the dialog.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.manager.XLazyFragment;
import com.gs.xinmaliu.ui.own.LoanListActivity;
import com.gs.xinmaliu.ui.own.MoreSettingActivity;
import com.gs.xinmaliu.ui.own.MyBankActivity;
import com.gs.xinmaliu.ui.own.QuestionActivity;
import com.gs.xinmaliu.ui.own.VoucherActivity;
import com.gs.xinmaliu.ui.view.dialog.PromptImgDialog;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.VersionUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Description:我的
 */
public class OwnFragment extends XLazyFragment {

    @BindView(R.id.versionNameTv)
    TextView versionNameTv;
    @BindView(R.id.own_fragment_refreshLayout)
    SmartRefreshLayout ownFragmentRefreshLayout;
    @BindView(R.id.own_fragment_tv_userName)
    TextView ownFragmentTvUserName;
    @BindView(R.id.own_fragment_lin_loanList)
    LinearLayout ownFragmentLinLoanList;
    @BindView(R.id.own_fragment_lin_auth)
    LinearLayout ownFragmentLinAuth;
    @BindView(R.id.own_fragment_lin_voucher)
    LinearLayout ownFragmentLinVoucher;
    @BindView(R.id.own_fragment_rel_myBankCard)
    RelativeLayout ownFragmentRelMyBankCard;
    @BindView(R.id.own_fragment_rel_helpCenter)
    RelativeLayout ownFragmentRelHelpCenter;
    @BindView(R.id.own_fragment_rel_moreSetting)
    RelativeLayout ownFragmentRelMoreSetting;
    @BindView(R.id.own_fragment_rel_version)
    RelativeLayout ownFragmentRelVersion;

    /**
     * Built anew by each showDialog call; copyAppName and writeToSD dismiss it, so they rely on
     * showDialog having run first, and onDestroyView cancels and clears it.
     */
    private PromptImgDialog dialog;
    /**
     * Asset that gets copied; also reused as the tail of the saved file name.
     */
    private static final String IMAGE_NAME = "code.png";

    @Override
    protected void onCreateView() {
        // Only the version text is set here; the user name is filled in onResumeLazy so it is read
        // again on every resume.
        initView();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Re-reads the stored name on every lazy resume, so a name saved while the page was hidden
        // shows up on return.
        initData();
    }

    private void initView() {
        // Version text is the v_letter string resource followed by the version name.
        versionNameTv.setText(mContext.getString(R.string.v_letter) + VersionUtil.getVersionName(mContext));//设置版本号
    }

    private void initData() {
        // The empty default makes a missing entry skip the update, leaving the label as it was.
        String userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
        if (!TextUtils.isEmpty(userName)) {
            // Keeps characters 0 to 2 and 7 to 10 with the asterisk resource between them, e.g.
            // 13812345678 becomes 138, the asterisk text, then 5678; the stored value must have at
            // least 11 characters.
            userName = userName.substring(0, 3) + mContext.getString(R.string.asterisk) + userName.substring(7, 11);
            ownFragmentTvUserName.setText(userName);
        }
    }


    @OnClick({R.id.own_fragment_lin_loanList, R.id.own_fragment_lin_auth, R.id.own_fragment_lin_voucher,
            R.id.own_fragment_rel_myBankCard, R.id.own_fragment_rel_helpCenter, R.id.own_fragment_rel_moreSetting,R.id.own_fragment_rel_mywechat,R.id.own_fragment_rel_feedbacks})
    public void onViewClicked(View view) {
        Intent intent;
        // Each case matches one id listed in the annotation above; an id outside the switch does
        // nothing.
        switch (view.getId()) {
            case R.id.own_fragment_lin_loanList://借款单

                startActivity(new Intent(mContext, LoanListActivity.class));
                break;

            case R.id.own_fragment_lin_voucher://优惠券

                startActivity(new Intent(mContext, VoucherActivity.class));
                break;
            case R.id.own_fragment_rel_myBankCard://我的银行卡
                startActivity(new Intent(mContext, MyBankActivity.class));
                break;
            case R.id.own_fragment_rel_helpCenter://帮助中心

                // Opens the help page in the in-app web view, then records the current page and a
                // help view event for tracking.
                intent = WebViewBaseActivity.getAcIntent(mContext, "https://h5.helpcenter.example/page/ver102/40134");
                startActivity(intent);
                BuriedPageHelper.saveCurrentPageUrl(BuriedPointConstant.myHelpPage);
                BuriedPointHelper.acquisition(BuriedPointConstant.myHelpPageViewHelp);
                break;


            case R.id.own_fragment_rel_moreSetting://设置
                startActivity(new Intent(mContext, MoreSettingActivity.class));
                break;
            case R.id.own_fragment_rel_mywechat://扫码下载
                showDialog();
                break;
            case R.id.own_fragment_rel_feedbacks://意见反馈
                startActivity(new Intent(mContext, QuestionActivity.class));
                break;

            case R.id.own_fragment_lin_auth://去授权
                // The auth entry opens no screen; it only shows a toast.
                UIUtils.showToastShort(mContext.getString(R.string.go_home_loan));
                break;

        }
    }


    /**
     * 显示二维码弹窗
     */
    private void showDialog() {
        // A new dialog per call replaces the field, so the dialog dismissed later is always the
        // most recently shown one.
        dialog = new PromptImgDialog(mContext);
        dialog.setButtonLeft(getString(R.string.save_code)).setButtonRight(getString(R.string.copy_appname))
                .setButtonBlue(false)
                .setDialogClickInface(new PromptImgDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        // Saving first waits for the permission result; the dialog closes only
                        // after a successful write.
                        requestPermission();//保存图片
                    }

                    @Override
                    public void onClickRight() {
                        copyAppName();//复制appname
                    }
                })
                .show();

    }

    //复制应用名称
    private void copyAppName() {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the staging_home string resource text goes to the
        // clipboard.
        ClipData clipData = ClipData.newPlainText(null, getString(R.string.staging_home));
        // 把数据集设置（复制）到剪贴板
        cm.setPrimaryClip(clipData);
        if (cm.hasPrimaryClip()){
            cm.getPrimaryClip().getItemAt(0).getText();
        }
        dialog.dismiss();
        UIUtils.showToastShort(getString(R.string.copy_success));
    }

    /**
     * Reacts to the single permission result: granted writes the image, denied with a rationale
     * shows a toast and asks again, and denied for good shows a toast pointing to the settings.
     */
    private void requestPermission() {
        // 动态申请权限
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    writeToSD(mContext, IMAGE_NAME);//保存sd卡
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    //拒绝之后弹框说明为啥要这个权限,再申请
                    UIUtils.showToastShort(getString(R.string.refuse_permission));
                    requestPermission();

                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    UIUtils.showToastShort(getString(R.string.setting));
                }
            }
        });
    }
    /**
     * 从assets目录复制图片到SD卡，并通知相册扫描
     *
     * @param context   Context
     * @param imageName String  assets中的图片文件名
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void writeToSD(Context context, String imageName) {
        File dir = null;
        // The folder sits directly under the external storage root and is created if absent.
        String dirPath = Environment.getExternalStorageDirectory() + "/fqzj";
        try (InputStream in = context.getResources().getAssets().open(imageName)) {
            dir = new File(dirPath);
            if (!dir.exists()) {//判断文件目录是否存在
                dir.mkdirs();
            }
            // A millisecond timestamp prefix keeps repeat saves apart, e.g. at time 1234 the file
            // becomes fqzj/1234_code.png.
            String path = dirPath + "/" + System.currentTimeMillis() + "_" + imageName;
            try (FileOutputStream fos = new FileOutputStream(path)) {
                // Copies in 512-byte chunks; read returns -1 at the end of the stream, which ends
                // the loop.
                byte[] buf = new byte[512];
                int len;
                while ((len = in.read(buf)) > 0) {
                    fos.write(buf, 0, len);//写入本地文件
                }
                fos.flush();
            }
            //步骤2：扫描相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The scan broadcast points at the new file so gallery apps can list the saved image.
            intent.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(intent);
            // Reached only after the copy finished. On IOException the trace is printed, the
            // user is told and the dialog stays open.
            dialog.dismiss();
            UIUtils.showToastShort(getString(R.string.save_code_success));
        } catch (IOException e) {
            e.printStackTrace();
            UIUtils.showToastShort(getString(R.string.save_code_fail));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this fragment by the base class.
        return R.layout.fragment_own;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields and removes their click listeners; the check skips
        // it when no unbinder is held.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (dialog != null) {
            // cancel closes a dialog still on screen, and clearing the field drops the reference
            // to it along with its context.
            dialog.cancel();
            dialog = null;
        }
    }
}
