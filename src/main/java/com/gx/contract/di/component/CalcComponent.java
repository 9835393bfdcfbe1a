/*
 * Activity-scoped Dagger component that injects CalcActivity. It uses CalcModule bindings plus
 * what AppComponent exposes, so it needs an AppComponent to build.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.CalcModule;
import com.gx.contract.mvp.ui.activity.CalcActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CalcModule.class)
public interface CalcComponent {
    void inject(CalcActivity activity);
}
