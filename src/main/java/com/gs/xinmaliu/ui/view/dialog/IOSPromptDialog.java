/*
 * Shows a centred prompt with an optional title, a content text and one or two buttons, configured
 * through chained setters that each return the dialog. Button taps are forwarded to an
 * OnDialogClickInface and never dismiss the dialog themselves, so the callback has to close it.
 * The divider view's visibility records whether the left button has been set, and setButtonRight
 * reads it to choose between filling the second slot and filling the first. After
 * setAccessibleClose(false), back no longer closes the dialog, and two presses within 2000 ms end
 * all activities and the process.
 */
package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.manager.ActivityCollector;
import com.gs.xinmaliu.utils.UIUtils;

/**
 * @describe仿IOS白色提示框
 */

public class IOSPromptDialog extends Dialog {

    private TextView prompt_dialog_tv_title, prompt_dialog_tv_content, prompt_dialog_tv_btn1, prompt_dialog_tv_btn2;
    private View prompt_dialog_view_line;
    private LinearLayout prompt_dialog_lin_btn2;
    private OnDialogClickInface onDialogClickInface;
    private IOSPromptDialog instance;
    /**
     * When false, onBackPressed takes the press-twice-to-exit path instead of the default cancel.
     */
    private boolean isAccessibleClose = true;   //是否能关闭默认 true
    /**
     * Set by the first back press and cleared by a delayed task; a second press while it is true
     * exits.
     */
    private boolean doubleBackToExitPressedOnce = false; //双击再退出

    public IOSPromptDialog(@NonNull Context context) {
        super(context, R.style.dialogPrompt);
        instance = this;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setContentView(R.layout.dialog_ios_prompt);
        prompt_dialog_tv_title = findViewById(R.id.prompt_dialog_tv_title);
        prompt_dialog_tv_content = findViewById(R.id.prompt_dialog_tv_content);
        prompt_dialog_tv_btn1 = findViewById(R.id.prompt_dialog_tv_btn1);
        prompt_dialog_tv_btn2 = findViewById(R.id.prompt_dialog_tv_btn2);
        prompt_dialog_view_line = findViewById(R.id.prompt_dialog_view_line);
        prompt_dialog_lin_btn2 = findViewById(R.id.prompt_dialog_lin_btn2);
        initListener();
    }

    public IOSPromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected IOSPromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initListener() {
        prompt_dialog_tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setDialogClickInface must run before either
                // button is tapped.
                onDialogClickInface.onClickLeft();
            }
        });
        prompt_dialog_tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClickInface.onClickRight();
            }
        });
    }

    public IOSPromptDialog setTitle(String s) {
        // Overloads Dialog.setTitle(CharSequence); a String argument resolves to this version,
        // which also makes the title view visible and returns the dialog for chaining.
        prompt_dialog_tv_title.setVisibility(View.VISIBLE);
        prompt_dialog_tv_title.setText(s);
        return instance;
    }

    public IOSPromptDialog setContent(String s) {
        prompt_dialog_tv_content.setText(s);
        return instance;
    }

    public IOSPromptDialog setButtonLeft(String s) {
        // Showing the divider here is what marks the left button as set for setButtonRight.
        prompt_dialog_view_line.setVisibility(View.VISIBLE);
        prompt_dialog_tv_btn1.setVisibility(View.VISIBLE);
        prompt_dialog_tv_btn1.setText(s);
        return instance;
    }

    public IOSPromptDialog setButtonRight(String s) {
        // If no left button has been set yet, the text goes to the left button instead. Example:
        // setButtonRight("OK") on its own shows one button that reports onClickLeft, while
        // setButtonLeft("No") followed by setButtonRight("Yes") shows two.
        if (prompt_dialog_view_line.getVisibility() == View.VISIBLE) {
            prompt_dialog_lin_btn2.setVisibility(View.VISIBLE);
            prompt_dialog_tv_btn2.setVisibility(View.VISIBLE);
            prompt_dialog_tv_btn2.setText(s);
        } else {
            setButtonLeft(s);
        }
        return instance;
    }

    public IOSPromptDialog setDialogClickInface(OnDialogClickInface onDialogClickInface) {
        this.onDialogClickInface = onDialogClickInface;
        return instance;
    }

    public IOSPromptDialog setAccessibleClose(boolean isAccessibleClose) {
        this.isAccessibleClose = isAccessibleClose;
        return instance;
    }

    @Override
    public void onBackPressed() {
        if (isAccessibleClose) {
            super.onBackPressed();
        } else {
            // Example: a press at t=0 shows the toast and sets the flag. A press at t=1500 ms
            // finishes all activities and kills the process, but a press at t=2500 ms only shows
            // the toast again because the flag was cleared at 2000 ms.
            if (doubleBackToExitPressedOnce) {
                ActivityCollector.finishAll();
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            doubleBackToExitPressedOnce = true;
            UIUtils.showToastShort(getContext().getString(R.string.press_again_exit));
            // The Handler is bound to the looper of the current thread, which is the thread that
            // delivers back events.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * 点击接口
     */
    public interface OnDialogClickInface {
        void onClickLeft();

        void onClickRight();
    }


}
