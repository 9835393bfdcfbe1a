package com.gx.core.utils;

import com.lzh.easythread.EasyThread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Shared background threads: a scheduler for periodic work and a pool for one-off IO tasks.
 */
public class ThreadManager {

    private static final ScheduledExecutorService SCHEDULED = Executors.newScheduledThreadPool(4);
    private static final EasyThread IO = EasyThread.Builder.createCacheable().build();

    public static ScheduledExecutorService getScheduled() {
        return SCHEDULED;
    }

    public static EasyThread getIO() {
        return IO;
    }
}
