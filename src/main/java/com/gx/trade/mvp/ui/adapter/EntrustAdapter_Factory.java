package com.gx.trade.mvp.ui.adapter;

import dagger.internal.Factory;

/**
 * Dagger Factory for EntrustAdapter. create() returns one shared factory, and each get(),
 * provideInstance() or newEntrustAdapter() call builds a new adapter.
 */
public final class EntrustAdapter_Factory implements Factory<EntrustAdapter> {
  private static final EntrustAdapter_Factory INSTANCE = new EntrustAdapter_Factory();

  @Override
  public EntrustAdapter get() {
    return provideInstance();
  }

  public static EntrustAdapter provideInstance() {
    return new EntrustAdapter();
  }

  public static EntrustAdapter_Factory create() {
    return INSTANCE;
  }

  public static EntrustAdapter newEntrustAdapter() {
    return new EntrustAdapter();
  }
}
