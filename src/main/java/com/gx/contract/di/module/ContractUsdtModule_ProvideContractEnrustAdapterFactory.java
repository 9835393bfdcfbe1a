/*
 * Supplies the entrust-list adapter to Dagger by calling the module's static
 * provideContractEnrustAdapter and rejecting null. The factory holds no state, so create() hands
 * out one shared instance.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractUsdtModule_ProvideContractEnrustAdapterFactory implements Factory<ContractEnrustAdapter> {
  /**
   * One instance serves every caller because get() reads no fields.
   */
  private static final ContractUsdtModule_ProvideContractEnrustAdapterFactory INSTANCE = new ContractUsdtModule_ProvideContractEnrustAdapterFactory();

  @Override
  public ContractEnrustAdapter get() {
    return provideInstance();
  }

  public static ContractEnrustAdapter provideInstance() {
    // Each call yields a new adapter, since the module method constructs one every time.
    return proxyProvideContractEnrustAdapter();
  }

  public static ContractUsdtModule_ProvideContractEnrustAdapterFactory create() {
    return INSTANCE;
  }

  public static ContractEnrustAdapter proxyProvideContractEnrustAdapter() {
    return Preconditions.checkNotNull(
        ContractUsdtModule.provideContractEnrustAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
