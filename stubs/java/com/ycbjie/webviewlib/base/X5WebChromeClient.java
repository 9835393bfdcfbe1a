// Stand-in for YCWebView (com.ycbjie.webviewlib): chrome client reporting progress and title, and
// opening the system file picker for <input type=file>; the host forwards the result back.
package com.ycbjie.webviewlib.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ycbjie.webviewlib.inter.InterWebListener;

/**
 * Extends android.webkit's WebChromeClient; the library's client extends the Tencent X5 SDK's
 * WebChromeClient, whose callbacks take that SDK's own WebView and ValueCallback types.
 */
public class X5WebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_RESULT_CODE = 1201;
    public static final int FILE_CHOOSER_RESULT_CODE_5 = 1202;
    private final Context context;
    private InterWebListener listener;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public X5WebChromeClient(Context context) {
        this.context = context;
    }

    public void setWebListener(InterWebListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener == null) return;
        listener.startProgress(newProgress);
        if (newProgress >= 100) listener.hindProgressBar();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) listener.showTitle(title);
    }

    /** Called by pre-5.0 WebViews (not part of the public SDK, so not an override). */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        uploadMessage = callback;
        pick(FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        uploadMessageAboveL = callback;
        return pick(FILE_CHOOSER_RESULT_CODE_5);
    }

    private boolean pick(int requestCode) {
        if (!(context instanceof Activity)) return false;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        ((Activity) context).startActivityForResult(Intent.createChooser(intent, null), requestCode);
        return true;
    }

    public void uploadMessage(Intent intent, int resultCode) {
        if (uploadMessage == null) return;
        uploadMessage.onReceiveValue(intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData());
        uploadMessage = null;
    }

    public void uploadMessageForAndroid5(Intent intent, int resultCode) {
        if (uploadMessageAboveL == null) return;
        uploadMessageAboveL.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
        uploadMessageAboveL = null;
    }
}
