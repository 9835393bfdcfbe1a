/*
 * Supplies HistoryEntrustAdapter instances to the injector through one shared factory object.
 * Every get call, like the two static helpers, builds a fresh adapter, because the constructor
 * needs nothing.
 */
package com.gx.contract.mvp.ui.adapter;

import dagger.internal.Factory;

public final class HistoryEntrustAdapter_Factory implements Factory<HistoryEntrustAdapter> {
  private static final HistoryEntrustAdapter_Factory INSTANCE = new HistoryEntrustAdapter_Factory();

  @Override
  public HistoryEntrustAdapter get() {
    return provideInstance();
  }

  public static HistoryEntrustAdapter provideInstance() {
    return new HistoryEntrustAdapter();
  }

  public static HistoryEntrustAdapter_Factory create() {
    return INSTANCE;
  }

  public static HistoryEntrustAdapter newHistoryEntrustAdapter() {
    return new HistoryEntrustAdapter();
  }
}
