/*
 * Assembles the dependencies of the history-entrust fragment. The Builder collects a
 * ContractHistoryEntrustModule and an AppComponent, and build() rejects a missing one.
 * initialize() wires providers for the model, view, error handler and HistoryEntrustAdapter, then
 * a presenter that draws on all four. inject() sets both the presenter and the adapter on the
 * fragment. Because the adapter provider is cached, the fragment and the presenter hold the same
 * adapter object. All cached instances live as long as this component, so a new component yields
 * new ones.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractHistoryEntrustModule;
import com.gx.contract.di.module.ContractHistoryEntrustModule_ProvideContractHistoryEntrustModelFactory;
import com.gx.contract.di.module.ContractHistoryEntrustModule_ProvideContractHistoryEntrustViewFactory;
import com.gx.contract.di.module.ContractHistoryEntrustModule_ProvideHistoryEntrustAdapterFactory;
import com.gx.contract.mvp.contract.ContractHistoryEntrustContract;
import com.gx.contract.mvp.model.ContractHistoryEntrustModel;
import com.gx.contract.mvp.model.ContractHistoryEntrustModel_Factory;
import com.gx.contract.mvp.presenter.ContractHistoryEntrustPresenter;
import com.gx.contract.mvp.presenter.ContractHistoryEntrustPresenter_Factory;
import com.gx.contract.mvp.ui.adapter.HistoryEntrustAdapter;
import com.gx.contract.mvp.ui.fragment.ContractHistoryEntrustFragment;
import com.gx.contract.mvp.ui.fragment.ContractHistoryEntrustFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractHistoryEntrustComponent
    implements ContractHistoryEntrustComponent {
  /**
   * Uncached; each get() reads the repository manager from the AppComponent.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  /**
   * Cached model built from the repository manager; the module's model provider wraps it.
   */
  private Provider<ContractHistoryEntrustModel> contractHistoryEntrustModelProvider;

  private Provider<ContractHistoryEntrustContract.Model> provideContractHistoryEntrustModelProvider;

  private Provider<ContractHistoryEntrustContract.View> provideContractHistoryEntrustViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * DoubleCheck-cached, making this adapter a shared object between the presenter and the
   * fragment.
   */
  private Provider<HistoryEntrustAdapter> provideHistoryEntrustAdapterProvider;

  /**
   * Cached, so one component always gives back the same presenter.
   */
  private Provider<ContractHistoryEntrustPresenter> contractHistoryEntrustPresenterProvider;

  private DaggerContractHistoryEntrustComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() takes the providers already stored in fields, so a provider must be assigned
   * before any line that passes it on. The presenter step reads five fields and therefore comes
   * last.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.contractHistoryEntrustModelProvider =
        DoubleCheck.provider(ContractHistoryEntrustModel_Factory.create(repositoryManagerProvider));
    this.provideContractHistoryEntrustModelProvider =
        DoubleCheck.provider(
            ContractHistoryEntrustModule_ProvideContractHistoryEntrustModelFactory.create(
                builder.contractHistoryEntrustModule, contractHistoryEntrustModelProvider));
    this.provideContractHistoryEntrustViewProvider =
        DoubleCheck.provider(
            ContractHistoryEntrustModule_ProvideContractHistoryEntrustViewFactory.create(
                builder.contractHistoryEntrustModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Created from the module alone, without the AppComponent.
    this.provideHistoryEntrustAdapterProvider =
        DoubleCheck.provider(
            ContractHistoryEntrustModule_ProvideHistoryEntrustAdapterFactory.create(
                builder.contractHistoryEntrustModule));
    // Unlike the other list screens, this passes the adapter provider before the error-handler
    // provider.
    this.contractHistoryEntrustPresenterProvider =
        DoubleCheck.provider(
            ContractHistoryEntrustPresenter_Factory.create(
                provideContractHistoryEntrustModelProvider,
                provideContractHistoryEntrustViewProvider,
                provideHistoryEntrustAdapterProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(ContractHistoryEntrustFragment fragment) {
    injectContractHistoryEntrustFragment(fragment);
  }
  /**
   * Fetching the presenter builds the adapter as part of its construction. The adapter get() on
   * the next step then returns that cached instance. Swapping the two steps would still yield one
   * shared adapter, only created at the other call.
   */
  private ContractHistoryEntrustFragment injectContractHistoryEntrustFragment(
      ContractHistoryEntrustFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, contractHistoryEntrustPresenterProvider.get());
    ContractHistoryEntrustFragment_MembersInjector.injectMAdapter(
        instance, provideHistoryEntrustAdapterProvider.get());
    return instance;
  }

  /**
   * Each input is required exactly once. A null passed to a setter throws NullPointerException,
   * and building with an unset input throws IllegalStateException. A second setter call replaces
   * the first value.
   */
  public static final class Builder {
    private ContractHistoryEntrustModule contractHistoryEntrustModule;

    private AppComponent appComponent;

    private Builder() {}

    public ContractHistoryEntrustComponent build() {
      // Checked before appComponent, so that input is the one reported when both are missing.
      if (contractHistoryEntrustModule == null) {
        throw new IllegalStateException(
            ContractHistoryEntrustModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor wires the providers; no screen object exists yet at this point.
      return new DaggerContractHistoryEntrustComponent(this);
    }

    public Builder contractHistoryEntrustModule(
        ContractHistoryEntrustModule contractHistoryEntrustModule) {
      this.contractHistoryEntrustModule = Preconditions.checkNotNull(contractHistoryEntrustModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Makes AppComponent.repositoryManager() available as a Provider, fetched at get() time.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null return raises a NullPointerException with this message.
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
      // Every get() queries the AppComponent afresh, since this provider is not cached.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
