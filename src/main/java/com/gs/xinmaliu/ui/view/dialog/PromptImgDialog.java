/*
 * Shows a centred dialog whose body comes entirely from the dialog_prompt_img layout, with one or
 * two buttons configured by chained setters. The left button's visibility decides whether
 * setButtonRight fills the right slot or falls back to the left one, and setButtonBlue restyles a
 * button depending on whether the right one is showing. Taps only forward to the registered
 * OnDialogClickInface, which must be set before any tap and is responsible for dismissing the
 * dialog.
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

public class PromptImgDialog extends Dialog {

    private TextView  prompt_dialog_tv_btn1, prompt_dialog_tv_btn2;
    private OnDialogClickInface onDialogClickInface;
    /**
     * Self-reference returned by each setter; it stays null if the dialog was built with the
     * two-argument or three-argument constructor.
     */
    private PromptImgDialog instance;


    protected PromptImgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Calls only the superclass, so it inflates no layout and finds no buttons.
     */
    public PromptImgDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public PromptImgDialog(@NonNull Context context) {
        super(context, R.style.dialogPrompt);
        instance=this;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setContentView(R.layout.dialog_prompt_img);
        prompt_dialog_tv_btn1 = findViewById(R.id.prompt_dialog_tv_btn1);
        prompt_dialog_tv_btn2 = findViewById(R.id.prompt_dialog_tv_btn2);
        initListener();
    }

    private void initListener() {
        prompt_dialog_tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public PromptImgDialog setButtonLeft(String s) {
        prompt_dialog_tv_btn1.setVisibility(View.VISIBLE);
        prompt_dialog_tv_btn1.setText(s);
        return instance;
    }

    public PromptImgDialog setButtonRight(String s) {
        // Example: calling setButtonRight("Yes") first shows a single left button labelled Yes,
        // whose tap reports onClickLeft.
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
    public PromptImgDialog setButtonBlue(boolean isLeft){
        // Two-button mode is detected from the right button's visibility, so this call must follow
        // setButtonRight. With one button the left button is styled whatever isLeft says.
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

    public PromptImgDialog setDialogClickInface(OnDialogClickInface onDialogClickInface) {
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
