/*
 * Wires the dependencies of the VerifyCodeClose screen and injects its presenter. builder()
 * returns a Builder that needs both a VerifyCodeCloseModule and an AppComponent, and build() then
 * runs initialize(). There, the app's repository manager and Application feed a cached model, and
 * the module turns it into the contract model and supplies the view. A cached presenter then joins
 * those with the error handler.
 */
package com.gx.trade.di.component;

import android.app.Application;
import com.gx.trade.di.module.VerifyCodeCloseModule;
import com.gx.trade.di.module.VerifyCodeCloseModule_ProvideVerifyCodeCloseModelFactory;
import com.gx.trade.di.module.VerifyCodeCloseModule_ProvideVerifyCodeCloseViewFactory;
import com.gx.trade.mvp.contract.VerifyCodeCloseContract;
import com.gx.trade.mvp.model.VerifyCodeCloseModel;
import com.gx.trade.mvp.model.VerifyCodeCloseModel_Factory;
import com.gx.trade.mvp.presenter.VerifyCodeClosePresenter;
import com.gx.trade.mvp.presenter.VerifyCodeClosePresenter_Factory;
import com.gx.trade.mvp.ui.activity.VerifyCodeCloseActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerVerifyCodeCloseComponent implements VerifyCodeCloseComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Supplies the Application on demand from the app component, without caching it.
   */
  private com_jess_arms_di_component_AppComponent_application applicationProvider;

  private Provider<VerifyCodeCloseModel> verifyCodeCloseModelProvider;

  private Provider<VerifyCodeCloseContract.Model> provideVerifyCodeCloseModelProvider;

  private Provider<VerifyCodeCloseContract.View> provideVerifyCodeCloseViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<VerifyCodeClosePresenter> verifyCodeClosePresenterProvider;

  private DaggerVerifyCodeCloseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field must be set before a later factory is given it. The model, for example,
   * needs both the repository manager and application providers already assigned.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.applicationProvider =
        new com_jess_arms_di_component_AppComponent_application(builder.appComponent);
    // The model is built once, on first request, from the repository manager and the Application.
    this.verifyCodeCloseModelProvider =
        DoubleCheck.provider(
            VerifyCodeCloseModel_Factory.create(repositoryManagerProvider, applicationProvider));
    // The module's model method receives the cached concrete model, and its result is cached too,
    // so the presenter always gets the same contract model.
    this.provideVerifyCodeCloseModelProvider =
        DoubleCheck.provider(
            VerifyCodeCloseModule_ProvideVerifyCodeCloseModelFactory.create(
                builder.verifyCodeCloseModule, verifyCodeCloseModelProvider));
    this.provideVerifyCodeCloseViewProvider =
        DoubleCheck.provider(
            VerifyCodeCloseModule_ProvideVerifyCodeCloseViewFactory.create(
                builder.verifyCodeCloseModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The presenter is cached, so every injection through this component shares it.
    this.verifyCodeClosePresenterProvider =
        DoubleCheck.provider(
            VerifyCodeClosePresenter_Factory.create(
                provideVerifyCodeCloseModelProvider,
                provideVerifyCodeCloseViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(VerifyCodeCloseActivity activity) {
    injectVerifyCodeCloseActivity(activity);
  }
  /**
   * Only the presenter field is set here. Getting it builds the model chain on first use.
   */
  private VerifyCodeCloseActivity injectVerifyCodeCloseActivity(VerifyCodeCloseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, verifyCodeClosePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VerifyCodeCloseModule verifyCodeCloseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the app component; either one missing throws IllegalStateException
     * naming its type.
     */
    public VerifyCodeCloseComponent build() {
      if (verifyCodeCloseModule == null) {
        throw new IllegalStateException(
            VerifyCodeCloseModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerifyCodeCloseComponent(this);
    }

    public Builder verifyCodeCloseModule(VerifyCodeCloseModule verifyCodeCloseModule) {
      // A null module fails here with NullPointerException.
      this.verifyCodeCloseModule = Preconditions.checkNotNull(verifyCodeCloseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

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

  private static class com_jess_arms_di_component_AppComponent_application
      implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Throws NullPointerException with this message if the app component returns null for the
     * Application.
     */
    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
