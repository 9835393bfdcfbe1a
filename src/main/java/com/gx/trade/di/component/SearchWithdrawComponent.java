/*
 * Declares the activity-scoped injector for SearchWithdrawActivity, combining SearchWithdrawModule
 * with the AppComponent dependency. The builder puts the supplied view instance into the graph as
 * a binding, so the module does not need a constructor argument to expose it.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.SearchWithdrawModule;
import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.gx.trade.mvp.ui.activity.SearchWithdrawActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = SearchWithdrawModule.class,dependencies = AppComponent.class)
public interface SearchWithdrawComponent {
    void inject(SearchWithdrawActivity activity);
    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(SearchWithdrawContract.View view);
        Builder appComponent(AppComponent appComponent);
        SearchWithdrawComponent build();
    }
}
