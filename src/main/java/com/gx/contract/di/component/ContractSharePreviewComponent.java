/*
 * Activity-scoped Dagger component that injects ContractSharePreviewActivity. It draws on
 * ContractSharePreviewModule and on AppComponent, which must be supplied when the component is
 * built.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractSharePreviewModule;
import com.gx.contract.mvp.ui.activity.ContractSharePreviewActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ContractSharePreviewModule.class)
public interface ContractSharePreviewComponent {
    void inject(ContractSharePreviewActivity activity);
}
