/*
 * Declares the activity-scoped injector for SplashActivity, built from SplashModule and the
 * AppComponent dependency. The view is handed to the builder and bound as an instance, and inject
 * fills the activity's injectable members.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.SplashModule;
import com.gx.trade.mvp.contract.SplashContract;
import com.gx.trade.mvp.ui.activity.SplashActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SplashModule.class,dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);
    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(SplashContract.View view);
        Builder appComponent(AppComponent appComponent);
        SplashComponent build();
    }
}
