/*
 * Fragment-scoped Dagger component that injects ContractHistoryEntrustFragment. It draws on
 * ContractHistoryEntrustModule and on AppComponent, which must be supplied when the component is
 * built.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractHistoryEntrustModule;
import com.gx.contract.mvp.ui.fragment.ContractHistoryEntrustFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ContractHistoryEntrustModule.class)
public interface ContractHistoryEntrustComponent {
    void inject(ContractHistoryEntrustFragment fragment);
}
