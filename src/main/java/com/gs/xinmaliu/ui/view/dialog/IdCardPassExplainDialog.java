/*
 * Shows a centred explanatory dialog from a fixed layout that closes either when its single button
 * is tapped or when the user touches outside it. It takes no text or callback, so callers only
 * construct and show it.
 */
package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.gs.xinmaliu.R;

/**
 * @describe 说明模态框，点击按钮关闭
 */

public class IdCardPassExplainDialog extends Dialog {

    private Button idcard_pass_explain_dialog_btn_next;
    private IdCardPassExplainDialog instance;

    protected IdCardPassExplainDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public IdCardPassExplainDialog(@NonNull Context context, @StyleRes int themeResId) {
        // Calls only the superclass, so this constructor neither inflates the layout nor wires the
        // button.
        super(context, themeResId);
    }

    public IdCardPassExplainDialog(@NonNull Context context) {
        // Uses the shared dialogPrompt theme and centres the window before the layout is inflated.
        super(context, R.style.dialogPrompt);
        instance = this;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setContentView(R.layout.dialog_idcard_pass_explain);
        idcard_pass_explain_dialog_btn_next = findViewById(R.id.idcard_pass_explain_dialog_btn_next);
        setCanceledOnTouchOutside(true);
        idcard_pass_explain_dialog_btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
