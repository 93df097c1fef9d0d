/*
 * Downloads a URL into a file and reports progress as an Observable of percentages. getInstance
 * lazily creates the single manager, whose constructor builds the shared OkHttpClient with the
 * timeouts below. downLoad creates the target file as soon as it is called, but the request only
 * runs when the Observable is subscribed. The subscriber then receives 0, each higher whole
 * percent, and completion, or an error. Because execute() blocks, subscribe on a background
 * scheduler.
 */
package com.gs.xinmaliu.utils;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @description: rxJava实现的文件下载管理类
 */
public class RxDownLoadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RxDownLoadManager instance;
    /**
     * Assigned only in the private constructor, which getInstance runs once, so every download
     * shares this client.
     */
    private static  OkHttpClient client;

    /**
     * Timeouts are in seconds and are read only when the client is built, so changing them after
     * the first getInstance has no effect.
     */
    public static long CONNECT_TIMEOUT = 8;// 连接超时

    public static long READ_TIMEOUT = 10;// 读取超时

    public static long WRITE_TIMEOUT = 10;// 写入超时

    private RxDownLoadManager() {
        client = new OkHttpClient().newBuilder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each building a client.
     */
    public static RxDownLoadManager getInstance() {
        if (instance == null) {
            synchronized (RxDownLoadManager.class) {
                if (instance==null) {
                    instance = new RxDownLoadManager();
                }
            }
        }
        return instance;
    }

    public Observable<Integer> downLoad(final String downloadUrl,final String filePath) {
        return downLoad(downloadUrl,new File(filePath));
    }


    public Observable<Integer> downLoad(final String downloadUrl, final File file){
        try {
            // Creates missing parent directories, then an empty file if none exists. Any failure,
            // including a file with no parent, returns an empty Observable that completes without
            // items or an error.
            file.getAbsoluteFile().getParentFile().mkdirs();
            file.createNewFile();
        }catch (Exception e){
            Log.w("RxDownLoadManager","下载管理类创建文件失败");
            return Observable.empty();
        }
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                InputStream is = null;
                // Bytes are read in chunks of at most 1024.
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                Request request = new Request.Builder().get().url(downloadUrl).build();
                try {
                    Response response = client.newCall(request).execute();
                    // A non-successful response is closed and ends in an error.
                    if (response.isSuccessful()) {
                        is = response.body().byteStream();
                        long total = response.body().contentLength();
                        fos = new FileOutputStream(file);
                        long sum = 0L;
                        int lastPercent=0;
                        emitter.onNext(0);
                        while ((len = is.read(buf)) != -1) {
                            sum += len;
                            // The multiplication is done in long before dividing, so the fraction
                            // is not truncated to zero. With total 2048, the first 1024-byte read
                            // gives 1024*100/2048 = 50.
                            int percent= (int)(sum * 100l / total) ;
                            // Only strictly higher percentages are emitted, so subscribers get at
                            // most one event per whole percent instead of one per chunk.
                            if (percent>lastPercent){
                                lastPercent=percent;
                                emitter.onNext(percent);
                            }
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                        fos.close();
                        is.close();

                    } else {
                        response.close();
                        // The status code goes into the message, for example "HTTP 404".
                        emitter.onError(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    // Connection, read and write failures all end here, after which no further
                    // progress is emitted.
                    emitter.onError(e);
                    Log.w("RxDownLoadManager","下载失败了");
                }finally {
                    if (is!=null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.w("RxDownLoadManager","关闭输入流失败");
                        }
                    }
                    if (fos!=null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.w("RxDownLoadManager","关闭输出流失败");
                        }
                    }
                }
                // Also reached after onError; the RxJava 2 create emitter is already terminated
                // then and drops this completion.
                emitter.onComplete();

            }
        });

    }

}
