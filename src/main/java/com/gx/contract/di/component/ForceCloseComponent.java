/*
 * Declares a fragment-scoped component that depends on AppComponent, takes its bindings from
 * ForceCloseModule, and fills a ForceCloseFragment's fields.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ForceCloseModule;
import com.gx.contract.mvp.ui.fragment.ForceCloseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = ForceCloseModule.class, dependencies = AppComponent.class)
public interface ForceCloseComponent {
    void inject(ForceCloseFragment fragment);
}
