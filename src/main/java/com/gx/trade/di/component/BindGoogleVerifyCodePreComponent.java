/*
 * Declares an activity-scoped graph that combines BindGoogleVerifyCodePreModule with AppComponent.
 * It has no custom builder, so no view instance is bound through one.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.BindGoogleVerifyCodePreModule;
import com.gx.trade.mvp.ui.activity.BindGoogleVerifyCodePreActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = BindGoogleVerifyCodePreModule.class)
public interface BindGoogleVerifyCodePreComponent {
    void inject(BindGoogleVerifyCodePreActivity activity);
}
