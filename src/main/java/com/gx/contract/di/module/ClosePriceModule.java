/*
 * Supplies a close-price fragment's view, passed in through the constructor, and binds
 * ClosePriceContract.Model to the injected ClosePriceModel. Both bindings are fragment scoped, so
 * a component reuses one of each.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ClosePriceContract;
import com.gx.contract.mvp.model.ClosePriceModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Provides;

/**
 * 平仓
 */
@dagger.Module
public class ClosePriceModule {

    /**
     * Returned unchanged by provideClosePriceView. A null here is only rejected when the view is
     * provided.
     */
    private ClosePriceContract.View view;

    public ClosePriceModule(ClosePriceContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    ClosePriceContract.View provideClosePriceView() {
        return view;
    }

    @FragmentScope
    @Provides
    ClosePriceContract.Model provideClosePriceModel(ClosePriceModel model) {
        return model;
    }
}
