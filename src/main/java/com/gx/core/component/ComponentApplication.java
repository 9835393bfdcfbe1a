/*
 * Sets up the app-wide base class, which gives every SmartRefreshLayout the same default look and
 * routes the app lifecycle callbacks to the GlobalAppProxy singleton. Proxy onCreate runs in every
 * process, while main-process setup, teardown and low-memory handling run only when ProcessUtils
 * reports the main process. The static RxErrorHandler is filled in by GlobalAppProxy during
 * main-process setup and read through getRxErrorHandler.
 */
package com.gx.core.component;

import android.support.v4.content.ContextCompat;

import com.gx.core.R;
import com.gx.core.utils.ProcessUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.jess.arms.base.BaseApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ComponentApplication extends BaseApplication {

    static {
        //设置全局的初始化器
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            layout.setPrimaryColorsId(R.color.main_color, R.color.main_color);//全局设置主题颜色
            layout.setDisableContentWhenRefresh(true);//刷新时，请求数据期间不可点击重叠内容
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            ClassicsHeader header = new ClassicsHeader(context);
            header.setAccentColorId(R.color.material_grey_400);
            header.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            return header;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20);
            footer.setAccentColorId(R.color.material_grey_500);
            // Sets the footer height to 0 on each layout that uses this default footer.
            layout.setFooterHeight(0);
            footer.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
            return footer;
        });
    }


    /**
     * Null until GlobalAppProxy.onCreateMainProcess stores a handler, so it stays null in other
     * processes.
     */
    private static RxErrorHandler mRxErrorHandler;

    /**
     * Returns the stored handler if one is set; otherwise it delegates to the static getter of
     * com.gx.core.app.component.ComponentApplication.
     */
    public static RxErrorHandler getRxErrorHandler() {
        // The running app class extends app.component.ComponentApplication, so its handler is the live one.
        return mRxErrorHandler != null ? mRxErrorHandler : com.gx.core.app.component.ComponentApplication.getRxErrorHandler();
    }

    public static void setRxErrorHandler(RxErrorHandler rxErrorHandler) {
        mRxErrorHandler = rxErrorHandler;
    }

    /**
     * Read by GlobalAppProxy's delayed main-process block and passed to BuglyInit.init; subclasses
     * can override it to supply their own key.
     */
    protected String getCrashReportAppKey() {
        //bugly 的 App ID
        return "YOUR_BUGLY_APP_ID";
    }
    //全局替换字体样式
    protected String getAppTextFont() {
        return "fonts/xx.ttf";
    }

    @Override
    public void onCreate() {
        // The base class initializes first, because the proxy's main-process setup reads the app
        // component from this context.
        super.onCreate();
        GlobalAppProxy.getInstance().onCreate(this);
        if (ProcessUtils.isMainProcess(this)) {
            GlobalAppProxy.getInstance().onCreateMainProcess(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Teardown runs only in the main process, matching where the main-process setup ran.
        if (ProcessUtils.isMainProcess(this)) {
            GlobalAppProxy.getInstance().onTerminate(this);
            HandlerUtil.removeCallbacksAndMessages();
        }
    }

    /**
     * 低内存的时候执行
     */
    @Override
    public void onLowMemory() {
        if (ProcessUtils.isMainProcess(this)) {
            GlobalAppProxy.getInstance().onLowMemory();
        }
        /**
         * 这个最后执行
         */
        super.onLowMemory();
    }
}
