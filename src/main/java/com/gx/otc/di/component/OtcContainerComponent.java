/*
 * Dagger component for the container activity; it joins OtcContainerModule to AppComponent under
 * activity scope and fills OtcContainerActivity's injected fields.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.OtcContainerModule;
import com.gx.otc.mvp.ui.activity.OtcContainerActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 只在Activity添加
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {OtcContainerModule.class})
public interface OtcContainerComponent {
    void inject(OtcContainerActivity otcContainerActivity);

}
