/*
 * Assembles the dependencies of the contract pager fragment. The Builder needs a
 * ContractPagerModule and an AppComponent. initialize() connects the repository manager to the
 * model, and the model, view and error handler to the presenter. inject() only sets the presenter,
 * building the cached chain on its first call. Later calls on the same component reuse those
 * instances.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractPagerModule;
import com.gx.contract.di.module.ContractPagerModule_ProvideContractPagerModelFactory;
import com.gx.contract.di.module.ContractPagerModule_ProvideContractPagerViewFactory;
import com.gx.contract.mvp.contract.ContractPagerContract;
import com.gx.contract.mvp.model.ContractPagerModel;
import com.gx.contract.mvp.model.ContractPagerModel_Factory;
import com.gx.contract.mvp.presenter.ContractPagerPresenter;
import com.gx.contract.mvp.presenter.ContractPagerPresenter_Factory;
import com.gx.contract.mvp.ui.fragment.ContractPagerFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractPagerComponent implements ContractPagerComponent {
  /**
   * Each get() goes to the AppComponent; nothing is stored here.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * The model is made once per component, when first requested.
   */
  private Provider<ContractPagerModel> contractPagerModelProvider;

  private Provider<ContractPagerContract.Model> provideContractPagerModelProvider;

  private Provider<ContractPagerContract.View> provideContractPagerViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Cached presenter; it is the only thing injected into the fragment.
   */
  private Provider<ContractPagerPresenter> contractPagerPresenterProvider;

  private DaggerContractPagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependencies. Each create() captures the providers already in
   * fields, so the presenter provider, which reads three of them, has to be assigned last to avoid
   * capturing null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.contractPagerModelProvider =
        DoubleCheck.provider(ContractPagerModel_Factory.create(repositoryManagerProvider));
    this.provideContractPagerModelProvider =
        DoubleCheck.provider(
            ContractPagerModule_ProvideContractPagerModelFactory.create(
                builder.contractPagerModule, contractPagerModelProvider));
    this.provideContractPagerViewProvider =
        DoubleCheck.provider(
            ContractPagerModule_ProvideContractPagerViewFactory.create(
                builder.contractPagerModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Takes the model, view and error-handler providers; this screen has no adapter.
    this.contractPagerPresenterProvider =
        DoubleCheck.provider(
            ContractPagerPresenter_Factory.create(
                provideContractPagerModelProvider,
                provideContractPagerViewProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ContractPagerFragment fragment) {
    injectContractPagerFragment(fragment);
  }
  /**
   * The first call builds the presenter together with its model and view. Later calls on this
   * component return the same presenter.
   */
  private ContractPagerFragment injectContractPagerFragment(ContractPagerFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, contractPagerPresenterProvider.get());
    return instance;
  }

  /**
   * Requires both inputs. A null passed to a setter throws NullPointerException at once, and
   * build() throws IllegalStateException for any input left unset.
   */
  public static final class Builder {
    private ContractPagerModule contractPagerModule;

    private AppComponent appComponent;

    private Builder() {}

    public ContractPagerComponent build() {
      // The module check runs first, so it is the one reported when both inputs are absent.
      if (contractPagerModule == null) {
        throw new IllegalStateException(
            ContractPagerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractPagerComponent(this);
    }

    public Builder contractPagerModule(ContractPagerModule contractPagerModule) {
      this.contractPagerModule = Preconditions.checkNotNull(contractPagerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes AppComponent.repositoryManager() as a Provider for the model factory.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent fails here with a NullPointerException and this message.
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
      // Rechecked on every get(), since this provider does not cache the handler.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
