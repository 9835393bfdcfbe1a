/*
 * Base activity that adds a progress dialog and a per-language context. The dialog helper is
 * created on the first showDialog call and reused afterward. The base context is wrapped for view
 * inflation and then for the chosen language before the activity attaches it.
 */
package com.gx.core.support.base.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.support.base.dialog.DialogHelper;
import com.gx.core.support.base.dialog.DialogHelperImpl;
import com.gx.core.support.base.dialog.DialogSupplier;
import com.gx.core.ui.base.InputActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * info: 封装常用的方法
 */

public abstract class I18nActivity extends InputActivity<IPresenter> implements DialogHelper, DialogSupplier {

    private DialogHelper dialogHelper;

    @Override
    public DialogHelper dialogHelper() {
        // Builds a new helper on every call; only the two showDialog methods store one, so
        // overriding this changes the dialog used.
        return new DialogHelperImpl(this);
    }

    @Override
    public void showDialog() {
        if(dialogHelper == null){
            dialogHelper = dialogHelper();
        }
       dialogHelper.showDialog();
    }

    @Override
    public void closeDialog() {
        // Before the first showDialog these calls do nothing: closeDialog is a no-op, isShowDialog
        // returns false, and a drawable passed to setProgressDrawables is dropped.
        if(dialogHelper != null){
            dialogHelper.closeDialog();
        }
    }

    @Override
    public boolean isShowDialog() {
        if(dialogHelper != null){
           return dialogHelper.isShowDialog();
        }
        return false;
    }


    @Override
    public void setProgressDrawables(Drawable progressDrawables) {
        if(dialogHelper != null){
            dialogHelper.setProgressDrawables(progressDrawables);
        }
    }

    @Override
    public void showDialog(boolean isCanCancelByBackKey) {
        if(dialogHelper == null){
            dialogHelper = dialogHelper();
        }
        dialogHelper.showDialog(isCanCancelByBackKey);
    }

    /**
     * @param newBase 上下文
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The view-pump wrapper is applied first and the language wrapper around it.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The Bundle-taking hooks are left empty; layout and setup come from BaseSimpleActivity's
        // onCreate through the ViewInitHelper methods.
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
