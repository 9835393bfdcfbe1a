/*
 * Wires BindGoogleVerifyCodePreActivity from a BindGoogleVerifyCodePreModule and an AppComponent
 * and fills only its presenter. The AppComponent's repository manager feeds a single
 * BindGoogleVerifyCodePreModel. The module converts that model to the contract Model and also
 * supplies the View, and the presenter joins those two with the AppComponent's RxErrorHandler.
 * Every step except the two AppComponent adapters is wrapped in DoubleCheck, so each object is
 * built on the first get() and reused by this component instance afterwards.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.BindGoogleVerifyCodePreModule;
import com.gx.trade.di.module.BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreModelFactory;
import com.gx.trade.di.module.BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreViewFactory;
import com.gx.trade.mvp.contract.BindGoogleVerifyCodePreContract;
import com.gx.trade.mvp.model.BindGoogleVerifyCodePreModel;
import com.gx.trade.mvp.model.BindGoogleVerifyCodePreModel_Factory;
import com.gx.trade.mvp.presenter.BindGoogleVerifyCodePrePresenter;
import com.gx.trade.mvp.presenter.BindGoogleVerifyCodePrePresenter_Factory;
import com.gx.trade.mvp.ui.activity.BindGoogleVerifyCodePreActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBindGoogleVerifyCodePreComponent
    implements BindGoogleVerifyCodePreComponent {
  /**
   * Not cached: each get() goes back to AppComponent.repositoryManager().
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Holds the one model instance; the module's model provider below is built from it.
   */
  private Provider<BindGoogleVerifyCodePreModel> bindGoogleVerifyCodePreModelProvider;

  private Provider<BindGoogleVerifyCodePreContract.Model>
      provideBindGoogleVerifyCodePreModelProvider;

  /**
   * Depends only on the module, not on the AppComponent.
   */
  private Provider<BindGoogleVerifyCodePreContract.View> provideBindGoogleVerifyCodePreViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Top of the chain; inject reads only this provider.
   */
  private Provider<BindGoogleVerifyCodePrePresenter> bindGoogleVerifyCodePrePresenterProvider;

  /**
   * Private so that instances come only from Builder.build after both inputs are checked.
   */
  private DaggerBindGoogleVerifyCodePreComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows dependencies: the model provider comes before the module's model
   * provider, and both module providers plus the error handler come before the presenter.
   * Reversing any pair passes a null provider into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.bindGoogleVerifyCodePreModelProvider =
        DoubleCheck.provider(
            BindGoogleVerifyCodePreModel_Factory.create(repositoryManagerProvider));
    this.provideBindGoogleVerifyCodePreModelProvider =
        DoubleCheck.provider(
            BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreModelFactory.create(
                builder.bindGoogleVerifyCodePreModule, bindGoogleVerifyCodePreModelProvider));
    this.provideBindGoogleVerifyCodePreViewProvider =
        DoubleCheck.provider(
            BindGoogleVerifyCodePreModule_ProvideBindGoogleVerifyCodePreViewFactory.create(
                builder.bindGoogleVerifyCodePreModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.bindGoogleVerifyCodePrePresenterProvider =
        DoubleCheck.provider(
            BindGoogleVerifyCodePrePresenter_Factory.create(
                provideBindGoogleVerifyCodePreModelProvider,
                provideBindGoogleVerifyCodePreViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(BindGoogleVerifyCodePreActivity activity) {
    injectBindGoogleVerifyCodePreActivity(activity);
  }
  /**
   * Returns the instance it was given after setting its presenter field through the base activity
   * injector.
   */
  private BindGoogleVerifyCodePreActivity injectBindGoogleVerifyCodePreActivity(
      BindGoogleVerifyCodePreActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, bindGoogleVerifyCodePrePresenterProvider.get());
    return instance;
  }

  /**
   * Setters null-check at once; build then throws IllegalStateException for any input never set,
   * checking the module first.
   */
  public static final class Builder {
    private BindGoogleVerifyCodePreModule bindGoogleVerifyCodePreModule;

    private AppComponent appComponent;

    /**
     * Only builder() creates a Builder.
     */
    private Builder() {}

    public BindGoogleVerifyCodePreComponent build() {
      if (bindGoogleVerifyCodePreModule == null) {
        throw new IllegalStateException(
            BindGoogleVerifyCodePreModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBindGoogleVerifyCodePreComponent(this);
    }

    /**
     * Returns this so calls chain, for example
     * builder().bindGoogleVerifyCodePreModule(m).appComponent(c).build().
     */
    public Builder bindGoogleVerifyCodePreModule(
        BindGoogleVerifyCodePreModule bindGoogleVerifyCodePreModule) {
      this.bindGoogleVerifyCodePreModule =
          Preconditions.checkNotNull(bindGoogleVerifyCodePreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This adapter does no caching of its own; a null from repositoryManager() becomes a
   * NullPointerException with the given message.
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
   * Same adapter for rxErrorHandler(), handed straight to the presenter factory.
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
