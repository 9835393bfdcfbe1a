/*
 * Fragment-scoped Dagger component that injects ClosePriceFragment. It combines ClosePriceModule
 * bindings with AppComponent's exposed objects, and building it requires an AppComponent.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ClosePriceModule;
import com.gx.contract.mvp.ui.fragment.ClosePriceFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = ClosePriceModule.class)
public interface ClosePriceComponent {
    void inject(ClosePriceFragment fragment);
}
