/*
 * Dagger factory for ContractPositionAdapter. create() returns one shared stateless INSTANCE, and
 * each of get, provideInstance and newContractPositionAdapter builds a new adapter with its
 * dataType left at zero.
 */
package com.gx.contract.mvp.ui.adapter;

import dagger.internal.Factory;

public final class ContractPositionAdapter_Factory implements Factory<ContractPositionAdapter> {
  private static final ContractPositionAdapter_Factory INSTANCE = new ContractPositionAdapter_Factory();

  @Override
  public ContractPositionAdapter get() {
    return provideInstance();
  }

  public static ContractPositionAdapter provideInstance() {
    return new ContractPositionAdapter();
  }

  public static ContractPositionAdapter_Factory create() {
    return INSTANCE;
  }

  public static ContractPositionAdapter newContractPositionAdapter() {
    return new ContractPositionAdapter();
  }
}
