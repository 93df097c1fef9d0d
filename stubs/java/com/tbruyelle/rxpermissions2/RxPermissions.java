// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2.RxPermissions), written from the
// calls made in this app on android.support.v4 and RxJava 2; not the library's code.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Runtime permissions as Observables. On subscription each permission is looked up in the
 * activity's real permission state (ContextCompat.checkSelfPermission); the ones not granted are
 * asked for with the system dialog through a headless support fragment (RxPermissionsFragment), and
 * the answers are emitted once it returns. The work runs on the main thread whatever thread
 * subscribes.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RxPermissionsFragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one value, true only if every permission is granted (after asking for the missing ones).
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().toObservable().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                if (list.isEmpty()) {
                    return false;
                }
                for (Permission permission : list) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Emits one Permission per requested name, in the order given, then completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                Runnable ask = new Runnable() {
                    @Override
                    public void run() {
                        ask(permissions, emitter);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ask.run();
                } else {
                    mainHandler.post(ask);
                }
            }
        });
    }

    private void ask(final String[] permissions, final ObservableEmitter<Permission> emitter) {
        if (permissions == null || permissions.length == 0) {
            emitter.onError(new IllegalArgumentException("RxPermissions.request/requestEach requires at least one permission"));
            return;
        }
        final Permission[] results = new Permission[permissions.length];
        List<String> missing = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                results[i] = new Permission(permissions[i], true, false);
            } else if (!missing.contains(permissions[i])) {
                missing.add(permissions[i]);
            }
        }
        if (missing.isEmpty()) {
            emit(emitter, permissions, results, null, null);
            return;
        }
        RxPermissionsFragment host = getFragment();
        if (host == null) {
            // No place to ask from (not a support FragmentActivity, or it is gone): report as denied.
            emit(emitter, permissions, results, null, null);
            return;
        }
        host.request(missing.toArray(new String[missing.size()]), new RxPermissionsFragment.ResultCallback() {
            @Override
            public void onResult(String[] asked, int[] grantResults) {
                emit(emitter, permissions, results, asked, grantResults);
            }
        });
    }

    /**
     * Fills the entries still empty from the system answer (a permission without an answer counts as
     * denied) and emits them all.
     */
    private void emit(ObservableEmitter<Permission> emitter, String[] permissions, Permission[] results,
                      String[] asked, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (results[i] != null) {
                continue;
            }
            boolean granted = false;
            if (asked != null && grantResults != null) {
                for (int j = 0; j < asked.length && j < grantResults.length; j++) {
                    if (permissions[i].equals(asked[j])) {
                        granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
            }
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            results[i] = new Permission(permissions[i], granted, rationale);
        }
        if (emitter.isDisposed()) {
            return;
        }
        for (Permission permission : results) {
            emitter.onNext(permission);
        }
        emitter.onComplete();
    }

    private RxPermissionsFragment getFragment() {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.isDestroyed()) {
            return null;
        }
        Fragment existing = manager.findFragmentByTag(TAG);
        if (existing instanceof RxPermissionsFragment) {
            fragment = (RxPermissionsFragment) existing;
        } else if (fragment == null || fragment.isRemoving() || fragment.isDetached()) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }
}
