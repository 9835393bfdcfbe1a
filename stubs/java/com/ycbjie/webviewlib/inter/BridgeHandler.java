// Stand-in for YCWebView (com.ycbjie.webviewlib): handler of a named message sent from the page.
package com.ycbjie.webviewlib.inter;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
