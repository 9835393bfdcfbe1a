/*
 * Performs the one-time, process-aware startup work for the app as a lazily created singleton that
 * ComponentApplication calls from its lifecycle methods. Only onCreateMainProcess does anything.
 * It initializes storage, stores the error handler and global context right away, and defers
 * logging, crash-reporting and font setup by 5000 ms through HandlerUtil. The other callbacks are
 * empty.
 */
package com.gx.core.component;

import android.content.Context;
import android.util.Log;

import butterknife.ButterKnife;

import com.billy.cc.core.component.CC;
import com.gx.core.app.GlobalContext;
import com.gx.core.utils.BuglyInit;
import com.gx.core.utils.FontHelper;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.core.utils.log.LogManage;
import com.jess.arms.utils.ArmsUtils;
import com.king.thread.nevercrash.NeverCrash;
import com.jalrozo.netbus.NetStatusBus;
import com.tencent.mmkv.MMKV;

import io.reactivex.plugins.RxJavaPlugins;

public class GlobalAppProxy implements IAppProxy {
    private static GlobalAppProxy mInstance = null;
    private static final byte[] INSTANCE_LOCK = new byte[0];

    private GlobalAppProxy() {
    }

    /**
     * 获取 GlobalAppProxy 的单例对象
     *
     * @return GlobalAppProxy 的单例对象
     */
    public static GlobalAppProxy getInstance() {
        // Double-checked creation: the first check avoids taking the lock once the instance
        // exists, and the second check stops two threads from both constructing it.
        if (mInstance == null) {
            synchronized (INSTANCE_LOCK) {
                if (mInstance == null) {
                    mInstance = new GlobalAppProxy();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(Context application) {

    }

    @Override
    public void onCreateMainProcess(Context application) {
        // Precondition: the context must be a ComponentApplication, otherwise the cast throws
        // ClassCastException.
        ComponentApplication ctx = (ComponentApplication) application;
        MMKV.initialize(ctx);//腾讯 MMKV 初始化
        // Fills the static handler that ComponentApplication.getRxErrorHandler returns.
        ComponentApplication.setRxErrorHandler(ArmsUtils.obtainAppComponentFromContext(application).rxErrorHandler());
        GlobalContext.setContext(ctx);
        // Everything inside runs 5000 ms later, so until then these flags, the RxJava error
        // handler, NeverCrash and the global font are not yet applied.
        HandlerUtil.runOnThreadDelay(() -> {
            CC.enableVerboseLog(false);
            CC.enableDebug(false);
            CC.enableRemoteCC(false);
            ButterKnife.setDebug(false);
            BuglyInit.init(ctx, ctx.getCrashReportAppKey());

            /**
             * 忽略 RxJava 未处理的异常
             */
            RxJavaPlugins.setErrorHandler(throwable -> {
            });
            /**
             * 任意线程抛出异常，都不会发生闪退
             */
            NeverCrash.init((t, e) -> LogManage.d(Log.getStackTraceString(e)));
            FontHelper.initGlobalFont();
        }, 5000);
        // Runs immediately, not within the delayed block.
        NetStatusBus.getInstance().init(ctx);
    }

    @Override
    public void onTerminate(Context application) {
    }

    @Override
    public void onLowMemory() {

    }
}
