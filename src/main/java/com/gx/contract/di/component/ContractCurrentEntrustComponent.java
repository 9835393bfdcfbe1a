/*
 * Fragment-scoped Dagger component that injects ContractCurrentEntrustFragment. It draws on
 * ContractCurrentEntrustModule and on AppComponent, which must be supplied when the component is
 * built.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractCurrentEntrustModule;
import com.gx.contract.mvp.ui.fragment.ContractCurrentEntrustFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ContractCurrentEntrustModule.class)
public interface ContractCurrentEntrustComponent {
    void inject(ContractCurrentEntrustFragment fragment);
}
