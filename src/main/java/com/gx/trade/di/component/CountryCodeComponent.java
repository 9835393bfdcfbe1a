/*
 * Declares an activity-scoped graph for CountryCodeActivity. It is built from CountryCodeModule on
 * top of the objects exposed by AppComponent.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.CountryCodeModule;
import com.gx.trade.mvp.ui.activity.CountryCodeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = CountryCodeModule.class)
public interface CountryCodeComponent {
    void inject(CountryCodeActivity activity);
}
