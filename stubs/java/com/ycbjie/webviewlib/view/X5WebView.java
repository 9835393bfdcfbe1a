// Stand-in for YCWebView (com.ycbjie.webviewlib): an X5 WebView (com.tencent.smtt.sdk, here on android.webkit) with the library's
// clients and a JavaScript bridge. The page calls
//   WebViewJavascriptBridge.callHandler(name, data)  -> handler registered under name (else the default one)
//   WebViewJavascriptBridge.send(data)               -> default handler
// and a handler's answer is passed to window.onBridgeResponse(name, answer) when the page defines it.
package com.ycbjie.webviewlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import com.tencent.smtt.sdk.WebView;

import com.ycbjie.webviewlib.base.X5WebChromeClient;
import com.ycbjie.webviewlib.base.X5WebViewClient;
import com.ycbjie.webviewlib.inter.BridgeHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class X5WebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    protected BridgeHandler defaultHandler;
    private final X5WebChromeClient chromeClient;
    private final X5WebViewClient viewClient;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(chromeClient = createChromeClient(context));
        setWebViewClient(viewClient = createViewClient());
        addJavascriptInterface(new Bridge(), "WebViewJavascriptBridge");
    }

    protected X5WebChromeClient createChromeClient(Context context) {
        return new X5WebChromeClient(context);
    }

    protected X5WebViewClient createViewClient() {
        return new X5WebViewClient();
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return chromeClient;
    }

    public X5WebViewClient getX5WebViewClient() {
        return viewClient;
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * The library passes page messages through an injected bridge script and a custom URL scheme;
     * this stub uses addJavascriptInterface instead.
     */
    private class Bridge {
        @JavascriptInterface
        public void callHandler(String name, String data) {
            post(() -> {
                BridgeHandler h = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
                if (h != null) h.handler(data, answer -> loadUrl("javascript:window.onBridgeResponse&&window.onBridgeResponse("
                        + JSONObject.quote(name) + "," + JSONObject.quote(answer) + ")"));
            });
        }

        @JavascriptInterface
        public void send(String data) {
            callHandler(null, data);
        }
    }
}
