/*
 * Activity-scoped Dagger component that builds the sale list screen's graph from GxSaleListModule
 * and the bindings exposed by AppComponent.
 */
package com.gx.sale.di.component;

import com.gx.sale.di.module.GxSaleListModule;
import com.gx.sale.mvp.ui.activity.GxSaleListActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = GxSaleListModule.class)
public interface GxSaleListComponent {
    /**
     * Fills the activity's injected fields, so call it before they are read.
     */
    void inject(GxSaleListActivity activity);
}
