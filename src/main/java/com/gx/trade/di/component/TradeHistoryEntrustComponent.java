/*
 * Declares the fragment-scoped injector for TradeHistoryEntrustFragment, built from
 * TradeHistoryEntrustModule and the AppComponent dependency. The view is bound as an instance
 * through the builder, so scoped objects created by this component live as long as the component
 * the fragment holds.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.TradeHistoryEntrustModule;
import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.gx.trade.mvp.ui.fragment.TradeHistoryEntrustFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = TradeHistoryEntrustModule.class, dependencies = AppComponent.class)
public interface TradeHistoryEntrustComponent {
    void inject(TradeHistoryEntrustFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(TradeHistoryEntrustContract.View view);

        Builder appComponent(AppComponent appComponent);

        TradeHistoryEntrustComponent build();
    }
}
