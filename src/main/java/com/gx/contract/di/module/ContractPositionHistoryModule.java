/*
 * Dagger module for the position-history screen. It keeps the View from its constructor and, under
 * FragmentScope, supplies that View. It exposes an injected ContractOpenHistoryModel as the
 * contract's Model and builds a new ContractPositionAdapter, the same adapter type the
 * current-position module supplies.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.model.ContractOpenHistoryModel;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ContractPositionHistoryModule {
    /**
     * Set once in the constructor and returned as-is by the View provider.
     */
    private ContractPositionHistoryContract.View view;

    /**
     * 构建ContractPositionHistoryModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ContractPositionHistoryModule(ContractPositionHistoryContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractPositionHistoryContract.View provideContractPositionHistoryContractView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ContractPositionHistoryContract.Model provideContractPositionHistoryContractModel(ContractOpenHistoryModel model) {
        // Returns the injected ContractOpenHistoryModel unchanged, typed as
        // ContractPositionHistoryContract.Model.
        return model;
    }

    @FragmentScope
    @Provides
    ContractPositionAdapter provideContractPositionAdapter() {
        return new ContractPositionAdapter();
    }
}
