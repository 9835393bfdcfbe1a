/*
 * Assembles the dependencies of the current-entrust fragment. The Builder collects a
 * ContractCurrentEntrustModule and an AppComponent, and build() rejects either one if it is
 * missing. The constructor then runs initialize(), which wires a chain of providers from the
 * repository manager up to the presenter. Nothing is constructed while wiring; each object is
 * built on its first get(), which happens inside inject(). Providers wrapped by DoubleCheck keep
 * their first instance for the life of this component, so the adapter placed in the fragment is
 * the same one the presenter received.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractCurrentEntrustModule;
import com.gx.contract.di.module.ContractCurrentEntrustModule_ProvideContractCurrentEntrustModelFactory;
import com.gx.contract.di.module.ContractCurrentEntrustModule_ProvideContractCurrentEntrustViewFactory;
import com.gx.contract.di.module.ContractCurrentEntrustModule_ProvideContractEnrustAdapterFactory;
import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.model.ContractCurrentEntrustModel;
import com.gx.contract.mvp.model.ContractCurrentEntrustModel_Factory;
import com.gx.contract.mvp.presenter.ContractCurrentEntrustPresenter;
import com.gx.contract.mvp.presenter.ContractCurrentEntrustPresenter_Factory;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.contract.mvp.ui.fragment.ContractCurrentEntrustFragment;
import com.gx.contract.mvp.ui.fragment.ContractCurrentEntrustFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractCurrentEntrustComponent
    implements ContractCurrentEntrustComponent {
  /**
   * Asks the AppComponent on every get() and caches nothing itself; the model built from it is
   * cached one level up.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Holds the one model instance for this component; the module's model provider below draws from
   * it.
   */
  private Provider<ContractCurrentEntrustModel> contractCurrentEntrustModelProvider;

  private Provider<ContractCurrentEntrustContract.Model> provideContractCurrentEntrustModelProvider;

  private Provider<ContractCurrentEntrustContract.View> provideContractCurrentEntrustViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Cached, so the presenter and the fragment's adapter field share a single instance per
   * component.
   */
  private Provider<ContractEnrustAdapter> provideContractEnrustAdapterProvider;

  private Provider<ContractCurrentEntrustPresenter> contractCurrentEntrustPresenterProvider;

  /**
   * Only reachable through Builder.build(), which has already checked that both inputs are
   * non-null.
   */
  private DaggerContractCurrentEntrustComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory's create() receives the current field values, so the steps must run in dependency
   * order. Moving the presenter step above the adapter step, for example, would pass a null
   * adapter provider. The repository-manager and error-handler providers are plain, so every get()
   * on them goes back to the AppComponent. Every other provider is wrapped in DoubleCheck, which
   * builds its object once and returns that same object afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.contractCurrentEntrustModelProvider =
        DoubleCheck.provider(ContractCurrentEntrustModel_Factory.create(repositoryManagerProvider));
    this.provideContractCurrentEntrustModelProvider =
        DoubleCheck.provider(
            ContractCurrentEntrustModule_ProvideContractCurrentEntrustModelFactory.create(
                builder.contractCurrentEntrustModule, contractCurrentEntrustModelProvider));
    this.provideContractCurrentEntrustViewProvider =
        DoubleCheck.provider(
            ContractCurrentEntrustModule_ProvideContractCurrentEntrustViewFactory.create(
                builder.contractCurrentEntrustModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Built from the module alone; its cached instance is shared by the presenter and by
    // injectMAdapter.
    this.provideContractEnrustAdapterProvider =
        DoubleCheck.provider(
            ContractCurrentEntrustModule_ProvideContractEnrustAdapterFactory.create(
                builder.contractCurrentEntrustModule));
    // Takes the model, view, error-handler and adapter providers, all of which are assigned above.
    this.contractCurrentEntrustPresenterProvider =
        DoubleCheck.provider(
            ContractCurrentEntrustPresenter_Factory.create(
                provideContractCurrentEntrustModelProvider,
                provideContractCurrentEntrustViewProvider,
                rxErrorHandlerProvider,
                provideContractEnrustAdapterProvider));
  }

  @Override
  public void inject(ContractCurrentEntrustFragment fragment) {
    injectContractCurrentEntrustFragment(fragment);
  }
  /**
   * Fetching the presenter first builds it, and the cached adapter along with it. The adapter
   * get() that follows therefore returns that same instance rather than a new one. Calling inject
   * twice on one component hands back the same presenter and adapter both times.
   */
  private ContractCurrentEntrustFragment injectContractCurrentEntrustFragment(
      ContractCurrentEntrustFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, contractCurrentEntrustPresenterProvider.get());
    ContractCurrentEntrustFragment_MembersInjector.injectMAdapter(
        instance, provideContractEnrustAdapterProvider.get());
    return instance;
  }

  /**
   * Both inputs are required. A setter rejects null at once with NullPointerException, while
   * build() reports an input that was never set with IllegalStateException. Setting an input twice
   * keeps the last value.
   */
  public static final class Builder {
    private ContractCurrentEntrustModule contractCurrentEntrustModule;

    private AppComponent appComponent;

    private Builder() {}

    public ContractCurrentEntrustComponent build() {
      // The module is checked before the AppComponent, so when neither is set the message names
      // the module.
      if (contractCurrentEntrustModule == null) {
        throw new IllegalStateException(
            ContractCurrentEntrustModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractCurrentEntrustComponent(this);
    }

    public Builder contractCurrentEntrustModule(
        ContractCurrentEntrustModule contractCurrentEntrustModule) {
      this.contractCurrentEntrustModule = Preconditions.checkNotNull(contractCurrentEntrustModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider; the component is not asked until get()
   * is called.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent fails here with a NullPointerException carrying this message,
      // instead of reaching the model.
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
      // Same guard for the error handler, which is fetched anew on each get() because this
      // provider is not wrapped in DoubleCheck.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
