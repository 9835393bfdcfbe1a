/*
 * Builds and holds the object graph for RemittanceSlipActivity. The AppComponent supplies the
 * repository manager and error handler, and the RemittanceSlipModule supplies the model and view
 * bindings. Both inputs must be given to the Builder before build(), and initialize then sets
 * every provider. inject places the presenter on the activity. Because the model, view and
 * presenter providers cache their first value, repeated injections from one component instance
 * share those objects.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.RemittanceSlipModule;
import com.gx.ctc.di.module.RemittanceSlipModule_ProvideRemittanceSlipModelFactory;
import com.gx.ctc.di.module.RemittanceSlipModule_ProvideRemittanceSlipViewFactory;
import com.gx.ctc.mvp.contract.RemittanceSlipContract;
import com.gx.ctc.mvp.model.RemittanceSlipModel;
import com.gx.ctc.mvp.model.RemittanceSlipModel_Factory;
import com.gx.ctc.mvp.presenter.RemittanceSlipPresenter;
import com.gx.ctc.mvp.presenter.RemittanceSlipPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.RemittanceSlipActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerRemittanceSlipComponent implements RemittanceSlipComponent {
  /**
   * Each get() re-queries the AppComponent. This adapter keeps no instance of its own.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<RemittanceSlipModel> remittanceSlipModelProvider;

  private Provider<RemittanceSlipContract.Model> provideRemittanceSlipModelProvider;

  private Provider<RemittanceSlipContract.View> provideRemittanceSlipViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<RemittanceSlipPresenter> remittanceSlipPresenterProvider;

  private DaggerRemittanceSlipComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The steps run in this order because each factory is built from provider fields assigned above
   * it. Moving the presenter line earlier would pass it null providers. DoubleCheck turns each
   * factory into one that builds once and reuses the result.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // A single RemittanceSlipModel per component, created lazily and reused by the module's model
    // binding below.
    this.remittanceSlipModelProvider =
        DoubleCheck.provider(RemittanceSlipModel_Factory.create(repositoryManagerProvider));
    this.provideRemittanceSlipModelProvider =
        DoubleCheck.provider(
            RemittanceSlipModule_ProvideRemittanceSlipModelFactory.create(
                builder.remittanceSlipModule, remittanceSlipModelProvider));
    // The view binding takes no input but the module instance, so the activity's view must come
    // from the RemittanceSlipModule.
    this.provideRemittanceSlipViewProvider =
        DoubleCheck.provider(
            RemittanceSlipModule_ProvideRemittanceSlipViewFactory.create(
                builder.remittanceSlipModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Three providers feed the presenter: the module's model, the module's view and the
    // AppComponent's error handler. None is asked for until the presenter is first needed.
    this.remittanceSlipPresenterProvider =
        DoubleCheck.provider(
            RemittanceSlipPresenter_Factory.create(
                provideRemittanceSlipModelProvider,
                provideRemittanceSlipViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(RemittanceSlipActivity remittanceSlipActivity) {
    injectRemittanceSlipActivity(remittanceSlipActivity);
  }
  /**
   * Sets the activity's mPresenter through the base activity injector. The presenter is created on
   * the first call and reused by every later one on this component.
   */
  private RemittanceSlipActivity injectRemittanceSlipActivity(RemittanceSlipActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, remittanceSlipPresenterProvider.get());
    return instance;
  }

  /**
   * Each setter throws NullPointerException on null. build() throws IllegalStateException naming
   * whichever of module or AppComponent is still unset, checking the module first.
   */
  public static final class Builder {
    private RemittanceSlipModule remittanceSlipModule;

    private AppComponent appComponent;

    private Builder() {}

    public RemittanceSlipComponent build() {
      if (remittanceSlipModule == null) {
        throw new IllegalStateException(
            RemittanceSlipModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRemittanceSlipComponent(this);
    }

    public Builder remittanceSlipModule(RemittanceSlipModule remittanceSlipModule) {
      this.remittanceSlipModule = Preconditions.checkNotNull(remittanceSlipModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the AppComponent's repository manager and refuses a null one with
   * NullPointerException and this message.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the AppComponent's error handler. A null value fails here instead of inside the
   * presenter.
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
