/*
 * Shows a centred prompt with an optional title, a content text and one or two buttons, each set
 * through a chained setter that returns the dialog. The left button's own visibility decides where
 * setButtonRight puts its text, and setButtonBlue restyles one button depending on whether the
 * right button is showing. Button taps only forward to the registered OnDialogClickInface, so
 * closing the dialog is left to that callback. setButtonBlue reads the buttons' visibility, so it
 * must be called after the button setters.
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
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.utils.UIUtils;

/**
 * @describe仿IOS白色提示框
 */

public class PromptDialog extends Dialog {

    private TextView prompt_dialog_tv_title, prompt_dialog_tv_content, prompt_dialog_tv_btn1, prompt_dialog_tv_btn2;
    private OnDialogClickInface onDialogClickInface;
    private PromptDialog instance;

    protected PromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public PromptDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PromptDialog(@NonNull Context context) {
        super(context, R.style.dialogPrompt);
        instance = this;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setContentView(R.layout.dialog_prompt);
        prompt_dialog_tv_title = findViewById(R.id.prompt_dialog_tv_title);
        prompt_dialog_tv_content = findViewById(R.id.prompt_dialog_tv_content);
        prompt_dialog_tv_btn1 = findViewById(R.id.prompt_dialog_tv_btn1);
        prompt_dialog_tv_btn2 = findViewById(R.id.prompt_dialog_tv_btn2);
        initListener();
    }

    private void initListener() {
        prompt_dialog_tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so a listener must be registered through setDialogClickInface
                // before either button is tapped.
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

    public PromptDialog setTitle(String s) {
        // Overloads Dialog.setTitle(CharSequence); a String argument resolves here, and the title
        // view is made visible before its text is set.
        prompt_dialog_tv_title.setVisibility(View.VISIBLE);
        prompt_dialog_tv_title.setText(s);
        return instance;
    }

    public PromptDialog setContent(String s) {
        prompt_dialog_tv_content.setText(s);
        return instance;
    }

    public PromptDialog setButtonLeft(String s) {
        prompt_dialog_tv_btn1.setVisibility(View.VISIBLE);
        prompt_dialog_tv_btn1.setText(s);
        return instance;
    }

    public PromptDialog setButtonRight(String s) {
        // Example: setButtonRight("OK") on its own fills the left button, so its tap reports
        // onClickLeft. After setButtonLeft("Cancel"), the same call fills the right button.
        if (prompt_dialog_tv_btn1.getVisibility() == View.VISIBLE) {
            prompt_dialog_tv_btn2.setVisibility(View.VISIBLE);
            prompt_dialog_tv_btn2.setText(s);
        } else {
            setButtonLeft(s);
        }
        return instance;
    }

    /**
     *
     * @param isLeft true-单个按钮或者左边的按钮设置；false-右边的按钮设置
     */
    public PromptDialog setButtonBlue(boolean isLeft){
        // A visible right button means two-button mode, where isLeft picks the button to restyle.
        // With one button the left one is always restyled, so setButtonBlue(false) then still
        // changes the left button.
        if (prompt_dialog_tv_btn2.getVisibility() == View.VISIBLE) {
            if (isLeft){
                prompt_dialog_tv_btn1.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg_left_bottom_12_corners);
                prompt_dialog_tv_btn1.setTextColor(UIUtils.getColor(R.color.white));
            }else {
                prompt_dialog_tv_btn2.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg_right_bottom_12_corners);
                prompt_dialog_tv_btn2.setTextColor(UIUtils.getColor(R.color.white));
            }

        } else {
            prompt_dialog_tv_btn1.setBackgroundResource(R.drawable.share_no_radius_2372ff_bg_left_bottom_12_corners);
            prompt_dialog_tv_btn1.setTextColor(UIUtils.getColor(R.color.white));
        }
        return instance;
    }

    public PromptDialog setDialogClickInface(OnDialogClickInface onDialogClickInface) {
        this.onDialogClickInface = onDialogClickInface;
        return instance;
    }

    /**
     * 点击接口
     */
    public interface OnDialogClickInface {
        void onClickLeft();

        void onClickRight();
    }

}
