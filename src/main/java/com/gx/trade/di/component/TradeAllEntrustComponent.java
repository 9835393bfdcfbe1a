/*
 * Declares the fragment-scoped injector for TradeAllEntrustFragment, built from
 * TradeAllEntrustModule and the AppComponent dependency. The builder binds the supplied view
 * instance into the graph, and inject fills the fragment's members once build() has both inputs.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.TradeAllEntrustModule;
import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.gx.trade.mvp.ui.fragment.TradeAllEntrustFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = TradeAllEntrustModule.class, dependencies = AppComponent.class)
public interface TradeAllEntrustComponent {
    void inject(TradeAllEntrustFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(TradeAllEntrustContract.View view);

        Builder appComponent(AppComponent appComponent);

        TradeAllEntrustComponent build();
    }
}
