/*
 * Dagger module that supplies an EntrustAdapter and binds TradeTransactionContract.Model to
 * TradeTransactionModel.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.gx.trade.mvp.model.TradeTransactionModel;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class TradeTransactionModule {

    /**
     * Fragment scope keeps a single adapter per component instance rather than creating a new one
     * for each injection.
     */
    @FragmentScope
    @Provides
    static EntrustAdapter provideEntrustAdapter() {
        return new EntrustAdapter();
    }

    @Binds
    abstract TradeTransactionContract.Model bindTradeTransactionModel(TradeTransactionModel model);

}
