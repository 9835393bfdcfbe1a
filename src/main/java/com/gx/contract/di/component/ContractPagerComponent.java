/*
 * Fragment-scoped Dagger component that injects ContractPagerFragment. It takes bindings from
 * ContractPagerModule and from AppComponent, which is required when building.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractPagerModule;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ContractPagerModule.class)
public interface ContractPagerComponent {
    void inject(ContractPagerFragment fragment);
}
