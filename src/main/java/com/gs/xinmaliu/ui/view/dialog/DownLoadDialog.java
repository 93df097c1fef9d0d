package com.gs.xinmaliu.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gs.xinmaliu.R;

/**
 * Progress of an APK download: a bar and the percentage. It cannot be closed by the user; the
 * download observer dismisses it when the download ends or fails.
 */
public class DownLoadDialog extends Dialog {

    private ProgressBar dialog_download_progress;
    private TextView dialog_download_tv_progress;

    public DownLoadDialog(@NonNull Context context) {
        super(context, R.style.dialogPrompt);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.CENTER;
        getWindow().setAttributes(wl);
        setContentView(R.layout.dialog_download);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        dialog_download_progress = findViewById(R.id.dialog_download_progress);
        dialog_download_tv_progress = findViewById(R.id.dialog_download_tv_progress);
        setProgressData(0);
    }

    /**
     * Shows the downloaded share in percent (0 to 100; null counts as 0).
     */
    public void setProgressData(Integer progress) {
        int value = progress == null ? 0 : Math.max(0, Math.min(100, progress));
        dialog_download_progress.setProgress(value);
        dialog_download_tv_progress.setText(value + "%");
    }
}
