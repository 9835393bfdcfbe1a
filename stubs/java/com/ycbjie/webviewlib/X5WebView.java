// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: the bridge WebView with the
// old handler/listener types (the project's own X5WebView builds on it). Same bridge as view.X5WebView.
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class X5WebView extends com.ycbjie.webviewlib.view.X5WebView {
    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected X5WebChromeClient createChromeClient(Context context) {
        return new X5WebChromeClient(context);
    }

    @Override
    protected X5WebViewClient createViewClient() {
        return new X5WebViewClient();
    }

    @Override
    public X5WebChromeClient getX5WebChromeClient() {
        return (X5WebChromeClient) super.getX5WebChromeClient();
    }

    @Override
    public X5WebViewClient getX5WebViewClient() {
        return (X5WebViewClient) super.getX5WebViewClient();
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = (data, f) -> handler.handler(data, f::onCallBack);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        registerHandler(name, (com.ycbjie.webviewlib.inter.BridgeHandler) (data, f) -> handler.handler(data, f::onCallBack));
    }
}
