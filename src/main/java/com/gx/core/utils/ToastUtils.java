package com.gx.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.gx.core.app.GlobalContext;
import com.gx.core.model.exception.ApiException;
import com.gx.core.utils.handler.HandlerUtil;

/**
 * Toasts on the application context, posted to the main thread so any thread may call them.
 */
public class ToastUtils {

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence msg) {
        show(String.valueOf(msg));
    }

    public static void show(int resId) {
        show(GlobalContext.getAppContext().getString(resId));
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /**
     * Shown only when the app is a debuggable build.
     */
    public static void showDebug(String msg) {
        Context context = GlobalContext.getAppContext();
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(msg);
        }
    }

    /** The server's error, translated when a translation is loaded. */
    public static void showServerCode(ApiException e) {
        show(I18nManger.getLanguage(e));
    }

    private static void show(String msg, int duration) {
        HandlerUtil.runOnUiThreadDelay(() -> Toast.makeText(GlobalContext.getAppContext(), msg, duration).show(), 0);
    }
}
