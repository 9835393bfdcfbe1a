/*
 * Fragment-scoped Dagger component that injects AdBuyAndrSellFragment from AdByAndrSellModule and
 * AppComponent's objects. DaggerAdByAndrSellComponent implements it.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.AdByAndrSellModule;
import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.ui.fragment.AdBuyAndrSellFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = AdByAndrSellModule.class, dependencies = AppComponent.class)
public interface AdByAndrSellComponent {
    void inject(AdBuyAndrSellFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binds the caller's view into the graph so the presenter can receive it, and build
         * rejects a missing view.
         */
        @BindsInstance
        Builder view(AdByAndrSellContract.View view);

        Builder appComponent(AppComponent appComponent);

        AdByAndrSellComponent build();
    }
}
