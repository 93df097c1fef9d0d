package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;

import com.gs.xinmaliu.R;

/**
 * Centred spinner shown while a request or a poll runs. Back cancels it (callers may listen with
 * setOnCancelListener); callers decide about touches outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog createDialog(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.dialogPrompt);
        dialog.setContentView(R.layout.dialog_loading);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(wl);
        return dialog;
    }
}
