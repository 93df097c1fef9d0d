/*
 * Copies text to the clipboard and saves a network image to shared storage. writeToSD starts a
 * worker thread that calls download, which fetches the url through one lazily built OkHttpClient
 * shared by all calls, streams the body to a new file, and returns that file or null. Only a saved
 * file is announced to the media scanner and confirmed with a toast posted to the main looper.
 * Failures are logged and otherwise silent.
 */
package com.gs.xinmaliu.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.manager.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 复制到剪贴板、保存网络图片到相册
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /**
     * Created on first use by getClient and reused for every download.
     */
    private static OkHttpClient client;

    /**
     * 复制文本到剪贴板并提示“复制成功”
     */
    public static void copy(String text) {
        Context context = BaseApplication.getContext();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return;
        }
        // A null text is copied as an empty string.
        cm.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        UIUtils.showToastShort(context.getString(R.string.copy_success));
    }

    /**
     * 下载图片（如公众号二维码）保存到 SD卡/fqzj 目录，并通知系统图库扫描。
     * The download runs on its own thread, so this can be called from the main thread or an io
     * thread; the "saved" toast is shown on the main thread.
     */
    public static void writeToSD(Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The worker keeps only the application context, not the one passed in.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because execute() blocks until the response arrives or
                // a timeout expires.
                final File file = download(url);
                if (file == null) {
                    return;
                }
                // 把文件插入到系统图库
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                appContext.sendBroadcast(intent);
                // Toasts need a looper thread, so the message is posted to the main one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showToastShort(appContext.getString(R.string.save_code_success));
                    }
                });
            }
        }).start();
    }

    /**
     * @return the saved file, or null when the download or the write failed
     */
    private static File download(String url) {
        String path = Environment.getExternalStorageDirectory() + "/fqzj";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The time prefix gives each save its own name, even when the same image is saved twice.
        File file = new File(dir, System.currentTimeMillis() + "_" + fileName(url));
        Response response = null;
        try {
            response = getClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // No file has been written yet at this point, so nothing needs deleting.
            if (!response.isSuccessful() || body == null) {
                LogUtils.getInstance().logW(TAG, "图片下载失败 " + response.code() + " " + url);
                return null;
            }
            InputStream is = body.byteStream();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[2048];
                int length;
                // read returns -1 at the end of the stream; each pass copies at most 2048 bytes.
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
                fos.flush();
            } finally {
                fos.close();
                is.close();
            }
            return file;
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.getInstance().logW(TAG, "图片保存失败 " + e.getMessage());
            file.delete();
            return null;
        } finally {
            if (response != null) {
                // Closing the response releases its connection on both the success and the failure
                // paths.
                response.close();
            }
        }
    }

    /**
     * 取地址最后一段作为文件名，例如 ".../qr/code.png?v=1" → "code.png"
     */
    private static String fileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        // With no '/', lastIndexOf gives -1 and the whole string is kept; a trailing '/' leaves an
        // empty name, which is replaced by image.jpg.
        name = name.substring(name.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = "image.jpg";
        }
        return name;
    }

    /**
     * synchronized so that two threads starting downloads at once build only one client.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(8, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
