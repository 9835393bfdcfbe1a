// Stand-in for NeverCrash (com.king.thread.nevercrash): uncaught exceptions go to the handler instead of
// the default crash handler. (The real library also keeps the main looper running after an exception;
// this stand-in does not.)
package com.king.thread.nevercrash;

public class NeverCrash {
    public interface CrashHandler {
        void uncaughtException(Thread t, Throwable e);
    }

    public static void init(CrashHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::uncaughtException);
    }
}
