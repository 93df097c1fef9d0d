/*
 * Holds Disposables in one CompositeDisposable so that a caller can cancel them together with a
 * single unRegister call.
 */
package com.gs.xinmaliu.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {

    private CompositeDisposable mCompositeDisposable;

    public RxManager() {
        mCompositeDisposable=new CompositeDisposable();
    }

    /**
     * 添加订阅
     * @param disposable
     */
    public void  register(Disposable disposable){
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消订阅
     */
    public void unRegister(){
        // After dispose, the composite stays disposed, so any Disposable registered later is
        // disposed at once.
        mCompositeDisposable.dispose();
    }
}
