/*
 * Handler that reaches its target only through a WeakReference, so queued messages don't keep the
 * target reachable; once it is collected, messages are dropped.
 */
package com.gx.core.utils.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler<T extends MessageHandler> extends Handler {

  private WeakReference<T> weakReference;

  public WeakHandler(T baseActivity) {
    this.weakReference = new WeakReference<>(baseActivity);
  }

  @Override
  public void handleMessage(Message msg) {
    if (weakReference != null) {
      T baseActivity = weakReference.get();
      if (baseActivity!=null) {
        baseActivity.handleMessage(msg);
      }
    }
  }
}
