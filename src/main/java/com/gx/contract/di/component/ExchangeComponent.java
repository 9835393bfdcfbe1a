/*
 * Declares an activity-scoped component that depends on AppComponent, takes its bindings from
 * ExchangeModule, and fills an ExchangeActivity's fields.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ExchangeModule;
import com.gx.contract.mvp.ui.activity.ExchangeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = ExchangeModule.class, dependencies = AppComponent.class)
public interface ExchangeComponent {
    void inject(ExchangeActivity activity);
}
