/*
 * Builds MessageDetailPresenter objects. get takes a model and a view from their providers,
 * constructs the presenter, and then sets its error-handler field through
 * MessageDetailPresenter_MembersInjector. create stores the providers so a component can reuse
 * this factory. newMessageDetailPresenter builds a presenter from given values and sets no
 * handler.
 */
package com.gx.home.mvp.presenter;

import com.gx.home.mvp.contract.MessageDetailContract;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessageDetailPresenter_Factory implements Factory<MessageDetailPresenter> {
  private final Provider<MessageDetailContract.Model> modelProvider;

  private final Provider<MessageDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public MessageDetailPresenter_Factory(
      Provider<MessageDetailContract.Model> modelProvider,
      Provider<MessageDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  @Override
  public MessageDetailPresenter get() {
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  public static MessageDetailPresenter provideInstance(
      Provider<MessageDetailContract.Model> modelProvider,
      Provider<MessageDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    // The model and view are read from their providers at this point, so each get can receive new
    // ones unless those providers cache their values.
    MessageDetailPresenter instance =
        new MessageDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // The handler goes in after construction because it is a field rather than a constructor
    // argument. Anything the constructor does therefore runs before the handler is set.
    MessageDetailPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    return instance;
  }

  public static MessageDetailPresenter_Factory create(
      Provider<MessageDetailContract.Model> modelProvider,
      Provider<MessageDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new MessageDetailPresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider);
  }

  /**
   * This path skips field injection, so mErrorHandler stays null until someone assigns it.
   */
  public static MessageDetailPresenter newMessageDetailPresenter(
      MessageDetailContract.Model model, MessageDetailContract.View rootView) {
    return new MessageDetailPresenter(model, rootView);
  }
}
