/*
 * Fragment-scoped Dagger component that injects CtcBuyAndSellFragment using CtcByAndSellModule
 * together with the objects AppComponent exposes.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CtcByAndSellModule;
import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.ui.fragment.CtcBuyAndSellFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = CtcByAndSellModule.class, dependencies = AppComponent.class)
public interface CtcByAndSellComponent {
    void inject(CtcBuyAndSellFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view passed here is bound into the graph, and build requires it together with
         * appComponent.
         */
        @BindsInstance
        Builder view(CtcByAndSellContract.View view);

        Builder appComponent(AppComponent appComponent);

        CtcByAndSellComponent build();
    }
}
