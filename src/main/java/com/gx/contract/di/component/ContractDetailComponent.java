/*
 * Activity-scoped Dagger component that injects ContractDetailActivity. It takes bindings from
 * ContractDetailModule and from AppComponent, which is required when building.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractDetailModule;
import com.gx.contract.mvp.ui.activity.ContractDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContractDetailModule.class)
public interface ContractDetailComponent {
    void inject(ContractDetailActivity activity);
}
