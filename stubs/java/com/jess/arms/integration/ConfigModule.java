// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.List;

/**
 * App configuration. BaseApplication instantiates every class named in an application-level
 * manifest meta-data whose value is "ConfigModule": {@code <meta-data android:name="<class>"
 * android:value="ConfigModule"/>}.
 */
public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles);
}
