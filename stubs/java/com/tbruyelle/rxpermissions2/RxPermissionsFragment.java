// Stand-in for RxPermissions 0.9.x (headless fragment of com.tbruyelle.rxpermissions2), written for
// this app on android.support.v4 Fragment; not the library's code.
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment without a view, added to the activity by RxPermissions, that asks the system for
 * permissions and hands the answer of each request back to its callback. Requests made before the
 * fragment is attached wait until it is created.
 */
public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private static final int MAX_REQUEST_CODE = 0xFF;

    private final SparseArray<ResultCallback> callbacks = new SparseArray<>();
    private final List<Runnable> pending = new ArrayList<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Runnable> waiting = new ArrayList<>(pending);
        pending.clear();
        for (Runnable runnable : waiting) {
            runnable.run();
        }
    }

    void request(final String[] permissions, final ResultCallback callback) {
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                int requestCode = nextRequestCode;
                nextRequestCode = nextRequestCode >= MAX_REQUEST_CODE ? 1 : nextRequestCode + 1;
                callbacks.put(requestCode, callback);
                requestPermissions(permissions, requestCode);
            }
        };
        if (isAdded()) {
            ask.run();
        } else {
            pending.add(ask);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.remove(requestCode);
            callback.onResult(permissions, grantResults);
        }
    }
}
