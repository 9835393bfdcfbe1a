/*
 * Declares the activity-scoped injector for VerifyCodeCloseActivity from VerifyCodeCloseModule and
 * AppComponent. It has no custom builder, so no view instance is bound here; whatever the activity
 * needs must come from the module or from AppComponent.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.VerifyCodeCloseModule;
import com.gx.trade.mvp.ui.activity.VerifyCodeCloseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = VerifyCodeCloseModule.class,dependencies = AppComponent.class)
public interface VerifyCodeCloseComponent {
    void inject(VerifyCodeCloseActivity activity);
}
