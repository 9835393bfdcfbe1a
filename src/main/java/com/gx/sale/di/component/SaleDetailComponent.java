/*
 * Activity-scoped Dagger component that builds the sale detail screen's graph from
 * SaleDetailModule and the bindings exposed by AppComponent.
 */
package com.gx.sale.di.component;

import com.gx.sale.di.module.SaleDetailModule;
import com.gx.sale.mvp.ui.activity.SaleDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SaleDetailModule.class)
public interface SaleDetailComponent {
    /**
     * Fills the activity's injected fields, so call it before they are read.
     */
    void inject(SaleDetailActivity activity);
}
