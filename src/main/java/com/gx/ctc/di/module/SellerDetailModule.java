/*
 * Dagger module that binds SellerDetailContract.Model to SellerDetailModel and supplies a
 * CtcTradeAdapter for an activity-scoped component.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.model.SellerDetailModel;
import com.gx.ctc.mvp.ui.adapter.CtcTradeAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class SellerDetailModule {

    @Binds
    abstract SellerDetailContract.Model bindSellerDetailModel(SellerDetailModel model);


    /**
     * Activity scope keeps one adapter per component. CtcByAndSellModule provides the same adapter
     * type at fragment scope.
     */
    @ActivityScope
    @Provides
    static CtcTradeAdapter provideCtcTradeAdapter(){
        return new CtcTradeAdapter();
    }
}
