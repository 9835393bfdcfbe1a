/*
 * Dagger factory for NoticeAdapter. create returns one shared factory, while each provide call
 * constructs a fresh adapter.
 */
package com.gx.home.mvp.ui.adapter;

import dagger.internal.Factory;

public final class NoticeAdapter_Factory implements Factory<NoticeAdapter> {
  private static final NoticeAdapter_Factory INSTANCE = new NoticeAdapter_Factory();

  @Override
  public NoticeAdapter get() {
    return provideInstance();
  }

  public static NoticeAdapter provideInstance() {
    return new NoticeAdapter();
  }

  public static NoticeAdapter_Factory create() {
    return INSTANCE;
  }

  public static NoticeAdapter newNoticeAdapter() {
    return new NoticeAdapter();
  }
}
