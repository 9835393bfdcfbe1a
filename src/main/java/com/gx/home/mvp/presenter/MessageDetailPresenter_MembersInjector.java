/*
 * Sets MessageDetailPresenter's error-handler field on an instance that already exists.
 * injectMembers reads the provider each time it is called. The static injectMErrorHandler lets
 * MessageDetailPresenter_Factory assign a handler it already holds, with no injector object in
 * between.
 */
package com.gx.home.mvp.presenter;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessageDetailPresenter_MembersInjector
    implements MembersInjector<MessageDetailPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public MessageDetailPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<MessageDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new MessageDetailPresenter_MembersInjector(mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(MessageDetailPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(
      MessageDetailPresenter instance, RxErrorHandler mErrorHandler) {
    // This plain assignment relies on mErrorHandler having package access, and on this class
    // sharing MessageDetailPresenter's package.
    instance.mErrorHandler = mErrorHandler;
  }
}
