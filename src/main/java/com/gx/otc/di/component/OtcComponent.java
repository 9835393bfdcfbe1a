/*
 * Dagger component that joins OtcModule to AppComponent and injects OtcFragment under fragment
 * scope.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.OtcModule;
import com.gx.otc.mvp.ui.fragment.OtcFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = OtcModule.class)
public interface OtcComponent {
    void inject(OtcFragment fragment);
}
