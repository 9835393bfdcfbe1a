// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

/** Application lifecycle hooks that ConfigModules hand to BaseApplication. */
public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
