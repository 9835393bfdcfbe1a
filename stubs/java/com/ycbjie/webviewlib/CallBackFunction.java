// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: answers a page message.
package com.ycbjie.webviewlib;

public interface CallBackFunction {
    void onCallBack(String data);
}
