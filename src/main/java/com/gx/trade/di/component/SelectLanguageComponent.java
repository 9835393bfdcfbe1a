/*
 * Declares the activity-scoped injector for SelectLanguageActivity, combining SelectLanguageModule
 * with the AppComponent dependency. The builder puts the supplied view instance into the graph as
 * a binding, and it needs the AppComponent before build().
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.SelectLanguageModule;
import com.gx.trade.mvp.contract.SelectLanguageContract;
import com.gx.trade.mvp.ui.activity.SelectLanguageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SelectLanguageModule.class,dependencies = AppComponent.class)
public interface SelectLanguageComponent {
    void inject(SelectLanguageActivity activity);
    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(SelectLanguageContract.View view);
        Builder appComponent(AppComponent appComponent);
        SelectLanguageComponent build();
    }
}
