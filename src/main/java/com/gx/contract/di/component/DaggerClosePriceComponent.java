/*
 * Builds the objects behind the close-price fragment from a ClosePriceModule and the app-wide
 * component. The repository manager feeds a cached ClosePriceModel, which the module turns into
 * the contract Model. The module also supplies the View, and both are combined with the error
 * handler into one cached presenter. Only provider objects exist after initialize; the first
 * presenter request from inject builds the model, module results and presenter, and later requests
 * reuse them. build requires both inputs to be set.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ClosePriceModule;
import com.gx.contract.di.module.ClosePriceModule_ProvideClosePriceModelFactory;
import com.gx.contract.di.module.ClosePriceModule_ProvideClosePriceViewFactory;
import com.gx.contract.mvp.contract.ClosePriceContract;
import com.gx.contract.mvp.model.ClosePriceModel;
import com.gx.contract.mvp.model.ClosePriceModel_Factory;
import com.gx.contract.mvp.presenter.ClosePricePresenter;
import com.gx.contract.mvp.presenter.ClosePricePresenter_Factory;
import com.gx.contract.mvp.ui.fragment.ClosePriceFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerClosePriceComponent implements ClosePriceComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ClosePriceModel> closePriceModelProvider;

  private Provider<ClosePriceContract.Model> provideClosePriceModelProvider;

  private Provider<ClosePriceContract.View> provideClosePriceViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ClosePricePresenter> closePricePresenterProvider;

  private DaggerClosePriceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Only wrappers are made here; the app component is not asked for anything until a provider's
    // get runs.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.closePriceModelProvider =
        DoubleCheck.provider(ClosePriceModel_Factory.create(repositoryManagerProvider));
    // The module receives the single cached ClosePriceModel and decides what Model the presenter
    // sees; its result is cached too.
    this.provideClosePriceModelProvider =
        DoubleCheck.provider(
            ClosePriceModule_ProvideClosePriceModelFactory.create(
                builder.closePriceModule, closePriceModelProvider));
    // The fragment's View comes from the module, not from the builder.
    this.provideClosePriceViewProvider =
        DoubleCheck.provider(
            ClosePriceModule_ProvideClosePriceViewFactory.create(builder.closePriceModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Each of the three providers is passed in unresolved, so the presenter's dependencies are
    // built only when the presenter itself is first built.
    this.closePricePresenterProvider =
        DoubleCheck.provider(
            ClosePricePresenter_Factory.create(
                provideClosePriceModelProvider,
                provideClosePriceViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ClosePriceFragment fragment) {
    injectClosePriceFragment(fragment);
  }
  private ClosePriceFragment injectClosePriceFragment(ClosePriceFragment instance) {
    // Injecting two fragments through one component gives both the same presenter, because its
    // provider is wrapped in DoubleCheck.
    BaseFragment_MembersInjector.injectMPresenter(instance, closePricePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClosePriceModule closePriceModule;

    private AppComponent appComponent;

    /**
     * A private constructor means builders come only from builder().
     */
    private Builder() {}

    public ClosePriceComponent build() {
      // The module is checked before the app component, so with both missing the error names
      // ClosePriceModule.
      if (closePriceModule == null) {
        throw new IllegalStateException(ClosePriceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClosePriceComponent(this);
    }

    public Builder closePriceModule(ClosePriceModule closePriceModule) {
      // A null module fails at this setter, so build's null check only catches a setter never
      // called.
      this.closePriceModule = Preconditions.checkNotNull(closePriceModule);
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
      // A null repository manager from the app component is turned into an exception here instead
      // of being passed into ClosePriceModel.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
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
      // The error handler gets the same guard before it reaches the presenter.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
