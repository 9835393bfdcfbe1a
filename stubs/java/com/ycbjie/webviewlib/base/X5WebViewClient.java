// Stand-in for YCWebView (com.ycbjie.webviewlib): view client reporting page end and load errors.
package com.ycbjie.webviewlib.base;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ycbjie.webviewlib.inter.InterWebListener;

/**
 * Extends android.webkit's WebViewClient rather than the Tencent X5 SDK's, which the library's
 * client builds on.
 */
public class X5WebViewClient extends WebViewClient {
    private InterWebListener listener;

    public void setWebListener(InterWebListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) listener.hindProgressBar();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (listener != null && request.isForMainFrame()) listener.showErrorView(error.getErrorCode());
    }
}
