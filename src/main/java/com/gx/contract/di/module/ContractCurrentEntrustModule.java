/*
 * Supplies a current-entrust fragment's view from the constructor and binds
 * ContractCurrentEntrustContract.Model to the injected ContractCurrentEntrustModel. It also
 * creates the ContractEnrustAdapter. All three bindings are fragment scoped, so one component
 * reuses a single instance of each.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.model.ContractCurrentEntrustModel;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

/**
 * 当前委托
 */
@dagger.Module
public class ContractCurrentEntrustModule {

    private ContractCurrentEntrustContract.View view;

    public ContractCurrentEntrustModule(ContractCurrentEntrustContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ContractCurrentEntrustContract.View provideContractCurrentEntrustView() {
        return view;
    }

    @FragmentScope
    @Provides
    ContractCurrentEntrustContract.Model provideContractCurrentEntrustModel(ContractCurrentEntrustModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    ContractEnrustAdapter provideContractEnrustAdapter(){
        // Builds a new adapter each time the module method runs. The fragment scope keeps it to
        // one call per component.
        return new ContractEnrustAdapter();
    }

}
