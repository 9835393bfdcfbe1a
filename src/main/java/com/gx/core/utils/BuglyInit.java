package com.gx.core.utils;

import com.gx.core.component.ComponentApplication;
import com.gx.core.utils.log.LogManage;

/**
 * Crash-report start-up. The crash-report service is not part of this build, so this only notes
 * that it was asked for.
 */
public class BuglyInit {

    public static void init(ComponentApplication context, String appKey) {
        LogManage.d("crash report not started, appKey = " + appKey);
    }
}
