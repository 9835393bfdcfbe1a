/*
 * Sets up shared services when the app starts: a forced WebView resource cache, MMKV, Stetho, and
 * Umeng analytics and push, then, in the main process only, the CC component bus and a splash-ad
 * hook. Incoming pushes go through a custom message handler into startNotification, which reads
 * the message's custom JSON and posts one notification. The static mNotificationHelper is shared
 * by startNotification and cancelNotification and stays null until the first push arrives.
 */
package com.gx.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import calvavio.CacheType;
import calvavio.WebViewCacheInterceptor;
import calvavio.WebViewCacheInterceptorInst;

import com.billy.cc.core.component.CC;
import com.gx.asset.ComponentAsset;
import com.gx.contract.ComponentContract;
import com.gx.ctc.ComponentCTC;
import com.gx.otc.ComponentOTC;
import com.gx.home.ComponentHome;
import com.gx.sale.ComponentGxSale;
import com.gx.upgrade.ComponentUpgrade;
import com.gx.verify.ComponentGxVerify;
import com.gx.webview.ComponentWebView;
import com.facebook.stetho.Stetho;
import com.google.gson.Gson;
import com.gx.core.app.GlobalContext;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.UmengPushCustom;
import com.gx.core.utils.ACache;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ProcessUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.notification.NotificationHelper;
import com.gx.core.utils.notification.NotificationOptions;
import com.gx.core.utils.notification.Simple;
import com.gx.trade.mvp.ui.activity.AdActivity;
import com.gx.trade.mvp.ui.activity.MainActivity;
import com.gx.trade.mvp.ui.activity.SplashActivity;
import com.bralevo.mmkv.SharedPref;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.xwdz.splash.InjectSplashGlobally;
import com.xwdz.splash.SimpleScreensListener;

import java.io.File;

/**
 * 类描述:启动类
 */
