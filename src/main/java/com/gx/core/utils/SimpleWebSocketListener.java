package com.gx.core.utils;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * WebSocketListener that answers the server's close frame with a normal close, so the socket
 * shuts down cleanly; subclasses override the callbacks they need.
 */
public class SimpleWebSocketListener extends WebSocketListener {

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(1000, null);
    }
}
