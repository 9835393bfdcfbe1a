/*
 * Declares a fragment-scoped component that depends on AppComponent, takes its bindings from
 * ProfitModule, and fills a ProfitFragment's fields.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ProfitModule;
import com.gx.contract.mvp.ui.fragment.ProfitFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = ProfitModule.class, dependencies = AppComponent.class)
public interface ProfitComponent {
    void inject(ProfitFragment profitFragment);
}
