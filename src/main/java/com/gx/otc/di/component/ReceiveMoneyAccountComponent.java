/*
 * Dagger component for the receiving-account screen; it joins ReceiveMoneyAccountModule to
 * AppComponent under activity scope and fills ReceiveMoneyAccountActivity's injected fields.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.ReceiveMoneyAccountModule;
import com.gx.otc.mvp.ui.activity.ReceiveMoneyAccountActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 只在Activity添加
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ReceiveMoneyAccountModule.class})
public interface ReceiveMoneyAccountComponent {
    void inject(ReceiveMoneyAccountActivity receiveMoneyAccountActivity);

}
