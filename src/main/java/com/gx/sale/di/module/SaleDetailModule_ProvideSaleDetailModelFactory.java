/*
 * Generated Dagger factory for the detail screen's model binding. get() goes through
 * provideInstance, which pulls a SaleDetailModel from its provider and passes it to the module's
 * provides method. The static proxy then checks the result against null.
 */
package com.gx.sale.di.module;

import com.gx.sale.mvp.contract.SaleDetailContract;
import com.gx.sale.mvp.model.SaleDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaleDetailModule_ProvideSaleDetailModelFactory implements Factory<SaleDetailContract.Model> {
  private final SaleDetailModule module;

  private final Provider<SaleDetailModel> modelProvider;

  public SaleDetailModule_ProvideSaleDetailModelFactory(SaleDetailModule module,
      Provider<SaleDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SaleDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static SaleDetailContract.Model provideInstance(SaleDetailModule module,
      Provider<SaleDetailModel> modelProvider) {
    // The concrete model is obtained from its provider before the module method runs, so its
    // dependencies are resolved first.
    return proxyProvideSaleDetailModel(module, modelProvider.get());
  }

  public static SaleDetailModule_ProvideSaleDetailModelFactory create(SaleDetailModule module,
      Provider<SaleDetailModel> modelProvider) {
    return new SaleDetailModule_ProvideSaleDetailModelFactory(module, modelProvider);
  }

  public static SaleDetailContract.Model proxyProvideSaleDetailModel(SaleDetailModule instance,
      SaleDetailModel model) {
    // checkNotNull throws NullPointerException with this message if the provides method returns
    // null.
    return Preconditions.checkNotNull(instance.provideSaleDetailModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
