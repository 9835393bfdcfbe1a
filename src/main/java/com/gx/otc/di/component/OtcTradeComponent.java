/*
 * Dagger component for the trade fragment; it joins OtcTradeModule to AppComponent and injects
 * OtcTradeFragment under fragment scope.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.OtcTradeModule;
import com.gx.otc.mvp.ui.fragment.OtcTradeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope //区分作用域，避免混淆
@Component(dependencies = AppComponent.class, modules = OtcTradeModule.class)
public interface OtcTradeComponent {
    void inject(OtcTradeFragment fragment);
}
