/*
 * Shows a full-width sheet anchored to the bottom of the window with four share targets and a
 * cancel row. The one-argument constructor inflates the layout, sizes the window and wires each
 * row. The caller then registers a SharePickInface through setSharePickInface, which returns the
 * dialog so the call can be chained into show(). Tapping a target passes one of the PICK_ string
 * constants to that callback and then dismisses the sheet; cancel only dismisses.
 */
package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.gs.xinmaliu.R;

/**
 * @describe 分享时选择分享到平台
 */

public class DialogSharePick extends Dialog {
    private Context mContext;
    private RelativeLayout share_lin_wechat, share_lin_wxcircle, share_lin_copylink, share_lin_qq, share_lin_cancel;
    private SharePickInface sharePickInface;
    /**
     * Self-reference returned by setSharePickInface for chaining; only the one-argument
     * constructor sets it, so it is null after the other constructors.
     */
    private DialogSharePick instance;

    /**
     * Values passed to SharePickInface.pick to say which target row was tapped.
     */
    public static final String PICK_WX = "pickWx";
    public static final String PICK_WX_CIRCLE = "pickWxCircle";
    public static final String PICK_QQ = "pickQQ";
    public static final String PICK_COPY_LINK = "pickCopyLink";

    protected DialogSharePick(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DialogSharePick(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogSharePick(Context context) {
        super(context, R.style.dialogPrompt);
        instance = this;
        this.mContext = context;
        setContentView(R.layout.dialog_share_pick);
        // The window attributes are changed after setContentView so that the dialog spans the
        // screen width, takes only its content's height and sits at the bottom.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);

        share_lin_wechat = findViewById(R.id.share_lin_wechat);
        share_lin_wxcircle = findViewById(R.id.share_lin_wxcircle);
        share_lin_copylink = findViewById(R.id.share_lin_copylink);
        share_lin_qq = findViewById(R.id.share_lin_qq);
        share_lin_cancel = findViewById(R.id.share_lin_cancel);

        initListener();
        // Outside taps do not close the sheet, but the back key still cancels it because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
    }

    private void initListener(){
        share_lin_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss and is called with no null check, so
                // setSharePickInface must be called before any target can be tapped.
                sharePickInface.pick(PICK_WX);
                dismiss();
            }
        });
        share_lin_wxcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePickInface.pick(PICK_WX_CIRCLE);
                dismiss();
            }
        });
        share_lin_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePickInface.pick(PICK_QQ);
                dismiss();
            }
        });
        share_lin_copylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePickInface.pick(PICK_COPY_LINK);
                dismiss();
            }
        });
        share_lin_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public DialogSharePick setSharePickInface(SharePickInface sharePickInface) {
        this.sharePickInface = sharePickInface;
        return instance;
    }

    /**
     * 点击接口
     */
    public interface SharePickInface {
        void pick(String pickWhat);
    }

}
