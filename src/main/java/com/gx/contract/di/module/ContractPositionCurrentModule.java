/*
 * Dagger module for the current-position screen. It keeps the View from its constructor and, under
 * FragmentScope, supplies that View. It exposes an injected ContractOpenCurrentModel as the
 * contract's Model and builds a new ContractPositionAdapter.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPositionCurrentContract;
import com.gx.contract.mvp.model.ContractOpenCurrentModel;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ContractPositionCurrentModule {
    /**
     * Set once in the constructor; a null here surfaces as NullPointerException in the view
     * factory.
     */
    private ContractPositionCurrentContract.View view;

    /**
     * 构建ContractPositionCurrentModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ContractPositionCurrentModule(ContractPositionCurrentContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractPositionCurrentContract.View provideContractPositionCurrentView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ContractPositionCurrentContract.Model provideContractPositionCurrentModel(ContractOpenCurrentModel model) {
        // Returns the injected ContractOpenCurrentModel unchanged, typed as
        // ContractPositionCurrentContract.Model.
        return model;
    }

    @FragmentScope
    @Provides
    ContractPositionAdapter provideContractPositionAdapter() {
        return new ContractPositionAdapter();
    }
}
