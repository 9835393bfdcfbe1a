/*
 * Adapts ContractDetailModule.provideContractDetailModel to a Dagger Factory. get() passes the
 * module and model provider to provideInstance. provideInstance fetches a ContractDetailModel and
 * hands it to the proxy, which calls the module method. The proxy throws a NullPointerException if
 * that method returns null. The factory holds no instance, so every get() asks the model provider
 * again.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractDetailContract;
import com.gx.contract.mvp.model.ContractDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractDetailModule_ProvideContractDetailModelFactory
    implements Factory<ContractDetailContract.Model> {
  private final ContractDetailModule module;

  private final Provider<ContractDetailModel> modelProvider;

  public ContractDetailModule_ProvideContractDetailModelFactory(
      ContractDetailModule module, Provider<ContractDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractDetailContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractDetailContract.Model provideInstance(
      ContractDetailModule module, Provider<ContractDetailModel> modelProvider) {
    // The model is obtained before the module runs, so a failure constructing ContractDetailModel
    // appears at this call.
    return proxyProvideContractDetailModel(module, modelProvider.get());
  }

  public static ContractDetailModule_ProvideContractDetailModelFactory create(
      ContractDetailModule module, Provider<ContractDetailModel> modelProvider) {
    return new ContractDetailModule_ProvideContractDetailModelFactory(module, modelProvider);
  }

  /** Proxies {@link ContractDetailModule#provideContractDetailModel(ContractDetailModel)}. */
  public static ContractDetailContract.Model proxyProvideContractDetailModel(
      ContractDetailModule instance, ContractDetailModel model) {
    // Ensures callers never receive a null model from this factory.
    return Preconditions.checkNotNull(
        instance.provideContractDetailModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
