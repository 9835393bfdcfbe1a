/*
 * Assembles the dependencies of the contract index fragment. The Builder supplies a
 * ContractIndexModule and an AppComponent, and initialize() links providers for the model, view,
 * error handler and a ContractEnrustAdapter. Those four feed the presenter. inject() fills both
 * the fragment's presenter and its adapter. The adapter is cached, so the presenter and the
 * fragment hold one and the same adapter instance. Nothing is constructed until the first inject()
 * call.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractIndexModule;
import com.gx.contract.di.module.ContractIndexModule_ProvideContractEnrustAdapterFactory;
import com.gx.contract.di.module.ContractIndexModule_ProvideContractIndexModelFactory;
import com.gx.contract.di.module.ContractIndexModule_ProvideContractIndexViewFactory;
import com.gx.contract.mvp.contract.ContractIndexContract;
import com.gx.contract.mvp.model.ContractIndexModel;
import com.gx.contract.mvp.model.ContractIndexModel_Factory;
import com.gx.contract.mvp.presenter.ContractIndexPresenter;
import com.gx.contract.mvp.presenter.ContractIndexPresenter_Factory;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.contract.mvp.ui.fragment.ContractIndexFragment;
import com.gx.contract.mvp.ui.fragment.ContractIndexFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractIndexComponent implements ContractIndexComponent {
  /**
   * Not cached; each get() calls the AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Builds the model once per component from the repository manager.
   */
  private Provider<ContractIndexModel> contractIndexModelProvider;

  private Provider<ContractIndexContract.Model> provideContractIndexModelProvider;

  private Provider<ContractIndexContract.View> provideContractIndexViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Same adapter type as the current-entrust screen, but sourced from ContractIndexModule; cached
   * per component.
   */
  private Provider<ContractEnrustAdapter> provideContractEnrustAdapterProvider;

  private Provider<ContractIndexPresenter> contractIndexPresenterProvider;

  private DaggerContractIndexComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order follows the dependencies: each create() gets the provider fields as they stand at
   * that moment. Any field read before its assignment would be null. The presenter therefore comes
   * after all four of its inputs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.contractIndexModelProvider =
        DoubleCheck.provider(ContractIndexModel_Factory.create(repositoryManagerProvider));
    this.provideContractIndexModelProvider =
        DoubleCheck.provider(
            ContractIndexModule_ProvideContractIndexModelFactory.create(
                builder.contractIndexModule, contractIndexModelProvider));
    this.provideContractIndexViewProvider =
        DoubleCheck.provider(
            ContractIndexModule_ProvideContractIndexViewFactory.create(
                builder.contractIndexModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Built from the module only; its first get() happens while the presenter is being built.
    this.provideContractEnrustAdapterProvider =
        DoubleCheck.provider(
            ContractIndexModule_ProvideContractEnrustAdapterFactory.create(
                builder.contractIndexModule));
    // The adapter provider is passed last here, after the error handler.
    this.contractIndexPresenterProvider =
        DoubleCheck.provider(
            ContractIndexPresenter_Factory.create(
                provideContractIndexModelProvider,
                provideContractIndexViewProvider,
                rxErrorHandlerProvider,
                provideContractEnrustAdapterProvider));
  }

  @Override
  public void inject(ContractIndexFragment fragment) {
    injectContractIndexFragment(fragment);
  }
  /**
   * The presenter is fetched first, which constructs the adapter. The adapter request below then
   * returns that same cached object. A second inject with this component reuses both instances.
   */
  private ContractIndexFragment injectContractIndexFragment(ContractIndexFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, contractIndexPresenterProvider.get());
    ContractIndexFragment_MembersInjector.injectMAdapter(
        instance, provideContractEnrustAdapterProvider.get());
    return instance;
  }

  /**
   * Holds the two required inputs. Null is refused by the setters with NullPointerException, and a
   * missing input is refused by build() with IllegalStateException.
   */
  public static final class Builder {
    private ContractIndexModule contractIndexModule;

    private AppComponent appComponent;

    private Builder() {}

    public ContractIndexComponent build() {
      // Tested before the AppComponent, so a builder with neither input reports the module.
      if (contractIndexModule == null) {
        throw new IllegalStateException(
            ContractIndexModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractIndexComponent(this);
    }

    public Builder contractIndexModule(ContractIndexModule contractIndexModule) {
      this.contractIndexModule = Preconditions.checkNotNull(contractIndexModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Provider view of AppComponent.repositoryManager(), evaluated on each get().
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Converts a null result into a NullPointerException carrying this message.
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
      // Same null guard for the error handler; there is no caching, so the guard runs on every
      // get().
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
