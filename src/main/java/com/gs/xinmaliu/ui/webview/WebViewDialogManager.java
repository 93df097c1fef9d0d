package com.gs.xinmaliu.ui.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Native dialogs for the alert() and confirm() calls of H5 pages (WebChromeClient.onJsAlert /
 * onJsConfirm). The dialogs are returned unshown; the caller shows them. Every way out of a dialog
 * answers the JsResult, otherwise the page's script would stay blocked.
 */
public class WebViewDialogManager {

    /**
     * alert(): one "确定" button that confirms the result. It cannot be cancelled.
     */
    public static AlertDialog getAlertDialog(Context context, String title, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        return builder.create();
    }

    /**
     * confirm(): "确定" confirms the result, "取消" cancels it. It cannot be dismissed otherwise.
     */
    public static AlertDialog getConfirmDialog(Context context, String title, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        return builder.create();
    }
}
