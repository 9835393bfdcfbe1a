/*
 * Dagger module for the history-entrust screen, scoped with FragmentScope. It keeps the View given
 * to its constructor and supplies it as the View. It passes the injected
 * ContractHistoryEntrustModel through as the contract's Model, and it builds a new
 * HistoryEntrustAdapter.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.model.ContractHistoryEntrustModel;
import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ContractHistoryEntrustModule {
    /**
     * Set once in the constructor. If a null view is passed in, the view factory's null check
     * fails when the View is requested.
     */
    private ContractHistoryEntrustContract.View view;

    /**
     * 构建ContractHistoryEntrustModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ContractHistoryEntrustModule(ContractHistoryEntrustContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractHistoryEntrustContract.View provideContractHistoryEntrustView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ContractHistoryEntrustContract.Model provideContractHistoryEntrustModel(ContractHistoryEntrustModel model) {
        // Returns the injected instance unchanged; only its static type narrows to the contract
        // interface.
        return model;
    }

    @FragmentScope
    @Provides
    HistoryEntrustAdapter provideHistoryEntrustAdapter() {
        return new HistoryEntrustAdapter();
    }
}
