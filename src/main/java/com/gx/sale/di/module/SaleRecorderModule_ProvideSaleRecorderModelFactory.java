/*
 * Generated Dagger factory for the record screen's model binding. get() goes through
 * provideInstance, which pulls a SaleRecorderModel from its provider and hands it to the module's
 * provides method. The static proxy checks the result against null, and create builds the factory
 * for a generated component.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.SaleRecorderContract;
import com.gx.sale.mvp.model.SaleRecorderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaleRecorderModule_ProvideSaleRecorderModelFactory implements Factory<SaleRecorderContract.Model> {
  private final SaleRecorderModule module;

  private final Provider<SaleRecorderModel> modelProvider;

  public SaleRecorderModule_ProvideSaleRecorderModelFactory(SaleRecorderModule module,
      Provider<SaleRecorderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SaleRecorderContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SaleRecorderContract.Model provideInstance(SaleRecorderModule module,
      Provider<SaleRecorderModel> modelProvider) {
    // The concrete model is obtained from its provider before the module method runs, so its
    // dependencies are resolved first.
    return proxyProvideSaleRecorderModel(module, modelProvider.get());
  }

  public static SaleRecorderModule_ProvideSaleRecorderModelFactory create(SaleRecorderModule module,
      Provider<SaleRecorderModel> modelProvider) {
    return new SaleRecorderModule_ProvideSaleRecorderModelFactory(module, modelProvider);
  }

  public static SaleRecorderContract.Model proxyProvideSaleRecorderModel(SaleRecorderModule instance,
      SaleRecorderModel model) {
    // checkNotNull throws NullPointerException with this message if the provides method returns
    // null, so the non-nullable binding never yields null.
    return Preconditions.checkNotNull(instance.provideSaleRecorderModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
