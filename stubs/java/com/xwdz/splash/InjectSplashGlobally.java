// Stand-in for the xwdz splash injector (com.xwdz.splash): hands every screen unlock (ACTION_USER_PRESENT)
// to the listener together with the splash activity class.
package com.xwdz.splash;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class InjectSplashGlobally {
    public static void inject(Application application, Class<? extends Activity> splashActivity,
                              SimpleScreensListener listener) {
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onReceiverActionUserPresent(context, intent, splashActivity);
            }
        }, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }
}
