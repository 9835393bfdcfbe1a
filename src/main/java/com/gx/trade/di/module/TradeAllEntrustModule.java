/*
 * Dagger module that supplies an EntrustAdapter and binds TradeAllEntrustContract.Model to
 * TradeAllEntrustModel.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.gx.trade.mvp.model.TradeAllEntrustModel;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class TradeAllEntrustModule {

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
    abstract TradeAllEntrustContract.Model bindTradeAllEntrustModel(TradeAllEntrustModel model);

}
