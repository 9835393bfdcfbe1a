/*
 * Fragment-scoped Dagger component that injects ContractPositionCurrentFragment. It draws on
 * ContractPositionCurrentModule and on AppComponent, which must be supplied when the component is
 * built.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractPositionCurrentModule;
import com.gx.contract.mvp.ui.fragment.ContractPositionCurrentFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ContractPositionCurrentModule.class)
public interface ContractPositionCurrentComponent {
    void inject(ContractPositionCurrentFragment fragment);
}
