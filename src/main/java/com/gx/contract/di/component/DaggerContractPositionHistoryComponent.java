/*
 * Builds the object graph behind ContractPositionHistoryFragment and injects it into that
 * fragment. The Builder takes a ContractPositionHistoryModule and an AppComponent, refuses null,
 * and insists both are set before construction. initialize links the AppComponent's repository
 * manager to ContractOpenHistoryModel, then to the module's model binding, and finally to the
 * presenter. The presenter also depends on the module's view and adapter and on the AppComponent's
 * RxErrorHandler. inject takes the presenter and the adapter from those providers and stores them
 * in the fragment.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractPositionHistoryModule;
import com.gx.contract.di.module.ContractPositionHistoryModule_ProvideContractPositionAdapterFactory;
import com.gx.contract.di.module.ContractPositionHistoryModule_ProvideContractPositionHistoryContractModelFactory;
import com.gx.contract.di.module.ContractPositionHistoryModule_ProvideContractPositionHistoryContractViewFactory;
import com.gx.contract.mvp.contract.ContractPositionHistoryContract;
import com.gx.contract.mvp.model.ContractOpenHistoryModel;
import com.gx.contract.mvp.model.ContractOpenHistoryModel_Factory;
import com.gx.contract.mvp.presenter.ContractPositionHistoryPresenter;
import com.gx.contract.mvp.presenter.ContractPositionHistoryPresenter_Factory;
import com.gx.contract.mvp.ui.adapter.ContractPositionAdapter;
import com.gx.contract.mvp.ui.fragment.ContractPositionHistoryFragment;
import com.gx.contract.mvp.ui.fragment.ContractPositionHistoryFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractPositionHistoryComponent
    implements ContractPositionHistoryComponent {
  /**
   * Left uncached. Each get() delegates straight to AppComponent.repositoryManager().
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ContractOpenHistoryModel> contractOpenHistoryModelProvider;

  private Provider<ContractPositionHistoryContract.Model>
      provideContractPositionHistoryContractModelProvider;

  private Provider<ContractPositionHistoryContract.View>
      provideContractPositionHistoryContractViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ContractPositionAdapter> provideContractPositionAdapterProvider;

  private Provider<ContractPositionHistoryPresenter> contractPositionHistoryPresenterProvider;

  private DaggerContractPositionHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are wired here, but no object is created yet, because every DoubleCheck wrapper
   * defers to its factory until its first get(). Each provider must be assigned before a later
   * line uses it. A factory captures the field's current value, so reordering would give that
   * factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // At most one ContractOpenHistoryModel is created per component. The module's model binding on
    // the next line wraps that single instance.
    this.contractOpenHistoryModelProvider =
        DoubleCheck.provider(ContractOpenHistoryModel_Factory.create(repositoryManagerProvider));
    this.provideContractPositionHistoryContractModelProvider =
        DoubleCheck.provider(
            ContractPositionHistoryModule_ProvideContractPositionHistoryContractModelFactory.create(
                builder.contractPositionHistoryModule, contractOpenHistoryModelProvider));
    this.provideContractPositionHistoryContractViewProvider =
        DoubleCheck.provider(
            ContractPositionHistoryModule_ProvideContractPositionHistoryContractViewFactory.create(
                builder.contractPositionHistoryModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Because the adapter is cached, the same instance goes to the presenter factory below and to
    // the fragment's adapter field during injection. Dropping DoubleCheck here could split them
    // into two adapters.
    this.provideContractPositionAdapterProvider =
        DoubleCheck.provider(
            ContractPositionHistoryModule_ProvideContractPositionAdapterFactory.create(
                builder.contractPositionHistoryModule));
    // There is one presenter per component. Every fragment injected through the same component
    // receives the same presenter object.
    this.contractPositionHistoryPresenterProvider =
        DoubleCheck.provider(
            ContractPositionHistoryPresenter_Factory.create(
                provideContractPositionHistoryContractModelProvider,
                provideContractPositionHistoryContractViewProvider,
                rxErrorHandlerProvider,
                provideContractPositionAdapterProvider));
  }

  @Override
  public void inject(ContractPositionHistoryFragment fragment) {
    injectContractPositionHistoryFragment(fragment);
  }
  /**
   * The presenter is fetched first, then the adapter. With both cached, swapping the two steps
   * would still leave the fragment and the presenter sharing one adapter. The fragment passed in
   * is returned unchanged.
   */
  private ContractPositionHistoryFragment injectContractPositionHistoryFragment(
      ContractPositionHistoryFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, contractPositionHistoryPresenterProvider.get());
    ContractPositionHistoryFragment_MembersInjector.injectMAdapter(
        instance, provideContractPositionAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ContractPositionHistoryModule contractPositionHistoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever part was never supplied. The module is checked
     * before the AppComponent.
     */
    public ContractPositionHistoryComponent build() {
      if (contractPositionHistoryModule == null) {
        throw new IllegalStateException(
            ContractPositionHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContractPositionHistoryComponent(this);
    }

    /**
     * Fails fast with NullPointerException on null, so build only has to detect a setter that was
     * skipped. A repeated call overwrites the earlier value.
     */
    public Builder contractPositionHistoryModule(
        ContractPositionHistoryModule contractPositionHistoryModule) {
      this.contractPositionHistoryModule =
          Preconditions.checkNotNull(contractPositionHistoryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.repositoryManager() as a Provider for the model factory.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null result throws NullPointerException with the message below. That happens at the time
     * the model is first built, not when build() runs.
     */
    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same bridge for the AppComponent's RxErrorHandler. It is handed uncached to the presenter
   * factory.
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
