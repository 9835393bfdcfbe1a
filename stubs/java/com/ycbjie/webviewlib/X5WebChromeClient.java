// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: chrome client taking the old listener.
package com.ycbjie.webviewlib;

import android.content.Context;

public class X5WebChromeClient extends com.ycbjie.webviewlib.base.X5WebChromeClient {
    public X5WebChromeClient(Context context) {
        super(context);
    }

    public void setWebListener(InterWebListener listener) {
        setWebListener(InterWebListener.adapt(listener));
    }
}
