/*
 * Supplies the share-preview Model to Dagger. It keeps the module and a provider of
 * ContractSharePreviewModel. get() fetches a model from that provider and hands it to the module's
 * provideContractSharePreviewModel, which returns the same object typed as the Model interface. It
 * throws if the result is null, and the static methods repeat this path without a factory
 * instance.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.ContractSharePreviewContract;
import com.gx.contract.mvp.model.ContractSharePreviewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContractSharePreviewModule_ProvideContractSharePreviewModelFactory implements Factory<ContractSharePreviewContract.Model> {
  private final ContractSharePreviewModule module;

  private final Provider<ContractSharePreviewModel> modelProvider;

  public ContractSharePreviewModule_ProvideContractSharePreviewModelFactory(
      ContractSharePreviewModule module, Provider<ContractSharePreviewModel> modelProvider) {
    this.module = module;
    // Kept unresolved, so the model is built only when get() or provideInstance asks for it.
    this.modelProvider = modelProvider;
  }

  @Override
  public ContractSharePreviewContract.Model get() {
    return provideInstance(module, modelProvider);
  }

  public static ContractSharePreviewContract.Model provideInstance(
      ContractSharePreviewModule module, Provider<ContractSharePreviewModel> modelProvider) {
    // The provider runs first, so its own failure happens before the null check.
    return proxyProvideContractSharePreviewModel(module, modelProvider.get());
  }

  public static ContractSharePreviewModule_ProvideContractSharePreviewModelFactory create(
      ContractSharePreviewModule module, Provider<ContractSharePreviewModel> modelProvider) {
    return new ContractSharePreviewModule_ProvideContractSharePreviewModelFactory(module, modelProvider);
  }

  public static ContractSharePreviewContract.Model proxyProvideContractSharePreviewModel(
      ContractSharePreviewModule instance, ContractSharePreviewModel model) {
    return Preconditions.checkNotNull(
        instance.provideContractSharePreviewModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
