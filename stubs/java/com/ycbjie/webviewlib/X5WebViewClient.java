// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: view client taking the old listener.
package com.ycbjie.webviewlib;

public class X5WebViewClient extends com.ycbjie.webviewlib.base.X5WebViewClient {
    public void setWebListener(InterWebListener listener) {
        setWebListener(InterWebListener.adapt(listener));
    }
}
