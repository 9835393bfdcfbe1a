/*
 * Dagger factory for HomeAdapter. create returns one shared factory, while get, provideInstance
 * and newHomeAdapter each build a new adapter with no dependencies.
 */
package com.gx.home.mvp.ui.adapter;

import dagger.internal.Factory;

public final class HomeAdapter_Factory implements Factory<HomeAdapter> {
  private static final HomeAdapter_Factory INSTANCE = new HomeAdapter_Factory();

  @Override
  public HomeAdapter get() {
    return provideInstance();
  }

  public static HomeAdapter provideInstance() {
    return new HomeAdapter();
  }

  public static HomeAdapter_Factory create() {
    return INSTANCE;
  }

  public static HomeAdapter newHomeAdapter() {
    return new HomeAdapter();
  }
}
