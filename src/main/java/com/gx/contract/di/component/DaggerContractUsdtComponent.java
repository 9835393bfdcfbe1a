/*
 * Implements ContractUsdtComponent. The builder collects the AppComponent and the view, initialize
 * wires every provider once, and inject pulls a presenter and an adapter into the fragment. The
 * model, adapter and presenter providers are wrapped in DoubleCheck, so one component instance
 * creates each of them once and reuses it. The repository manager and error handler are read from
 * AppComponent on each get. The fragment receives the same adapter object that was passed to its
 * presenter.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.ContractUsdtModule_ProvideContractEnrustAdapterFactory;
import com.gx.contract.mvp.contract.ContractUsdtContract;
import com.gx.contract.mvp.model.ContractUsdtModel;
import com.gx.contract.mvp.model.ContractUsdtModel_Factory;
import com.gx.contract.mvp.presenter.ContractUsdtPresenter;
import com.gx.contract.mvp.presenter.ContractUsdtPresenter_Factory;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.contract.mvp.ui.fragment.ContractUsdtFragment;
import com.gx.contract.mvp.ui.fragment.ContractUsdtFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerContractUsdtComponent implements ContractUsdtComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<ContractUsdtModel> contractUsdtModelProvider;

  private Provider<ContractUsdtContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<ContractEnrustAdapter> provideContractEnrustAdapterProvider;

  private Provider<ContractUsdtPresenter> contractUsdtPresenterProvider;

  private DaggerContractUsdtComponent(Builder builder) {
    initialize(builder);
  }

  public static ContractUsdtComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final Builder builder) {
    // These delegating providers call AppComponent only when get runs, so a null from it surfaces
    // at injection time, not during build.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.contractUsdtModelProvider =
        DoubleCheck.provider(ContractUsdtModel_Factory.create(repositoryManagerProvider));
    // InstanceFactory hands back the exact view given to the builder on every get.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.provideContractEnrustAdapterProvider =
        DoubleCheck.provider(ContractUsdtModule_ProvideContractEnrustAdapterFactory.create());
    // This must stay after the assignments above, because the factory keeps the provider
    // references it receives; moving it earlier would hand it nulls.
    this.contractUsdtPresenterProvider =
        DoubleCheck.provider(
            ContractUsdtPresenter_Factory.create(
                (Provider) contractUsdtModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideContractEnrustAdapterProvider));
  }

  @Override
  public void inject(ContractUsdtFragment fragment) {
    injectContractUsdtFragment(fragment);
  }

  private ContractUsdtFragment injectContractUsdtFragment(ContractUsdtFragment instance) {
    // The presenter is set through the base-fragment injector, then the adapter field; both come
    // from cached providers, so injecting twice reuses the same objects.
    BaseFragment_MembersInjector.injectMPresenter(instance, contractUsdtPresenterProvider.get());
    ContractUsdtFragment_MembersInjector.injectMAdapter(
        instance, provideContractEnrustAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements ContractUsdtComponent.Builder {
    private AppComponent appComponent;

    private ContractUsdtContract.View view;

    @Override
    public DaggerContractUsdtComponent.Builder view(ContractUsdtContract.View view) {
      // checkNotNull throws NullPointerException right away on null, so the check in build only
      // fires when this setter was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerContractUsdtComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ContractUsdtComponent build() {
      // Build fails fast with IllegalStateException if either required input is missing, before
      // initialize creates any provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ContractUsdtContract.View.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerContractUsdtComponent(this);
    }
  }

  /**
   * Turns AppComponent's repositoryManager method into a Provider; each get calls it again and
   * throws NullPointerException if it returns null.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern for the RxErrorHandler: it calls rxErrorHandler on each get and rejects a
   * null value.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
