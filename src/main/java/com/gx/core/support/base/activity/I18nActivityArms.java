package com.gx.core.support.base.activity;

import android.content.Context;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.pelnodor.languagelib.MultiLanguageUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * MVPArms activity shown in the chosen app language and with the app fonts (ViewPump).
 */
public abstract class I18nActivityArms<P extends IPresenter> extends BaseActivity<P> {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }
}
