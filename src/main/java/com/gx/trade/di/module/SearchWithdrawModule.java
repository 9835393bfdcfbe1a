/*
 * Dagger module for the search-withdraw screen. It creates the list adapter and binds
 * SearchWithdrawContract.Model to SearchWithdrawModel.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.gx.trade.mvp.model.SearchWithdrawModel;
import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class SearchWithdrawModule {

    /**
     * Activity scope gives one SearchWithdrawAdaper per component instance, shared by every
     * injection site within that component.
     */
    @ActivityScope
    @Provides
    static SearchWithdrawAdaper provideSearchWithdrawAdaper() {
        return new SearchWithdrawAdaper();
    }

    @Binds
    abstract SearchWithdrawContract.Model bindSearchWithdrawModel(SearchWithdrawModel model);

}
