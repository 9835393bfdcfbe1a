/*
 * Callbacks that mirror the Application lifecycle, with a separate hook for main-process creation.
 */
package com.gx.core.app.component;

import android.content.Context;

public interface IAppProxy {
    void onCreate(Context context);

    void onCreateMainProcess(Context context);

    void onTerminate(Context context);

    void onLowMemory();
}
