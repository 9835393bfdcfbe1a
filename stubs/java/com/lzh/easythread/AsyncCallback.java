// Stand-in for EasyThread (com.lzh.easythread): receives the outcome of an async task.
package com.lzh.easythread;

public interface AsyncCallback<T> {
    void onSuccess(T t);

    void onFailed(Throwable t);
}
