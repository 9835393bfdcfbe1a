/*
 * Activity-scoped Dagger component that injects CtcContainerActivity. It binds no view instance,
 * so its objects come only from CtcContainerModule and AppComponent.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CtcContainerModule;
import com.gx.ctc.mvp.ui.activity.CtcContainerActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = CtcContainerModule.class, dependencies = AppComponent.class)
public interface CtcContainerComponent {
    void inject(CtcContainerActivity activity);
}
