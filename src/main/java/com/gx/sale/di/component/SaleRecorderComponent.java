/*
 * Activity-scoped Dagger component that builds the order record screen's graph from
 * SaleRecorderModule and the bindings exposed by AppComponent.
 */
package com.gx.sale.di.component;

import com.gx.sale.di.module.SaleRecorderModule;
import com.gx.sale.mvp.ui.activity.SaleRecorderActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SaleRecorderModule.class)
public interface SaleRecorderComponent {
    /**
     * Fills the activity's injected fields, so call it before they are read.
     */
    void inject(SaleRecorderActivity activity);
}
