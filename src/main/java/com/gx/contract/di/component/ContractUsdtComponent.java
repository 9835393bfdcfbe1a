/*
 * Fragment-scoped Dagger component that injects ContractUsdtFragment from ContractUsdtModule and
 * AppComponent. Its builder needs both the AppComponent and the view before build succeeds.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractUsdtModule;
import com.gx.contract.mvp.contract.ContractUsdtContract;
import com.gx.contract.mvp.ui.fragment.ContractUsdtFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = {ContractUsdtModule.class})
public interface ContractUsdtComponent {
    void inject(ContractUsdtFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as an instance, so everything built by one component gets this exact
         * view object.
         */
        @BindsInstance Builder view(ContractUsdtContract.View view);
        Builder appComponent(AppComponent appComponent);
        ContractUsdtComponent build();
    }

}
