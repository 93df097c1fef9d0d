package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gs.xinmaliu.R;

/**
 * Dialog showing a caller's own layout. Callers build it with
 * {@code new ConfirmShowDialog.Builder(ctx).view(R.layout.x).gravity(Gravity.CENTER).cancelTouchOut(false).build()}
 * and wire its buttons through getView(). Touching outside does not close it unless
 * cancelTouchOut(true) was given; it is centred unless another gravity was given.
 */
public class ConfirmShowDialog extends Dialog {

    private View view;

    private ConfirmShowDialog(Builder builder) {
        super(builder.context, R.style.dialogPrompt);
        view = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        setContentView(view);
        setCanceledOnTouchOutside(builder.cancelTouchOut);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = builder.gravity;
            window.setAttributes(wl);
        }
    }

    /**
     * The inflated root of the layout given to Builder.view.
     */
    public View getView() {
        return view;
    }

    public static final class Builder {

        private Context context;
        private int layoutRes;
        private int gravity = Gravity.CENTER;
        private boolean cancelTouchOut = false;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * The layout to show (required).
         */
        public Builder view(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * Window gravity, e.g. Gravity.CENTER (the default) or Gravity.BOTTOM.
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it (default false).
         */
        public Builder cancelTouchOut(boolean cancelTouchOut) {
            this.cancelTouchOut = cancelTouchOut;
            return this;
        }

        public ConfirmShowDialog build() {
            return new ConfirmShowDialog(this);
        }
    }
}
