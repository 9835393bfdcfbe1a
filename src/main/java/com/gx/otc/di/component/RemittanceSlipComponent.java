/*
 * Dagger component for the remittance slip screen; it joins RemittanceSlipModule to AppComponent
 * under activity scope and injects RemittanceSlipActivity.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.RemittanceSlipModule;
import com.gx.otc.mvp.ui.activity.RemittanceSlipActivity;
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
