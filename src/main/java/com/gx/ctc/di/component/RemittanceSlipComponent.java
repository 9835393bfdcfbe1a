/*
 * Declares the activity-scoped graph that fills RemittanceSlipActivity's injected fields from
 * AppComponent and a RemittanceSlipModule supplied to its builder.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.RemittanceSlipModule;
import com.gx.ctc.mvp.ui.activity.RemittanceSlipActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 只在Activity添加
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {RemittanceSlipModule.class})
public interface RemittanceSlipComponent {
    void inject(RemittanceSlipActivity remittanceSlipActivity);
}
