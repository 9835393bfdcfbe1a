/*
 * Dagger component for the order record fragment; it joins OrderRecorderModule to AppComponent and
 * injects OrderRecorderFragment under fragment scope.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.OrderRecorderModule;
import com.gx.otc.mvp.ui.fragment.OrderRecorderFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = OrderRecorderModule.class)
public interface OrderRecorderComponent {
    void inject(OrderRecorderFragment fragment);
}
