package com.gx.trade;

import android.os.Looper;

import com.gx.core.utils.RetrofitFactory;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: runs the main looper while the backend stand-in answers on its own threads. */
public final class Screens {
    private Screens() {
    }

    /** Idles the main looper (advancing its clock) until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /**
     * Runs the main looper until the screen's own loads have finished: the app's HTTP client has no
     * call queued or waiting for its answer (its websocket streams aside) and the main looper is
     * idle, and that has held for half a second (a call is handed to an io thread first).
     */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = RetrofitFactory.getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 5) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen's loads did not finish");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean answered = calls.queuedCallsCount() == 0 && calls.runningCalls().stream()
                    .allMatch(call -> "websocket".equalsIgnoreCase(call.request().header("Upgrade")));
            quiet = answered && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }
}
