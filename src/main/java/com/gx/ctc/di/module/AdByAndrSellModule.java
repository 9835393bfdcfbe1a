/*
 * Dagger module for a fragment-scoped screen: it binds AdByAndrSellContract.Model to
 * AdByAndrSellModel and supplies the AdManageAdapter.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.model.AdByAndrSellModel;
import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class AdByAndrSellModule {

    @Binds
    abstract AdByAndrSellContract.Model bindCtcByAndrSellModel(AdByAndrSellModel model);


    /**
     * With fragment scope, the component reuses one adapter for its lifetime instead of building
     * one per injection.
     */
    @FragmentScope
    @Provides
    static AdManageAdapter provideAdManageAdapter(){
        return new AdManageAdapter();
    }
}
