// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.utils;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.jess.arms.integration.AppManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Asks for the permissions not yet granted. Denied ones the system will no longer ask for (no
     * rationale to show on the activity in front) go to onRequestPermissionFailureWithAskNeverAgain,
     * the other denied ones to onRequestPermissionFailure.
     */
    public static void requestPermission(RequestPermission callback, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(needRequest.toArray(new String[0]))
                .subscribe(new ErrorHandleSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void onNext(Boolean granted) {
                        List<String> failure = new ArrayList<>();
                        List<String> askNeverAgain = new ArrayList<>();
                        Activity activity = AppManager.getCurrentActivity();
                        for (String permission : needRequest) {
                            if (rxPermissions.isGranted(permission)) {
                                continue;
                            }
                            // The rationale is checked on the activity AppManager has in front,
                            // and with none every denied permission counts as a plain failure;
                            // MVPArms takes this flag from RxPermissions' per-permission results.
                            if (activity == null || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                failure.add(permission);
                            } else {
                                askNeverAgain.add(permission);
                            }
                        }
                        if (!failure.isEmpty()) {
                            callback.onRequestPermissionFailure(failure);
                        }
                        if (!askNeverAgain.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(askNeverAgain);
                        }
                        if (failure.isEmpty() && askNeverAgain.isEmpty()) {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }
}
