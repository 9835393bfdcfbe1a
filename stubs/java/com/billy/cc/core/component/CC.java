// Stand-in for the CC component bus (com.billy.cc.core.component): in-process dispatch only.
// The real library registers components at build time with a Gradle plugin; here the program's
// start registers them with CC.registerComponent(IComponent).
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {
    private static final Map<String, IComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final Map<String, CC> PENDING = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static Application application;

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final HashMap<String, Object> params;
    private final long timeout;
    private final String callId;
    private CCResult result;
    private IComponentCallback callback;
    private boolean callbackOnMainThread;

    private CC(Builder b) {
        componentName = b.componentName;
        actionName = b.actionName;
        context = b.context;
        params = b.params;
        timeout = b.timeout;
        callId = componentName + ":" + NEXT_ID.incrementAndGet();
    }

    /** Makes a component reachable by its {@link IComponent#getName()}. */
    public static void registerComponent(IComponent component) {
        COMPONENTS.put(component.getName(), component);
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void enableVerboseLog(boolean enable) {
    }

    public static void enableDebug(boolean enable) {
    }

    public static void enableRemoteCC(boolean enable) {
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Completes the call with this id; later results for the same call are ignored. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = PENDING.remove(callId);
        if (cc != null) cc.finish(result);
    }

    /** Runs the call and waits (up to the timeout) for the component's result. */
    public CCResult call() {
        boolean later = dispatch();
        synchronized (this) {
            long deadline = System.currentTimeMillis() + timeout;
            while (result == null && later) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) break;
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        if (later) finish(CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "timeout: " + componentName));
        return result;
    }

    /** Runs the call; the callback gets the result on the thread that sends it. */
    public String callAsync(IComponentCallback callback) {
        return callAsync(callback, false);
    }

    /** Runs the call; the callback gets the result on the main thread. */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        return callAsync(callback, true);
    }

    private String callAsync(IComponentCallback cb, boolean onMain) {
        synchronized (this) {
            callback = cb;
            callbackOnMainThread = onMain;
        }
        dispatch();
        return callId;
    }

    /** Hands the call to its component; returns true when the result is still to come. */
    private boolean dispatch() {
        IComponent component = COMPONENTS.get(componentName);
        if (component == null) {
            finish(CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND, "component not found: " + componentName));
            return false;
        }
        PENDING.put(callId, this);
        boolean later = component.onCall(this);
        if (!later) finish(CCResult.error(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED, "no result sent: " + componentName));
        return later;
    }

    private void finish(CCResult r) {
        IComponentCallback cb;
        synchronized (this) {
            if (result != null) return;
            PENDING.remove(callId);
            result = r;
            notifyAll();
            cb = callback;
        }
        if (cb == null) return;
        if (!callbackOnMainThread || Looper.myLooper() == Looper.getMainLooper()) cb.onResult(this, r);
        else new Handler(Looper.getMainLooper()).post(() -> cb.onResult(this, r));
    }

    public String getCallId() {
        return callId;
    }

    public String getActionName() {
        return actionName;
    }

    /** The context given to the builder, else the application. */
    public Context getContext() {
        return context != null ? context : application;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    public <T> T getParamItem(String key, T defaultValue) {
        T value = getParamItem(key);
        return value != null ? value : defaultValue;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final HashMap<String, Object> params = new HashMap<>();
        private long timeout = 10_000;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, Object> values) {
            params.putAll(values);
            return this;
        }

        /** Longest wait in ms of a synchronous call() for a result sent later. */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
