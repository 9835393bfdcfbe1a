/*
 * Dagger module for the order record screen. It supplies the view captured at construction, binds
 * SaleRecorderModel to its contract interface, and creates a GxSaleRecorderAdapter.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.SaleRecorderContract;
import com.gx.sale.mvp.model.SaleRecorderModel;
import com.gx.sale.mvp.ui.adapter.GxSaleRecorderAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class SaleRecorderModule {
    private SaleRecorderContract.View view;

    /**
     * 构建SaleRecorderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public SaleRecorderModule(SaleRecorderContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SaleRecorderContract.View provideSaleRecorderView() {
        return this.view;
    }

    @ActivityScope
    @Provides
    SaleRecorderContract.Model provideSaleRecorderModel(SaleRecorderModel model) {
        return model;
    }


 /**
  * Because of ActivityScope, the component reuses one adapter for the activity's graph rather than
  * creating one per request.
  */
 @ActivityScope
    @Provides
    GxSaleRecorderAdapter provideGxSaleRecorderAdapter(){
        return new GxSaleRecorderAdapter();
    }
}
