/*
 * Declares the fragment-scoped injector for TradeTransactionFragment, which
 * DaggerTradeTransactionComponent implements. Its builder throws IllegalStateException from
 * build() if the view or the AppComponent was never set, and inject supplies the fragment's
 * presenter and adapter.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.TradeTransactionModule;
import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.gx.trade.mvp.ui.fragment.TradeTransactionFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = TradeTransactionModule.class, dependencies = AppComponent.class)
public interface TradeTransactionComponent {
    void inject(TradeTransactionFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(TradeTransactionContract.View view);

        Builder appComponent(AppComponent appComponent);

        TradeTransactionComponent build();
    }
}
