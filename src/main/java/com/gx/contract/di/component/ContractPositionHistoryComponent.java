/*
 * Fragment-scoped Dagger component that injects ContractPositionHistoryFragment. It draws on
 * ContractPositionHistoryModule and on AppComponent, which must be supplied when the component is
 * built.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractPositionHistoryModule;
import com.gx.contract.mvp.ui.fragment.ContractPositionHistoryFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ContractPositionHistoryModule.class)
public interface ContractPositionHistoryComponent {
    void inject(ContractPositionHistoryFragment fragment);
}
