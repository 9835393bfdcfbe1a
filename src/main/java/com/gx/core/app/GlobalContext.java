/*
 * Keeps static references to the Application and to the activity last created or resumed, plus a
 * count of started activities, all kept current by one set of lifecycle callbacks registered in
 * setContext. setContext has to run first: until then getAppContext and getCurrActivity return
 * null and isAppForeground returns false.
 */
package com.gx.core.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context and tracks the activity in front through the lifecycle callbacks
 * registered when the context is set.
 */
public final class GlobalContext {

    private static Application sApplication;
    private static Activity sCurrActivity;
    private static int sStartedCount;

    private GlobalContext() {
    }

    public static void setContext(Application application) {
        // Repeat calls with the same instance return here, so the callbacks are registered only
        // once and each start is not counted twice.
        if (sApplication == application) {
            return;
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Paired with the increment in onActivityStarted; when A opens B, B starts (count
                // 2) before A stops (count 1), so the count does not reach 0 during the switch.
                sStartedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the current activity is cleared; destroying a background activity leaves
                // the front reference in place.
                if (sCurrActivity == activity) {
                    sCurrActivity = null;
                }
            }
        });
    }

    public static Context getAppContext() {
        return sApplication;
    }

    public static Activity getCurrActivity() {
        return sCurrActivity;
    }

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static boolean isAppForeground() {
        return sStartedCount > 0;
    }
}
