/*
 * Fragment-scoped Dagger component that injects ContractIndexFragment. It takes bindings from
 * ContractIndexModule and from AppComponent, which is required when building.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractIndexModule;
import com.gx.contract.mvp.ui.fragment.ContractIndexFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ContractIndexModule.class)
public interface ContractIndexComponent {
    void inject(ContractIndexFragment fragment);
}
