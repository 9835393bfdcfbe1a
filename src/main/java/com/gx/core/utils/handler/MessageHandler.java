/*
 * Callback that WeakHandler forwards each delivered Message to.
 */
package com.gx.core.utils.handler;

import android.os.Message;

public interface MessageHandler {

  void handleMessage(Message msg);
}
