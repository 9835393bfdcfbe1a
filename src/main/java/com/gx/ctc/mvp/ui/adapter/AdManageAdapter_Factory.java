/*
 * Dagger factory for AdManageAdapter; with no dependencies, get, provideInstance and
 * newAdManageAdapter each build a new adapter, while create returns one shared factory.
 */
package com.gx.ctc.mvp.ui.adapter;

import dagger.internal.Factory;

public final class AdManageAdapter_Factory implements Factory<AdManageAdapter> {
  private static final AdManageAdapter_Factory INSTANCE = new AdManageAdapter_Factory();

  @Override
  public AdManageAdapter get() {
    return provideInstance();
  }

  public static AdManageAdapter provideInstance() {
    return new AdManageAdapter();
  }

  public static AdManageAdapter_Factory create() {
    return INSTANCE;
  }

  public static AdManageAdapter newAdManageAdapter() {
    return new AdManageAdapter();
  }
}
