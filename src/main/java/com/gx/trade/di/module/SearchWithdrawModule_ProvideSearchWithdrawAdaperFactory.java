/*
 * Provides SearchWithdrawAdaper by calling the static
 * SearchWithdrawModule.provideSearchWithdrawAdaper, so no module instance is held. Because the
 * factory has no state, create() always returns the one shared INSTANCE. Each get() still builds a
 * new adapter, since this class does no caching.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchWithdrawModule_ProvideSearchWithdrawAdaperFactory implements Factory<SearchWithdrawAdaper> {
  private static final SearchWithdrawModule_ProvideSearchWithdrawAdaperFactory INSTANCE = new SearchWithdrawModule_ProvideSearchWithdrawAdaperFactory();

  @Override
  public SearchWithdrawAdaper get() {
    return provideInstance();
  }

  public static SearchWithdrawAdaper provideInstance() {
    return proxyProvideSearchWithdrawAdaper();
  }

  public static SearchWithdrawModule_ProvideSearchWithdrawAdaperFactory create() {
    return INSTANCE;
  }

  public static SearchWithdrawAdaper proxyProvideSearchWithdrawAdaper() {
    // A null result from the module method throws a NullPointerException.
    return Preconditions.checkNotNull(SearchWithdrawModule.provideSearchWithdrawAdaper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
