/*
 * Application base class that sets app-wide defaults for SmartRefreshLayout in a static
 * initializer, so they are in place before any layout is inflated. On creation it publishes the
 * context. In the main process only, it then sets up RxJava error handling, network status,
 * language, the global font and the shared RxErrorHandler. Other processes skip all of this, so
 * getRxErrorHandler returns null there.
 */
package com.gx.core.app.component;

import android.support.v4.content.ContextCompat;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.R;
import com.gx.core.app.GlobalContext;
import com.gx.core.utils.FontHelper;
import com.gx.core.utils.ProcessUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.jalrozo.netbus.NetStatusBus;

import io.reactivex.plugins.RxJavaPlugins;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ComponentApplication extends BaseApplication {

    /**
     * Assigned only in onCreate of the main process. It stays null in other processes and before
     * onCreate has run.
     */
    private static RxErrorHandler mRxErrorHandler;

    public static RxErrorHandler getRxErrorHandler() {
        return mRxErrorHandler;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setPrimaryColorsId(R.color.main_color, R.color.main_color);//全局设置主题颜色
            layout.setDisableContentWhenRefresh(true);//刷新的时候禁止操作内容视图
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            ClassicsHeader header = new ClassicsHeader(context);
            header.setAccentColorId(R.color.white_color_main);
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            return header;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20);
            footer.setAccentColorId(R.color.white_color_main);
            // The footer height is set to zero, so by default the load-more footer takes up no
            // space.
            layout.setFooterHeight(0);
            footer.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            return footer;
        });
    }

    @Override
    public void onCreate() {
        // The context is published before super.onCreate, so code run during the base class's
        // startup can already reach GlobalContext.
        GlobalContext.setContext(this);
        super.onCreate();
        if (ProcessUtils.isMainProcess(this)) {

            //初始化rxjava处理异常
            RxJavaPlugins.setErrorHandler(throwable -> {
                // With this global handler set, RxJava errors that have no subscriber to receive
                // them are only printed. Without it, they would be thrown to the thread's uncaught
                // exception handler.
                throwable.printStackTrace();
            });
            //网络状态监听
            NetStatusBus.getInstance().init(this);
            MultiLanguageUtil.init(this);
            //初始化全局字体
            FontHelper.initGlobalFont();
            // Kept in a static field so that getRxErrorHandler can return it without needing a
            // context.
            mRxErrorHandler = ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated processes and never on production devices, so
        // this Handler cleanup does not run on real phones.
        if (ProcessUtils.isMainProcess(this)) {
            //清除Handler队列
            HandlerUtil.removeCallbacksAndMessages();
        }
    }
}
