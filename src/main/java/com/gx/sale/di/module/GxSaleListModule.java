/*
 * Dagger module that hands the list screen's view and model to the presenter. The view is captured
 * when the module is constructed, and the model binding maps the concrete GxSaleListModel to its
 * contract interface.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.GxSaleListContract;
import com.gx.sale.mvp.model.GxSaleListModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Provides;

@dagger.Module
public class GxSaleListModule {
    private GxSaleListContract.View view;

    /**
     * 构建GxSaleListModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public GxSaleListModule(GxSaleListContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    GxSaleListContract.View provideGxSaleListView() {
        // Returns the constructor's view; if that view is null, the generated factory's null check
        // throws.
        return this.view;
    }

    @ActivityScope
    @Provides
    GxSaleListContract.Model provideGxSaleListModel(GxSaleListModel model) {
        return model;
    }
}
