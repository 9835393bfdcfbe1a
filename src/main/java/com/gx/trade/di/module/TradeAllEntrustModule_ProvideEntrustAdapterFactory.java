/*
 * Supplies EntrustAdapter through the static TradeAllEntrustModule.provideEntrustAdapter and holds
 * no state, so create() always returns the same INSTANCE. Each get() yields a fresh adapter
 * because this class does no caching of its own.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradeAllEntrustModule_ProvideEntrustAdapterFactory implements Factory<EntrustAdapter> {
  private static final TradeAllEntrustModule_ProvideEntrustAdapterFactory INSTANCE = new TradeAllEntrustModule_ProvideEntrustAdapterFactory();

  @Override
  public EntrustAdapter get() {
    return provideInstance();
  }

  public static EntrustAdapter provideInstance() {
    return proxyProvideEntrustAdapter();
  }

  public static TradeAllEntrustModule_ProvideEntrustAdapterFactory create() {
    return INSTANCE;
  }

  public static EntrustAdapter proxyProvideEntrustAdapter() {
    // A null adapter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(TradeAllEntrustModule.provideEntrustAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
