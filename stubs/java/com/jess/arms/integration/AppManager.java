// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the Application and the activity currently in front, for ArmsUtils and PermissionUtil. */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static Application sApplication;
    /**
     * Only the last created or resumed activity is kept; MVPArms's AppManager also keeps a list of
     * all open activities.
     */
    private static Activity sCurrentActivity;

    public static void init(Application application) {
        sApplication = application;
        sCurrentActivity = null;
        application.registerActivityLifecycleCallbacks(new AppManager());
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
