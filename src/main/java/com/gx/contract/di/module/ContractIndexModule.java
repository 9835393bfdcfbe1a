/*
 * Dagger module for the contract index screen. It keeps the View passed to its constructor and,
 * under FragmentScope, supplies that View, the injected ContractIndexModel as the contract's
 * Model, and a newly built ContractEnrustAdapter.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractIndexContract;
import com.gx.contract.mvp.model.ContractIndexModel;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ContractIndexModule {
    private ContractIndexContract.View view;

    /**
     * 构建ContractIndexModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ContractIndexModule(ContractIndexContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractIndexContract.View provideContractIndexView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ContractIndexContract.Model provideContractIndexModel(ContractIndexModel model) {
        // Returns the injected instance unchanged; only its static type narrows to the contract
        // interface.
        return model;
    }

    @FragmentScope
    @Provides
    ContractEnrustAdapter provideContractEnrustAdapter() {
        return new ContractEnrustAdapter();
    }
}
