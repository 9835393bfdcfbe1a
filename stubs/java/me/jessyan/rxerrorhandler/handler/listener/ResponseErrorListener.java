// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler): own code written from the project's calls.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Receives the errors that reach ErrorHandleSubscriber.onError. */
public interface ResponseErrorListener {
    ResponseErrorListener EMPTY = (context, t) -> {
    };

    void handleResponseError(Context context, Throwable t);
}
