/*
 * Fragment-scoped Dagger component that injects CtcFragment. It binds no view, so its objects come
 * only from CtcModule and AppComponent.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CtcModule;
import com.gx.ctc.mvp.ui.fragment.CtcFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(modules = CtcModule.class, dependencies = AppComponent.class)
public interface CtcComponent {
    void inject(CtcFragment fragment);
}
