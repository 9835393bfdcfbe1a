/*
 * Supplies a contract-detail screen's view from the constructor and binds
 * ContractDetailContract.Model to the injected ContractDetailModel. Both bindings are activity
 * scoped, so a component reuses one of each.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractDetailContract;
import com.gx.contract.mvp.model.ContractDetailModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

/**
 * 合约详情
 */
@dagger.Module
public class ContractDetailModule {

    /**
     * Returned unchanged by provideContractDetailView. A null here is rejected only when the view
     * is provided.
     */
    private ContractDetailContract.View view;

    public ContractDetailModule(ContractDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    ContractDetailContract.View provideContractDetailView() {
        return view;
    }

    @ActivityScope
    @Provides
    ContractDetailContract.Model provideContractDetailModel(ContractDetailModel model) {
        return model;
    }
}
