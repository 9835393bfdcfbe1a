/*
 * Supplies EntrustAdapter through the static TradeHistoryEntrustModule.provideEntrustAdapter and
 * holds no state, so create() always returns the same INSTANCE. Each get() yields a fresh adapter
 * because this class does no caching of its own.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.ui.adapter.EntrustAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TradeHistoryEntrustModule_ProvideEntrustAdapterFactory implements Factory<EntrustAdapter> {
  private static final TradeHistoryEntrustModule_ProvideEntrustAdapterFactory INSTANCE = new TradeHistoryEntrustModule_ProvideEntrustAdapterFactory();

  @Override
  public EntrustAdapter get() {
    return provideInstance();
  }

  public static EntrustAdapter provideInstance() {
    return proxyProvideEntrustAdapter();
  }

  public static TradeHistoryEntrustModule_ProvideEntrustAdapterFactory create() {
    return INSTANCE;
  }

  public static EntrustAdapter proxyProvideEntrustAdapter() {
    // A null adapter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(TradeHistoryEntrustModule.provideEntrustAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
