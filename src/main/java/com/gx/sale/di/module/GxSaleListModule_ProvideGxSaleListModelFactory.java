/*
 * Generated Dagger factory for the list screen's model binding. get() delegates to
 * provideInstance, which first obtains a GxSaleListModel from its provider and then passes it
 * through the module's provides method. The static create and proxy methods let a generated
 * component build this factory or call the binding without holding an instance.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.GxSaleListContract;
import com.gx.sale.mvp.model.GxSaleListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GxSaleListModule_ProvideGxSaleListModelFactory implements Factory<GxSaleListContract.Model> {
    private final GxSaleListModule module;

    private final Provider<GxSaleListModel> modelProvider;

    public GxSaleListModule_ProvideGxSaleListModelFactory(GxSaleListModule module,
                                                          Provider<GxSaleListModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public GxSaleListContract.Model get() {
        return provideInstance(module, modelProvider);
    }

    public static GxSaleListContract.Model provideInstance(GxSaleListModule module,
                                                           Provider<GxSaleListModel> modelProvider) {
        // modelProvider.get() runs first, so the concrete model and its own dependencies are built
        // before the module method is invoked.
        return proxyProvideGxSaleListModel(module, modelProvider.get());
    }

    public static GxSaleListModule_ProvideGxSaleListModelFactory create(GxSaleListModule module,
                                                                        Provider<GxSaleListModel> modelProvider) {
        return new GxSaleListModule_ProvideGxSaleListModelFactory(module, modelProvider);
    }

    public static GxSaleListContract.Model proxyProvideGxSaleListModel(GxSaleListModule instance,
                                                                       GxSaleListModel model) {
        // Preconditions.checkNotNull throws NullPointerException with this message if the provides
        // method returns null, which keeps the non-nullable binding from ever yielding null.
        return Preconditions.checkNotNull(instance.provideGxSaleListModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
