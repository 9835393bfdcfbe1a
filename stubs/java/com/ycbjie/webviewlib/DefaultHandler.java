// Stand-in for YCWebView (com.ycbjie.webviewlib), older root-package API: handler for page messages
// sent without a registered name; it acknowledges them with an empty answer.
package com.ycbjie.webviewlib;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("");
    }
}
