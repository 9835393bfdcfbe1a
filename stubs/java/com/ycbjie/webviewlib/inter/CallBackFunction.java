// Stand-in for YCWebView (com.ycbjie.webviewlib): answers a page message.
package com.ycbjie.webviewlib.inter;

public interface CallBackFunction {
    void onCallBack(String data);
}