public class GXApplication extends ComponentApplication {
    /**
     * The same id goes into the notification options and into cancel, so cancelNotification
     * targets what startNotification posted.
     */
    public static final int NOTIFY_ID = 10978;
    /**
     * Created from the first push's context, then reused for every later notification.
     */
    private static NotificationHelper mNotificationHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);
        // Resources are cached in a "web" folder under the external cache dir, capped at 1024 *
        // 1024 * 100 = 104,857,600 bytes (100 MiB), with 20-second connect and read timeouts.
        builder.setCachePath(new File(getExternalCacheDir().getAbsolutePath(), "web"))
                .setCacheSize(1024 * 1024 * 100)
                .setConnectTimeoutSecond(20)
                .setReadTimeoutSecond(20)
                .setCacheType(CacheType.FORCE);
        WebViewCacheInterceptorInst.getInstance().init(builder);

        // Runs before initUmengPush, whose registration callback writes the device token through
        // SharedPref.
        MMKV.initialize(this);

        Stetho.initializeWithDefaults(this);

        initUmengPush();

        // Component registration and the splash hook happen only in the main process; push setup
        // above runs in every process.
        if (ProcessUtils.isMainProcess(this)) {
            CC.init(this);
            // Verbose logging, debug mode and cross-process calls are turned off before the
            // components are registered.
            CC.enableVerboseLog(false);
            CC.enableDebug(false);
            CC.enableRemoteCC(false);
            // CC's build-time plugin registers the modules' components; this build registers them here.
            CC.registerComponent(new ComponentHome());
            CC.registerComponent(new ComponentWebView());
            CC.registerComponent(new ComponentUpgrade());
            CC.registerComponent(new ComponentGxVerify());
            CC.registerComponent(new ComponentAsset());
            CC.registerComponent(new ComponentGxSale());
            CC.registerComponent(new ComponentContract());
            CC.registerComponent(new ComponentCTC());
            CC.registerComponent(new ComponentOTC());

            // AdActivity is the splash screen the library can start; the listener below decides
            // whether to start it when the user-present event arrives.
            InjectSplashGlobally.inject(this, AdActivity.class, new SimpleScreensListener() {
                @Override
                public void onReceiverActionUserPresent(Context context, Intent intent, Class<?> cls) {
                    Activity currActivity = GlobalContext.getCurrActivity();
                    if (currActivity == null) return;
                    String currActivityName = currActivity.getClass().getSimpleName();
                    ToastUtils.showDebug(currActivityName);
                    // notShow is true only when the front activity's simple name contains neither
                    // "SplashActivity" nor "AdActivity", so the ad is not already showing;
                    // contains also matches a name such as "SplashActivityX".
                    boolean notShow = !currActivityName.contains(SplashActivity.class.getSimpleName())
                            && !currActivityName.contains(AdActivity.class.getSimpleName());
                    // The ad starts only if KEY_AD holds a non-empty value,
                    // KEY_SPLASH_MAX_PER_SHOW reads false (its default when absent) and notShow
                    // holds; for example, with an ad cached, MainActivity in front and no flag
                    // stored, the splash starts.
                    if (!TextUtils.isEmpty(ACache.get(GXApplication.this).getAsString("KEY_AD")) && !ACache.get(context).getAsBool("KEY_SPLASH_MAX_PER_SHOW",false) && notShow) {
                        // The flag is set, with 4 as its extra argument, before the launch, so
                        // later unlock events skip the ad while it still reads true.
                        ACache.get(context).put("KEY_SPLASH_MAX_PER_SHOW",true,4);
                        SimpleScreensListener.startSplashActivity(context, cls);
                    }
                }
            });
        }
    }

    /**
     * Initializes Umeng with channel "Umeng" and phone device type, registers for push, and
     * installs the click and message handlers; the message handler is what routes pushes into
     * startNotification.
     */
    private void initUmengPush() {
        String appkey = "YOUR_UMENG_APP_KEY";
        String secretKey = "YOUR_UMENG_MESSAGE_SECRET";

        UMConfigure.init(this, appkey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, secretKey);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // 40 * 1000 = 40,000 ms, so a return to the app within 40 seconds continues the same
        // analytics session.
        MobclickAgent.setSessionContinueMillis(40 * 1000);
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogManage.e("UMLog>>注册成功：deviceToken：-------->  " + deviceToken);
                // Stored under KEY_DEVICE_TOKEN, replacing any earlier token; on failure the old
                // value stays.
                SharedPref.putString("KEY_DEVICE_TOKEN", deviceToken);
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
            }

            @Override
            public void onFailure(String s, String s1) {
                LogManage.e("UMLog>>注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        mPushAgent.setDisplayNotificationNumber(4);

        // handleMessage logs and then keeps the SDK's default click behaviour through super;
        // dealWithCustomAction only logs, so custom-action clicks open nothing.
        PushAgent.getInstance(this).setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void handleMessage(Context context, UMessage msg) {
                LogManage.i("UMLog>>handleMessage()>>context = [" + context + "], msg = [" + msg.toString() + "]");
                super.handleMessage(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                LogManage.i("UMLog>>dealWithCustomAction()>>context = [" + context + "], msg = [" + msg.toString() + "]");
            }
        });

        // handleMessage does not call super, so startNotification replaces the SDK's own display
        // for every received message.
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                LogManage.i("UMLog>>handleMessage()>>context = [" + context + "], uMessage = [" + uMessage.toString() + "]");
                startNotification(context, uMessage);
            }
        });


    }

    /**
     * Stores the extras, reads title, text and ticker from msg.custom, and picks the tap intent
     * from whichever activity is in front.
     */
    private static void startNotification(Context context, UMessage msg) {
        // When the extras check reports empty, any earlier PUSH_EXTRA is left as it was; otherwise
        // the extras are saved as JSON, replacing it.
        if (!Kits.Empty.check(msg.extra))
            SharedPref.putString("PUSH_EXTRA", new Gson().toJson(msg.extra));
        if (mNotificationHelper == null)
            mNotificationHelper = new NotificationHelper(context);
        LogManage.i("UMLog>>startNotification()>>msg.extra = [" + msg.extra + "]msg.custom = [" + msg.custom + "]");

        // msg.custom must be JSON that maps onto UmengPushCustom, because its title, text and
        // ticker feed the notification below.
        UmengPushCustom umengPushCustom = new Gson().fromJson(msg.custom, UmengPushCustom.class);

        Simple simple = new Simple.Builder().contentText(umengPushCustom.getText()).subText(umengPushCustom.getTitle()).build();
        NotificationOptions options = new NotificationOptions.Builder()
                .smallIcon(R.mipmap.ic_launcher_f)
                .autoCancel(true)
                .notifyId(NOTIFY_ID)
                .contentTitle(umengPushCustom.getTitle())
                .onGoing(false)
                .ticker(umengPushCustom.getTicker())
                .largeIcon(R.mipmap.ic_launcher_f)
                .simple(simple)
                .build();

        Intent launchIntent;
        Activity appUI = GlobalContext.getCurrActivity();
        String libName = MainActivity.class.getSimpleName();
        // This is an exact simple-name match: with MainActivity in front, the tap reopens
        // MainActivity with CLEAR_TOP | CLEAR_TASK; any other screen, or none, gets the package's
        // launcher intent.
        if (appUI != null && appUI.getClass().getSimpleName().equals(libName)) {
            launchIntent = new Intent(context, MainActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        mNotificationHelper.simpleNotify(context, launchIntent, options);
    }

    private static void cancelNotification() {
        // Does nothing until startNotification has created the helper.
        if (mNotificationHelper != null)
            mNotificationHelper.getNotificationManager().cancel(NOTIFY_ID);
    }

}
