package com.gx.core.utils;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Common Rx wiring: work on the IO scheduler, results on the main thread, optionally bound to a
 * screen's lifecycle and showing its loading view.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * As applySchedulers, and disposed with the view when the view has a lifecycle.
     */
    public static <T> ObservableTransformer<T, T> applySchedulersLife(IView view) {
        return upstream -> bind(upstream.compose(RxUtils.<T>applySchedulers()), view);
    }

    /** Same as applySchedulersLife (older name). */
    public static <T> ObservableTransformer<T, T> applySchedulers(IView view) {
        return applySchedulersLife(view);
    }

    /** Same as applySchedulersLifeLoadView (older name). */
    public static <T> ObservableTransformer<T, T> applySchedulersWithLoading(IView view) {
        return applySchedulersLifeLoadView(view);
    }

    /**
     * As applySchedulersLife, and shows the view's loading from subscription until the stream ends
     * or is disposed.
     */
    public static <T> ObservableTransformer<T, T> applySchedulersLifeLoadView(IView view) {
        return upstream -> bind(upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading), view);
    }

    public static <T> Observable<T> transform(Observable<T> observable) {
        return observable.compose(applySchedulers());
    }

    public static <T> Observable<T> transform(Observable<T> observable, Lifecycleable<?> lifecycleable) {
        return bind(transform(observable), lifecycleable);
    }

    /**
     * Runs the callable when subscribed and emits its result.
     */
    public static <T> Observable<T> makeObservable(Callable<T> callable) {
        return Observable.fromCallable(callable);
    }

    private static <T> Observable<T> bind(Observable<T> observable, Object lifecycleable) {
        return lifecycleable instanceof Lifecycleable
                ? observable.compose(RxLifecycleUtils.<T>bindToLifecycle((Lifecycleable) lifecycleable))
                : observable;
    }
}
