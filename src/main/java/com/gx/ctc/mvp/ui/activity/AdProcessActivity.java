/*
 * Shows the ad process screen. Its confirm button opens AdApplyActivity only for a user whose KYC
 * check has passed. If the cached user info says it has not passed, the button fetches fresh user
 * info, stores it in LoginManager and checks again. A user who still has not passed gets a dialog
 * offering real-user verification. Accepting that dialog posts GOTO_REAL_USER on the EventBus and
 * closes this screen.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.app.api.ApiService;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.ctc.R;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.router.Router;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class AdProcessActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    public static void start(Context context) {
        Router.newIntent(context)
                .to(AdProcessActivity.class)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_process);
        ViewHelper.initTitleBar(R.string.ad_manage,this);
        findViewById(R.id.btn_ensure).setOnClickListener(v -> {
            // A pass in the cached user info skips the network request entirely.
            if (LoginManager.getInstance().getUserInfoResp().isKycPassed()){
                AdApplyActivity.start(this);
            }else {
                // retryWhen with RetryWithDelay may resubscribe after a failure. Any error that
                // still reaches the subscriber goes to the application-wide RxErrorHandler.
                RetrofitFactory.getRetrofit(ApiService.class).getUserInfo()
                        .retryWhen(new RetryWithDelay())
                        .compose(RxUtils.applySchedulers())
                        .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoResp>>(ComponentApplication.getRxErrorHandler()){
                            @Override
                            public void onNext(BaseResponse<UserInfoResp> t) {
                                // The fresh data is stored first, so the check below and any later
                                // click read the updated KYC state.
                                LoginManager.getInstance().setUserInfo(t.getData());
                                if (LoginManager.getInstance().getUserInfoResp().isKycPassed()){
                                    AdApplyActivity.start( AdProcessActivity.this);
                                }else {
                                    onKycUnPassed();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Ensuring in the dialog posts the event first and then finishes this activity. Whatever
     * handles GOTO_REAL_USER carries on the verification flow.
     */
    final void onKycUnPassed() {
        CtcOrderTypeDialog.newInstance(getString(R.string.real_user_verify),
                getString(R.string.real_user_verify_describe),
                getString(R.string.cancel),getString(R.string.goto_real_user_verify),
                false)
                .setOnEnsureClickedListener(() -> {
                    EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER");
                    finish();
                }).show(getSupportFragmentManager(), getClass().getSimpleName());
    }
}
