/*
 * Supplies a reusable transformer that runs an Observable's upstream work on the io scheduler and
 * delivers its results on the Android main thread.
 */
package com.gs.xinmaliu.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxHelper {

    /**
     * 在io线程执行，在主线程回调，用法 .compose(RxHelper.&lt;Integer&gt;rxSchedulerHelper())
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn acts on the upstream wherever it is placed, while observeOn affects
                // only what follows it, so operators chained after compose run on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
