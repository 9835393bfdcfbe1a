/*
 * Dagger module for a fragment-scoped screen. It binds CtcByAndSellContract.Model to
 * CtcByAndSellModel and supplies a CtcTradeAdapter.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.CtcByAndSellContract;
import com.gx.ctc.mvp.model.CtcByAndSellModel;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class CtcByAndSellModule {


    /**
     * Fragment scope keeps one adapter per component. SellerDetailModule supplies the same adapter
     * type at activity scope.
     */
    @FragmentScope
    @Provides
    static CtcTradeAdapter provideCtcTradeAdapter(){
        return new CtcTradeAdapter();
    }

    @Binds
    abstract CtcByAndSellContract.Model bindCtcByAndSellModel(CtcByAndSellModel model);

}
