// Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions2), which no registry here
// serves: the headless fragment that sends the runtime permission request and reports the answer.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** Has to be public with a public no-argument constructor so the FragmentManager can restore it. */
public class PermissionRequestFragment extends Fragment {

    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    private static final class Waiting {
        final String[] permissions;
        final ResultCallback callback;

        Waiting(String[] permissions, ResultCallback callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    private final SparseArray<ResultCallback> inFlight = new SparseArray<>();
    private final List<Waiting> waiting = new ArrayList<>();
    private int lastRequestCode;

    public PermissionRequestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes so an answer arriving after a rotation still reaches
        // its subscriber.
        setRetainInstance(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        List<Waiting> queued = new ArrayList<>(waiting);
        waiting.clear();
        for (Waiting w : queued) {
            send(w.permissions, w.callback);
        }
    }

    void ask(String[] permissions, ResultCallback callback) {
        if (isAdded()) {
            send(permissions, callback);
        } else {
            waiting.add(new Waiting(permissions, callback));
        }
    }

    private void send(String[] permissions, ResultCallback callback) {
        // Request codes from a fragment have to fit in the low 16 bits.
        lastRequestCode = lastRequestCode % 0xff + 1;
        inFlight.put(lastRequestCode, callback);
        requestPermissions(permissions, lastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultCallback callback = inFlight.get(requestCode);
        if (callback == null) {
            return;
        }
        inFlight.remove(requestCode);
        // An interrupted request comes back with no results and counts as refused.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        callback.onResult(granted);
    }
}
