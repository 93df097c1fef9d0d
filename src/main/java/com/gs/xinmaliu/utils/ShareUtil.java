/*
 * Shares a web link through the Umeng social SDK. dialogShare wraps the title, description,
 * thumbnail and URL in a UMWeb and opens DialogSharePick. The pick callback sends the link to QQ,
 * WeChat or WeChat Moments, or copies it to the clipboard. Share results come back through the
 * shareListener field, which shows toasts on the same stored Context. That Context must be an
 * Activity, because it is cast to Activity both for ShareAction and for the isFinishing check.
 */
package com.gs.xinmaliu.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.view.dialog.DialogSharePick;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtil {

    /**
     * Used for the dialog, the ShareAction, the clipboard and the result toasts, so it has to be
     * an Activity.
     */
    private Context mContext;

    /**
     * Private so that no instance can exist without a Context.
     */
    private ShareUtil(){}

    public ShareUtil(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A new instance on the caller's Context, so no finished Activity is kept or used.
     */
    public static ShareUtil getInstance(Context mContext){
        // Each call builds a fresh object; nothing is cached between calls.
        return new ShareUtil(mContext);
    }


    /**
     友盟分享
     */
    public void dialogShare(String title, String terms, UMImage mShareImg, String shareUrl) {
        Log.e("shareUrl", "shareUrl = " + shareUrl);
        // Built once per dialog and captured by the pick callback, so every platform gets the same
        // title, thumbnail and description.
        UMWeb  web = new UMWeb(shareUrl);
        web.setTitle(title);//标题
        web.setThumb(mShareImg);  //缩略图
        web.setDescription(terms);//描述

        DialogSharePick dialogSharePick = new DialogSharePick(mContext);
        dialogSharePick.setCanceledOnTouchOutside(true);

        dialogSharePick.setSharePickInface(new DialogSharePick.SharePickInface() {
            @Override
            public void pick(String pick) {
                // The dialog reports its choice as one of four fixed strings; any other value does
                // nothing.
                if ("pickQQ".equals(pick)) {
                    try {
                        // A Context that is not an Activity makes this cast throw
                        // ClassCastException, which the catch below only prints, so no share
                        // starts.
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("pickWx".equals(pick)) {
                    try {
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("pickWxCircle".equals(pick)) {
                    try {
                        new ShareAction((Activity) mContext)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(web)
                                .setCallback(shareListener)
                                .share();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("pickCopyLink".equals(pick)) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, shareUrl);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    if (cm.hasPrimaryClip()){
                        ClipData clipData=cm.getPrimaryClip();
                        ClipData.Item item=clipData.getItemAt(0);
                        CharSequence paste=item.getText();
                    }
                    // Shown after every copy, through the application Context.
                    UIUtils.showToastShort(mContext.getString(R.string.copy_success));
                }
            }
        });
        // Showing a dialog on a finishing Activity's window can fail, so the dialog is only shown
        // while the Activity is alive and not already showing it.
        if (!dialogSharePick.isShowing() && mContext != null && !((Activity) mContext).isFinishing()) {
            dialogSharePick.show();
        }
    }




    /**
     *  友盟分享接口回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Umeng calls this after the target app reports a successful share.
            Toast.makeText(mContext,"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The throwable's message is appended to the failure toast.
            Toast.makeText(mContext,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


}
