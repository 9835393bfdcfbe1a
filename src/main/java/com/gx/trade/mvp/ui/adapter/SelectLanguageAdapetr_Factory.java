package com.gx.trade.mvp.ui.adapter;

import dagger.internal.Factory;

/**
 * Dagger Factory for SelectLanguageAdapetr. create() returns one shared factory, and each get(),
 * provideInstance() or newSelectLanguageAdapetr() call builds a new adapter.
 */
public final class SelectLanguageAdapetr_Factory implements Factory<SelectLanguageAdapetr> {
  private static final SelectLanguageAdapetr_Factory INSTANCE = new SelectLanguageAdapetr_Factory();

  @Override
  public SelectLanguageAdapetr get() {
    return provideInstance();
  }

  public static SelectLanguageAdapetr provideInstance() {
    return new SelectLanguageAdapetr();
  }

  public static SelectLanguageAdapetr_Factory create() {
    return INSTANCE;
  }

  public static SelectLanguageAdapetr newSelectLanguageAdapetr() {
    return new SelectLanguageAdapetr();
  }
}
