/*
 * Dagger module for the contract pager screen. It stores the View from its constructor and, under
 * FragmentScope, supplies that View and the injected ContractPagerModel as the contract's Model.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractPagerContract;
import com.gx.contract.mvp.model.ContractPagerModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class ContractPagerModule {
    /**
     * Set once in the constructor and returned as-is by the View provider.
     */
    private ContractPagerContract.View view;

    /**
     * 构建ContractPagerModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     *
     * @param view
     */
    public ContractPagerModule(ContractPagerContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractPagerContract.View provideContractPagerView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    ContractPagerContract.Model provideContractPagerModel(ContractPagerModel model) {
        // Passes the injected model through unchanged.
        return model;
    }
}
