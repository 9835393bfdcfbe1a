/*
 * Splash screen that hides the system bars and shows a logo chosen by the current language. It
 * then requests storage and phone-state permissions. Only after all of them are granted does it
 * start BootInitIntentService, play a scale animation followed by a shimmer, and ask the presenter
 * for startup data. gotoNextPage opens either the ad screen or MainActivity, depending on whether
 * an ad entry is cached, and finishes the splash two seconds later. A back press first clears the
 * callbacks pending in HandlerUtil.
 */
package com.gx.trade.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.utils.ACache;
import com.gx.core.utils.IntentUtils;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.SimpleAnimationListener;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.trade.R;
import com.gx.trade.app.service.BootInitIntentService;
import com.gx.trade.di.component.DaggerSplashComponent;
import com.gx.trade.mvp.contract.SplashContract;
import com.gx.trade.mvp.presenter.SplashPresenter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    private ImageView ivSplashLogo;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(base)));
    }

    @Override
    public void onBackPressed() {
        // Clears messages queued through HandlerUtil, such as the delayed finish posted by
        // gotoNextPage, before the normal back handling runs.
        HandlerUtil.removeCallbacksAndMessages();
        super.onBackPressed();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerSplashComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        ivSplashLogo = findViewById(R.id.iv_splash_logo);
        // Uses the Chinese logo when LanguageUtil.isZh() is true and the English logo otherwise.
        ivSplashLogo.setImageResource(LanguageUtil.isZh() ? R.drawable.splash_logo_zh : R.drawable.splash_logo_en);

        // Errors from the permission request stream go to an RxErrorHandler whose listener is
        // ResponseErrorListener.EMPTY, so they produce no message.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // The boot service and the startup request are started only in the success branch,
                // so the app goes no further while any requested permission is missing.
                BootInitIntentService.start(SplashActivity.this);
                Animation scaleAnimation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_scale);
                scaleAnimation.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The shimmer starts only after the scale animation ends, so the two
                        // effects play one after the other.
                        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer);
                        shimmer.startShimmer();
                    }
                });
                ivSplashLogo.startAnimation(scaleAnimation);
                // Requests startup data right after the animation starts, so the request runs
                // alongside the animation instead of waiting for it.
                mPresenter.getInitData();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // A plain denial only shows a toast. The splash stays open and does not ask again
                // by itself.
                ToastUtils.show(SplashActivity.this.getString(R.string.give_permission_pls));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                // When the user has chosen never to be asked again, the app's own permission
                // details page is opened using its package name.
                IntentUtils.gotoPermissionDetail(SplashActivity.this, getPackageName());
            }
        }, new RxPermissions(this),
                RxErrorHandler
                        .builder()
                        .with(this)
                        .responseErrorListener(ResponseErrorListener.EMPTY)
                        .build(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        );

    }


    @Override
    public void gotoNextPage() {
        // TextUtils.isEmpty is true for both a missing (null) and an empty cached value. Either
        // case goes straight to MainActivity, and any non-empty value opens AdActivity instead.
        if (TextUtils.isEmpty(ACache.get(this).getAsString("KEY_AD"))) {
            ToastUtils.showDebug("没有广告,下载...");
            MainActivity.start(this);
        } else {
            ToastUtils.showDebug("有广告,开启广告页面");
            AdActivity.start(this, "KEY_SOURCE_SPLASH");
        }
        // The splash finishes 2000 ms after the next screen is started rather than at once.
        HandlerUtil.runOnUiThreadDelay(this::finish, 2000L);
    }

    @Override
    public void showMessage(String message) {
        // Throws when message is null. Otherwise the text is shown in a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

}
