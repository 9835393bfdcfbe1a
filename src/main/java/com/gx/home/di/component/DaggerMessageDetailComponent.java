/*
 * Wires the message-detail screen. The Builder requires an AppComponent and the
 * MessageDetailContract.View, and build passes both to initialize. There the repository manager
 * feeds MessageDetailModel, and the model, view and RxErrorHandler feed MessageDetailPresenter.
 * inject then sets that presenter on a MessageDetailActivity. The model and presenter are wrapped
 * in DoubleCheck, so one component instance holds at most one of each, while the
 * AppComponent-backed providers read their value on every call.
 */
package com.gx.home.di.component;

import com.gx.home.mvp.contract.MessageDetailContract;
import com.gx.home.mvp.model.MessageDetailModel;
import com.gx.home.mvp.model.MessageDetailModel_Factory;
import com.gx.home.mvp.presenter.MessageDetailPresenter;
import com.gx.home.mvp.presenter.MessageDetailPresenter_Factory;
import com.gx.home.mvp.ui.activity.MessageDetailActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMessageDetailComponent implements MessageDetailComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<MessageDetailModel> messageDetailModelProvider;

  private Provider<MessageDetailContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<MessageDetailPresenter> messageDetailPresenterProvider;

  private DaggerMessageDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static MessageDetailComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not cached; every get goes back to appComponent.repositoryManager().
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The first get creates MessageDetailModel, and later gets, even from other threads, return
    // that instance.
    this.messageDetailModelProvider =
        DoubleCheck.provider(MessageDetailModel_Factory.create(repositoryManagerProvider));
    // Always returns the view given to the builder, which build has already checked for null.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Set last because the factory captures the three providers assigned above. The raw cast
    // removes the model provider's generic type, and @SuppressWarnings("unchecked") on initialize
    // hides the warning.
    this.messageDetailPresenterProvider =
        DoubleCheck.provider(
            MessageDetailPresenter_Factory.create(
                (Provider) messageDetailModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(MessageDetailActivity activity) {
    injectMessageDetailActivity(activity);
  }
  private MessageDetailActivity injectMessageDetailActivity(MessageDetailActivity instance) {
    // Only mPresenter is injected. The provider is DoubleCheck-wrapped, so repeated inject calls
    // on this component give the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, messageDetailPresenterProvider.get());
    return instance;
  }

  /**
   * The concrete type is private; builder() exposes it as MessageDetailComponent.Builder.
   */
  private static final class Builder implements MessageDetailComponent.Builder {
    private AppComponent appComponent;

    private MessageDetailContract.View view;

    @Override
    public MessageDetailComponent build() {
      // Both dependencies are checked before the component is made, AppComponent first. The
      // IllegalStateException names the class that is missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            MessageDetailContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageDetailComponent(this);
    }

    @Override
    public Builder view(MessageDetailContract.View view) {
      // A null argument is rejected here with NullPointerException, so build only sees a missing
      // view when view was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Provider view of AppComponent.repositoryManager(); it holds the component, not the manager.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from AppComponent becomes a NullPointerException with this message, not a null
      // passed into the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the presenter factory with AppComponent.rxErrorHandler(). It reads the handler on
   * every get and throws NullPointerException if the handler is null.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler
      implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
