/*
 * Callback interface for route lookups that reports a found target class, a missing target
 * together with its error, and a step before either.
 */
package com.gx.router;

import android.content.Context;

public interface RouterCallback {

    /**
     * 找到了对应的路由
     */
    void onNext(Context context, Class<?> path);


    /**
     * 找不到对应的路由
     */
    void onError(Context context, Class<?> path, Throwable e);

    void onBefore(Context context, Class<?> path);
}
