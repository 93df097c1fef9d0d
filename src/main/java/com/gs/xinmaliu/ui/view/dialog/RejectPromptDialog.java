/*
 * Shows a centred message from the dialog_reject_prompt layout, with its text set through
 * setContent, and turns the back key into an exit from the whole app while the dialog is showing.
 * It wires no click listeners of its own.
 */
package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.manager.ActivityCollector;

/**
 * @describe 拒绝提示模态框，显示时按返回键退出应用
 */

public class RejectPromptDialog extends Dialog {

    private RejectPromptDialog instance;
    private TextView reject_prompt_dialog_tv_content;


    protected RejectPromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RejectPromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public RejectPromptDialog(@NonNull Context context) {
        super(context, R.style.dialogPrompt);
        instance=this;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setContentView(R.layout.dialog_reject_prompt);
        reject_prompt_dialog_tv_content = findViewById(R.id.reject_prompt_dialog_tv_content);
    }


    public RejectPromptDialog setContent(String s) {
        reject_prompt_dialog_tv_content.setText(s);
        return instance;
    }

    @Override
    public void onBackPressed() {
        // instance is set only by the one-argument constructor, so dialogs built by the other
        // constructors fall back to the default back behaviour. Otherwise
        // ActivityCollector.finishAll() runs before the process is killed.
        if (instance!=null&&instance.isShowing()){
            ActivityCollector.finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
        }else {
            super.onBackPressed();
        }
    }
}
