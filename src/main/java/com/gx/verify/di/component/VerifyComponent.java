/*
 * Dagger component for the verify screen in activity scope, taking shared bindings from
 * AppComponent and screen bindings from VerifyModule to fill a VerifyActivity.
 */
package com.gx.verify.di.component;

import com.gx.verify.di.module.VerifyModule;
import com.gx.verify.mvp.ui.activity.VerifyActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = VerifyModule.class)
public interface VerifyComponent {
    void inject(VerifyActivity activity);
}
