package com.gx.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;

import com.gx.core.utils.log.LogManage;


/**
 * Starts other apps and system screens.
 */
public class IntentUtils {

    /**
     * Opens the system settings page of the given app, where its permissions can be granted.
     */
    public static void gotoPermissionDetail(Activity activity, String packageName) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName)));
    }

    /**
     * Launches the installed app whose launcher label is appName (e.g. "微信"); nothing happens when
     * no such app is installed.
     */
    public static void openApp(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            if (appName.equals(String.valueOf(info.loadLabel(pm)))) {
                openApp(info.activityInfo.packageName, context);
                return;
            }
        }
    }

    /**
     * Launches the app with this package name, if installed.
     */
    public static void openApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Lets the user pick a mail app with a new mail to the address, subject and text filled in.
     */
    public static void sendEmail(Context context, String to, String subject, String text, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shares the image with the text through the system share sheet.
     */
    public static void shareLinkWithImage(Context context, String text, Uri image) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, image)
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Saves the payee's QR code to the gallery and opens WeChat, where it is scanned from the album.
     */
    public static void payByWechat(Activity activity, Bitmap qrCode) {
        saveToGallery(activity, qrCode);
        openApp("com.tencent.mm", activity);
    }

    /**
     * Saves the payee's QR code to the gallery and opens Alipay, where it is scanned from the album.
     */
    public static void payByAlipay(Activity activity, Bitmap qrCode) {
        saveToGallery(activity, qrCode);
        openApp("com.eg.android.AlipayGphone", activity);
    }

    private static void saveToGallery(Activity activity, Bitmap bitmap) {
        try {
            Kits.File.flushMedia(activity, Kits.File.savePhoto("qrcode_" + System.currentTimeMillis(), bitmap));
        } catch (IllegalStateException e) {
            LogManage.e("save qrcode", e);
        }
    }
}
