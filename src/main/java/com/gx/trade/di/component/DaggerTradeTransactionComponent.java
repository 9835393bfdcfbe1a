/*
 * Builds and holds the object graph for TradeTransactionFragment. The Builder collects an
 * AppComponent and the fragment's view, and build() stops until both are set. The constructor then
 * wires every provider once, in initialize. inject fetches the presenter and the entrust adapter
 * and writes them into the fragment. The model, adapter and presenter providers are wrapped in
 * DoubleCheck, so one component instance creates each of them at most once, and the presenter and
 * the fragment receive the same EntrustAdapter.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.TradeTransactionModule_ProvideEntrustAdapterFactory;
import com.gx.trade.mvp.contract.TradeTransactionContract;
import com.gx.trade.mvp.model.TradeTransactionModel;
import com.gx.trade.mvp.model.TradeTransactionModel_Factory;
import com.gx.trade.mvp.presenter.TradeTransactionPresenter;
import com.gx.trade.mvp.presenter.TradeTransactionPresenter_Factory;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.gx.trade.mvp.ui.fragment.TradeTransactionFragment;
import com.gx.trade.mvp.ui.fragment.TradeTransactionFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTradeTransactionComponent implements TradeTransactionComponent {
  // Does not cache: each get() asks the AppComponent for its repository manager again.
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<TradeTransactionModel> tradeTransactionModelProvider;

  private Provider<TradeTransactionContract.View> viewProvider;

  private Provider<EntrustAdapter> provideEntrustAdapterProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<TradeTransactionPresenter> tradeTransactionPresenterProvider;

  // Reachable only through Builder.build(), which has already checked that both the AppComponent
  // and the view were supplied.
  private DaggerTradeTransactionComponent(Builder builder) {
    initialize(builder);
  }

  public static TradeTransactionComponent.Builder builder() {
    return new Builder();
  }

  // The order of these assignments matters. Each provider must be assigned before a later line
  // passes it on, because the presenter factory receives the model, view, adapter and
  // error-handler fields as they stand at that moment. Assigning the presenter first would hand it
  // null providers.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.tradeTransactionModelProvider = DoubleCheck.provider(TradeTransactionModel_Factory.create(repositoryManagerProvider));
    // Wraps the view that the builder has already null-checked, so it can be passed as a Provider;
    // every get() returns that same instance.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.provideEntrustAdapterProvider = DoubleCheck.provider(TradeTransactionModule_ProvideEntrustAdapterFactory.create());
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.tradeTransactionPresenterProvider = DoubleCheck.provider(TradeTransactionPresenter_Factory.create((Provider) tradeTransactionModelProvider, viewProvider, provideEntrustAdapterProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(TradeTransactionFragment tradeTransactionFragment) {
    injectTradeTransactionFragment(tradeTransactionFragment);
  }

  // Sets the presenter through the base fragment's injector, then the adapter through the
  // fragment's own injector. Both providers are DoubleCheck-wrapped, so injecting a second
  // fragment with this same component gives it the same presenter and adapter as the first.
  private TradeTransactionFragment injectTradeTransactionFragment(
      TradeTransactionFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, tradeTransactionPresenterProvider.get());
    TradeTransactionFragment_MembersInjector.injectMAdapter(instance, provideEntrustAdapterProvider.get());
    return instance;
  }

  // The setters reject null at once with a NullPointerException. build() reports a setter that was
  // never called with an IllegalStateException naming the missing type.
  private static final class Builder implements TradeTransactionComponent.Builder {
    private AppComponent appComponent;

    private TradeTransactionContract.View view;

    @Override
    public TradeTransactionComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(TradeTransactionContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeTransactionComponent(this);
    }

    @Override
    public Builder view(TradeTransactionContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  // Adapts the AppComponent's repositoryManager() to a Provider, and turns a null result into a
  // NullPointerException with a fixed message.
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Works the same way as the repository-manager adapter above, for the RxErrorHandler.
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
