/*
 * Abstract Dagger module for the USDT contract screen. It binds ContractUsdtModel as the Model
 * interface and builds an entrust-list adapter scoped to the fragment.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractUsdtContract;
import com.gx.contract.mvp.model.ContractUsdtModel;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class ContractUsdtModule {

    /**
     * 将ContractUsdtModel绑定为Model的实现
     * @param model
     * @return
     */
    @Binds
    abstract ContractUsdtContract.Model bindContractUsdtModel(ContractUsdtModel model);

    //用来提供委托列表适配器的
    @FragmentScope
    @Provides
    static ContractEnrustAdapter provideContractEnrustAdapter() {
        // Static, so Dagger needs no module instance to call it. Each call builds a new adapter,
        // and the fragment scope decides whether one is reused.
        return new ContractEnrustAdapter();
    }

}
