/*
 * Declares an activity-scoped graph joining BindVerifyCodeModule and AppComponent. Its only job is
 * to fill the injected fields of BindVerifyCodeActivity.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.BindVerifyCodeModule;
import com.gx.trade.mvp.ui.activity.BindVerifyCodeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = BindVerifyCodeModule.class)
public interface BindVerifyCodeComponent {
    void inject(BindVerifyCodeActivity activity);
}
