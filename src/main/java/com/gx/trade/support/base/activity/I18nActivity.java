/*
 * Wraps the base context with ViewPump and the language utility, and sends each lifecycle callback
 * into one BehaviorSubject that provideLifecycleSubject returns. Because it is a BehaviorSubject,
 * a new subscriber first receives the most recent event. Subclasses must call through to these
 * overrides, or no events are sent.
 */
package com.gx.trade.support.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Root of the older trade activity chain: applies the chosen language (and ViewPump fonts) to the
 * base context and publishes lifecycle events, so requests can be bound to the screen
 * (RxUtils.transform, RxLifecycleUtils.bindToLifecycle).
 */
public abstract class I18nActivity extends AppCompatActivity implements Lifecycleable<ActivityEvent> {
    /**
     * Holds only the latest event, and it stays empty until onCreate runs.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public Subject<ActivityEvent> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps newBase first, and that wrapped context is what MultiLanguageUtil
        // receives.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-up events are sent after super, so subscribers see a screen whose framework step
        // has already finished.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events are sent before super, so subscriptions bound to PAUSE, STOP or DESTROY
        // react before the framework's own teardown runs.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Sent before super.onDestroy, so requests bound to DESTROY are released while the
        // activity is still intact.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
