// Stand-in for EasyThread (com.lzh.easythread): a small wrapper around a thread pool. async() runs a
// Callable on the pool and hands the outcome to the callback on the main thread.
package com.lzh.easythread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasyThread implements Executor {
    private final ExecutorService pool;

    private EasyThread(ExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }

    public <T> void async(Callable<T> task, AsyncCallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        pool.execute(() -> {
            try {
                T result = task.call();
                main.post(() -> callback.onSuccess(result));
            } catch (Throwable t) {
                main.post(() -> callback.onFailed(t));
            }
        });
    }

    public static class Builder {
        private final int size;

        private Builder(int size) {
            this.size = size;
        }

        /** A pool of a fixed number of threads. */
        public static Builder createFixed(int size) {
            return new Builder(size);
        }

        /** A pool that grows as needed and reuses idle threads. */
        public static Builder createCacheable() {
            return new Builder(0);
        }

        public EasyThread build() {
            return new EasyThread(size > 0 ? Executors.newFixedThreadPool(size) : Executors.newCachedThreadPool());
        }
    }
}
