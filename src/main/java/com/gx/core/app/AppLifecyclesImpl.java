/*
 * Joins the application lifecycle through AppLifecycles. Only attachBaseContext does work,
 * installing MultiDex on the base context; onCreate and onTerminate are empty.
 */
package com.gx.core.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.jess.arms.base.delegate.AppLifecycles;

public class AppLifecyclesImpl implements AppLifecycles {
    @Override
    public void attachBaseContext(Context base) {
        try {
            MultiDex.install(base);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onTerminate(Application application) {

    }
}
