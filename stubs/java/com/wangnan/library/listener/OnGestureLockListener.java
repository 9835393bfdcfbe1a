// Stand-in for GestureLockView (com.wangnan.library): gesture events; a result is the touched
// points as digits 0-8 (row by row) in touch order.
package com.wangnan.library.listener;

public interface OnGestureLockListener {
    void onStarted();

    void onProgress(String progress);

    void onComplete(String result);
}
