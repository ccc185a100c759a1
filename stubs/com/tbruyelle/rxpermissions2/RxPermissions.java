// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry here serves:
// request(...) checks the Android runtime permissions and, when one is missing, asks for them
// through a headless fragment, then emits whether all of them were granted.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "com.tbruyelle.rxpermissions2.requests";

    private final FragmentActivity activity;
    private final Fragment fragment;
    private PermissionRequestFragment requestFragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Emits once, then completes: true when every permission is granted (at once if they already
     * are, otherwise after the system dialog answers), false when any is refused. The request
     * starts on subscribe and runs on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> runOnMainThread(() -> {
            if (emitter.isDisposed()) {
                return;
            }
            if (permissions == null || permissions.length == 0) {
                emitter.onError(new IllegalArgumentException("request needs at least one permission"));
                return;
            }
            if (allGranted(hostContext(), permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            attachedFragment().ask(permissions, granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            });
        }));
    }

    private Context hostContext() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager hostFragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reuses the headless fragment this object added (it may still be waiting to be attached) or
     * the one already in the host, else adds a new one.
     */
    private PermissionRequestFragment attachedFragment() {
        if (requestFragment != null && !requestFragment.isRemoving()) {
            return requestFragment;
        }
        FragmentManager manager = hostFragmentManager();
        Fragment existing = manager.findFragmentByTag(FRAGMENT_TAG);
        if (existing instanceof PermissionRequestFragment) {
            requestFragment = (PermissionRequestFragment) existing;
            return requestFragment;
        }
        PermissionRequestFragment created = new PermissionRequestFragment();
        try {
            manager.beginTransaction().add(created, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } catch (IllegalStateException busy) {
            // The manager is in the middle of its own transactions; the fragment then sends the
            // queued request once it is attached.
            manager.beginTransaction().add(created, FRAGMENT_TAG).commitAllowingStateLoss();
        }
        requestFragment = created;
        return created;
    }

    private static void runOnMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
