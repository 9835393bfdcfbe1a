// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): runtime permission requests as Observables.
// Granted permissions answer at once; the others are asked through a headless support Fragment and
// answered from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        Context context = activity != null ? activity : fragment.getContext();
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** Emits one Permission per asked permission, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        // With no permissions this stub completes at once, and request then emits true; the
        // library throws IllegalArgumentException instead.
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            PermissionsFragment host = null;
            for (String p : permissions) {
                if (isGranted(p)) {
                    answers.add(Observable.just(new Permission(p, true, false)));
                    continue;
                }
                // Unlike the library, no check for a permission revoked by device policy is made,
                // so such a permission is asked like any other.
                if (host == null) host = host();
                PublishSubject<Permission> subject = host.pending.get(p);
                if (subject == null) {
                    subject = PublishSubject.create();
                    host.pending.put(p, subject);
                    toAsk.add(p);
                }
                answers.add(subject);
            }
            if (!toAsk.isEmpty()) host.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
            return Observable.merge(answers);
        });
    }

    private PermissionsFragment host() {
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        PermissionsFragment host = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (host == null) {
            host = new PermissionsFragment();
            fm.beginTransaction().add(host, TAG).commitNow();
        }
        return host;
    }

    /** Headless fragment that asks the system and hands the answers back. */
    public static class PermissionsFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> pending = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = pending.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
