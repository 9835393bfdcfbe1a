/*
 * Dagger component for the bank card add screen; it joins BankCardAddModule to AppComponent under
 * activity scope and injects BankCardAddActivity.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.BankCardAddModule;
import com.gx.otc.mvp.ui.activity.BankCardAddActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 只在Activity添加
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {BankCardAddModule.class})
public interface BankCardAddComponent {
    void inject(BankCardAddActivity bankCardAddActivity);

}
