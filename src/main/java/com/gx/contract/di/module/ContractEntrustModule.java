/*
 * Supplies a contract-entrust screen's view, passed in through the constructor, and binds
 * ContractEntrustContract.Model to the injected ContractEntrustModel. Both bindings are activity
 * scoped, so one component reuses each.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractEntrustContract;
import com.gx.contract.mvp.model.ContractEntrustModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 合约委托
 */
@dagger.Module
public class ContractEntrustModule {

    /**
     * Handed back unchanged by provideContractEntrustView.
     */
    private ContractEntrustContract.View view;

    public ContractEntrustModule(ContractEntrustContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ContractEntrustContract.View provideContractEntrustView() {
        return view;
    }

    @ActivityScope
    @Provides
    ContractEntrustContract.Model provideContractEntrustModel(ContractEntrustModel model) {
        return model;
    }
}
