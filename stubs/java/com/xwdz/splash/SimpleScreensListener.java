// Stand-in for the xwdz splash injector (com.xwdz.splash): told when the user unlocks the screen.
package com.xwdz.splash;

import android.content.Context;
import android.content.Intent;

public class SimpleScreensListener {
    /** Called on ACTION_USER_PRESENT; by default opens the splash activity. */
    public void onReceiverActionUserPresent(Context context, Intent intent, Class<?> splashActivity) {
        startSplashActivity(context, splashActivity);
    }

    public static void startSplashActivity(Context context, Class<?> splashActivity) {
        context.startActivity(new Intent(context, splashActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
