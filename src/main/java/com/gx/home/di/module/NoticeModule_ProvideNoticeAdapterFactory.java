/*
 * Supplies NoticeAdapter objects by calling NoticeModule.provideNoticeAdapter. The factory holds
 * no state, so one shared INSTANCE serves all callers. Each get makes a new adapter; any reuse
 * comes from the cache the component wraps around it.
 */
package com.gx.home.di.module;

import com.gx.home.mvp.ui.adapter.NoticeAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeModule_ProvideNoticeAdapterFactory implements Factory<NoticeAdapter> {
  private static final NoticeModule_ProvideNoticeAdapterFactory INSTANCE =
      new NoticeModule_ProvideNoticeAdapterFactory();

  @Override
  public NoticeAdapter get() {
    return provideInstance();
  }

  public static NoticeAdapter provideInstance() {
    return proxyProvideNoticeAdapter();
  }

  public static NoticeModule_ProvideNoticeAdapterFactory create() {
    return INSTANCE;
  }

  public static NoticeAdapter proxyProvideNoticeAdapter() {
    // A null returned by the module method becomes a NullPointerException here, rather than a null
    // adapter later on.
    return Preconditions.checkNotNull(
        NoticeModule.provideNoticeAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
