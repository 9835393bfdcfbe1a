/*
 * Dagger module for the sale detail screen. It supplies the view given to its constructor, binds
 * SaleDetailModel to its contract interface, and creates a GxSaleListAdapter.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.SaleDetailContract;
import com.gx.sale.mvp.model.SaleDetailModel;
import com.gx.sale.mvp.ui.adapter.GxSaleListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SaleDetailModule {
    private SaleDetailContract.View view;

    /**
     * 构建SaleDetailModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public SaleDetailModule(SaleDetailContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SaleDetailContract.View provideSaleDetailView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SaleDetailContract.Model provideSaleDetailModel(SaleDetailModel model) {
        return model;
    }

    /**
     * Because of ActivityScope, the component keeps one adapter for the activity's graph instead
     * of building a new one on each request.
     */
    @ActivityScope
    @Provides
    GxSaleListAdapter provideGxSaleListAdapter() {
        return new GxSaleListAdapter();
    }
}
