package com.gx.core.app;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes after a fixed delay, up to a fixed number of times, then passes the
 * last error on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private static final int MAX_RETRIES = 3;
    private static final int RETRY_DELAY_SECONDS = 2;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        int[] retryCount = {0};
        return errors.flatMap(throwable -> ++retryCount[0] <= MAX_RETRIES
                ? Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                : Observable.error(throwable));
    }
}
