package com.gx.verify.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.SeekBar;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.google.gson.Gson;
import com.gx.router.Router;
import com.gx.verify.R;
import com.gx.verify.app.SlideCaptcha;
import com.gx.verify.di.component.DaggerVerifyComponent;
import com.gx.verify.di.module.VerifyModule;
import com.gx.verify.mvp.contract.VerifyContract;
import com.gx.verify.mvp.presenter.VerifyPresenter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

/**
 * Human verification: the user slides the bar to the end, the captcha service answers with a
 * session, and its VerifyBean JSON goes back to the "module_verify" caller as KEY_RESULT. Leaving
 * the screen without sliding answers the call with an error.
 */
public class VerifyActivity extends BaseActivity<VerifyPresenter> implements VerifyContract.View {

    private static final String KEY_CALL_ID = "KEY_CALL_ID";
    private static final String SCENE = "nc_login";
    private String callId;
    private boolean answered;

    public static void start(Context context, String callId) {
        Router.newIntent(context).to(VerifyActivity.class).putString(KEY_CALL_ID, callId).launch();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerVerifyComponent
                .builder()
                .appComponent(appComponent)
                .verifyModule(new VerifyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_verify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        callId = getIntent().getStringExtra(KEY_CALL_ID);
        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            /**
             * Only a slide released at the end counts; anything short of it starts over.
             */
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (bar.getProgress() >= bar.getMax()) {
                    onVerified();
                } else {
                    bar.setProgress(0);
                }
            }
        });
    }

    private void onVerified() {
        answered = true;
        CC.sendCCResult(callId, CCResult.success("KEY_RESULT", new Gson().toJson(SlideCaptcha.verify(SCENE))));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (isFinishing() && !answered) {
            CC.sendCCResult(callId, CCResult.error("cancel"));
        }
        super.onDestroy();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }
}
