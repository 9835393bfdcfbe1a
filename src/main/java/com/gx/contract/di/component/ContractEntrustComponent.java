/*
 * Activity-scoped Dagger component that injects ContractEntrustActivity. It takes bindings from
 * ContractEntrustModule and from AppComponent, which is required when building.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractEntrustModule;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContractEntrustModule.class)
public interface ContractEntrustComponent {
    void inject(ContractEntrustActivity activity);
}
