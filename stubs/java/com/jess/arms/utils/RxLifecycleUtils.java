// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.utils;

import android.app.Activity;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** Ends the stream at the lifecycle event matching the one it was bound in (e.g. PAUSE for RESUME). */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(Lifecycleable lifecycleable) {
        Preconditions.checkNotNull(lifecycleable);
        if (lifecycleable instanceof Activity) {
            return RxLifecycleAndroid.bindActivity((Observable<ActivityEvent>) lifecycleable.provideLifecycleSubject());
        }
        return RxLifecycleAndroid.bindFragment((Observable<FragmentEvent>) lifecycleable.provideLifecycleSubject());
    }
}
