package com.gx.home.app.service;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

/**
 * Sets the unread count on the launcher icon, off the main thread, through the badge broadcast
 * that launchers supporting icon badges listen for. 0 clears the badge.
 */
public class BadgeIntentService extends IntentService {

    private static final String KEY_COUNT = "KEY_COUNT";

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    public static void start(Context context, int count) {
        context.startService(new Intent(context, BadgeIntentService.class).putExtra(KEY_COUNT, count));
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", intent.getIntExtra(KEY_COUNT, 0))
                .putExtra("badge_count_package_name", launcher.getPackageName())
                .putExtra("badge_count_class_name", launcher.getClassName()));
    }
}
