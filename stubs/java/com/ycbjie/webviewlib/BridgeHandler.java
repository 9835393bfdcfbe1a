// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: handler of a page message.
package com.ycbjie.webviewlib;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
