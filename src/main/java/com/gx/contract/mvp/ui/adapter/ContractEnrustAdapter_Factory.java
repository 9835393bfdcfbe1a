/*
 * Dagger factory for ContractEnrustAdapter. One stateless INSTANCE is shared, while get,
 * provideInstance and newContractEnrustAdapter each build a new adapter through the no-argument
 * constructor.
 */
package com.gx.contract.mvp.ui.adapter;

import dagger.internal.Factory;

public final class ContractEnrustAdapter_Factory implements Factory<ContractEnrustAdapter> {
  private static final ContractEnrustAdapter_Factory INSTANCE = new ContractEnrustAdapter_Factory();

  @Override
  public ContractEnrustAdapter get() {
    return provideInstance();
  }

  public static ContractEnrustAdapter provideInstance() {
    return new ContractEnrustAdapter();
  }

  public static ContractEnrustAdapter_Factory create() {
    return INSTANCE;
  }

  public static ContractEnrustAdapter newContractEnrustAdapter() {
    return new ContractEnrustAdapter();
  }
}
