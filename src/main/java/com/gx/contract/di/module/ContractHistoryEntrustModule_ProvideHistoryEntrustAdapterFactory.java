/*
 * Supplies a HistoryEntrustAdapter from ContractHistoryEntrustModule. get() goes through
 * provideInstance to the static proxy, which calls the module and null-checks its result.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractHistoryEntrustModule_ProvideHistoryEntrustAdapterFactory implements Factory<HistoryEntrustAdapter> {
  private final ContractHistoryEntrustModule module;

  public ContractHistoryEntrustModule_ProvideHistoryEntrustAdapterFactory(
      ContractHistoryEntrustModule module) {
    this.module = module;
  }

  @Override
  public HistoryEntrustAdapter get() {
    // The module constructs a new adapter on each call and this factory stores none. Any sharing
    // of one adapter has to come from whatever wraps this factory.
    return provideInstance(module);
  }

  public static HistoryEntrustAdapter provideInstance(ContractHistoryEntrustModule module) {
    return proxyProvideHistoryEntrustAdapter(module);
  }

  public static ContractHistoryEntrustModule_ProvideHistoryEntrustAdapterFactory create(
      ContractHistoryEntrustModule module) {
    return new ContractHistoryEntrustModule_ProvideHistoryEntrustAdapterFactory(module);
  }

  public static HistoryEntrustAdapter proxyProvideHistoryEntrustAdapter(
      ContractHistoryEntrustModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHistoryEntrustAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
