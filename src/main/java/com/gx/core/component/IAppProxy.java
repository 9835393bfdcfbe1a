/*
 * The four lifecycle callbacks that an application proxy receives from ComponentApplication.
 */
package com.gx.core.component;

import android.content.Context;

public interface IAppProxy {

    void onCreate(Context application);

    void onCreateMainProcess(Context application);

    void onTerminate(Context application);

    void onLowMemory();
}
