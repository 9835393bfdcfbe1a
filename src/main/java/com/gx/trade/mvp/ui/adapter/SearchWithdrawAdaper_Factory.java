package com.gx.trade.mvp.ui.adapter;

import dagger.internal.Factory;

/**
 * Dagger Factory for SearchWithdrawAdaper. create() returns one shared factory, and each get(),
 * provideInstance() or newSearchWithdrawAdaper() call returns a new adapter.
 */
public final class SearchWithdrawAdaper_Factory implements Factory<SearchWithdrawAdaper> {
  private static final SearchWithdrawAdaper_Factory INSTANCE = new SearchWithdrawAdaper_Factory();

  @Override
  public SearchWithdrawAdaper get() {
    return provideInstance();
  }

  public static SearchWithdrawAdaper provideInstance() {
    return new SearchWithdrawAdaper();
  }

  public static SearchWithdrawAdaper_Factory create() {
    return INSTANCE;
  }

  public static SearchWithdrawAdaper newSearchWithdrawAdaper() {
    return new SearchWithdrawAdaper();
  }
}
