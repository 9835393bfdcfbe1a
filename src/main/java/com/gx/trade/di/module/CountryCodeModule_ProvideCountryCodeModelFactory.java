/*
 * Supplies the CountryCodeContract.Model binding by taking a concrete CountryCodeModel from its
 * provider and passing it through CountryCodeModule.provideCountryCodeModel, so consumers receive
 * the interface type. Both collaborators are fixed at construction and reused on every get() call.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.CountryCodeContract;
import com.gx.trade.mvp.model.CountryCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryCodeModule_ProvideCountryCodeModelFactory implements Factory<CountryCodeContract.Model> {
  private final CountryCodeModule module;

  private final Provider<CountryCodeModel> modelProvider;

  public CountryCodeModule_ProvideCountryCodeModelFactory(CountryCodeModule module,
      Provider<CountryCodeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CountryCodeContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static CountryCodeContract.Model provideInstance(CountryCodeModule module,
      Provider<CountryCodeModel> modelProvider) {
    // The concrete model is resolved before the module method runs, so each call uses whatever
    // instance the model provider yields at that moment.
    return proxyProvideCountryCodeModel(module, modelProvider.get());
  }

  public static CountryCodeModule_ProvideCountryCodeModelFactory create(CountryCodeModule module,
      Provider<CountryCodeModel> modelProvider) {
    return new CountryCodeModule_ProvideCountryCodeModelFactory(module, modelProvider);
  }

  public static CountryCodeContract.Model proxyProvideCountryCodeModel(CountryCodeModule instance,
      CountryCodeModel model) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCountryCodeModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
