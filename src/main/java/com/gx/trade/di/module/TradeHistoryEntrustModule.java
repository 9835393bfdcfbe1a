/*
 * Dagger module that supplies an EntrustAdapter and binds TradeHistoryEntrustContract.Model to
 * TradeHistoryEntrustModel.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.gx.trade.mvp.model.TradeHistoryEntrustModel;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class TradeHistoryEntrustModule {

    /**
     * Fragment scope keeps one adapter per component instance, so every injection site in that
     * component shares it.
     */
    @FragmentScope
    @Provides
    static EntrustAdapter provideEntrustAdapter() {
        return new EntrustAdapter();
    }

    @Binds
    abstract TradeHistoryEntrustContract.Model bindTradeHistoryEntrustModel(TradeHistoryEntrustModel model);

}
