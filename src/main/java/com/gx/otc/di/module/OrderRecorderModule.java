/*
 * Supplies the order record fragment's view and its model binding, and creates the
 * OrderRecorderAdapter for its list, all marked fragment scoped so they live as long as the
 * fragment's component.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.OrderRecorderContract;
import com.gx.otc.mvp.model.OrderRecorderModel;
import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderRecorderModule {
    /**
     * Set once in the constructor and returned by provideOrderRecorderView, so the presenter
     * receives this same fragment.
     */
    private OrderRecorderContract.View view;

    /**
     * 构建OrderRecorderModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public OrderRecorderModule(OrderRecorderContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    OrderRecorderContract.View provideOrderRecorderView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    OrderRecorderContract.Model provideOrderRecorderModel(OrderRecorderModel model) {
        return model;
    }

    @FragmentScope
    @Provides
    OrderRecorderAdapter provideOrderRecorderAdapter() {
        // A new adapter is built each time this runs, so keeping one per fragment relies on the
        // @FragmentScope mark.
        return new OrderRecorderAdapter();
    }
}
