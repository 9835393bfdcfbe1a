/*
 * Supplies one TradeHistoryEntrustFragment with its presenter and EntrustAdapter. The builder
 * collects an AppComponent and the contract view, and initialize turns them into providers that
 * inject then reads from. The model, the adapter and the presenter are each held behind
 * DoubleCheck, making them single instances for the life of this component, while separate
 * components create separate ones. build verifies both inputs before any provider is made, so a
 * component never exists with missing dependencies.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.TradeHistoryEntrustModule_ProvideEntrustAdapterFactory;
import com.gx.trade.mvp.contract.TradeHistoryEntrustContract;
import com.gx.trade.mvp.model.TradeHistoryEntrustModel;
import com.gx.trade.mvp.model.TradeHistoryEntrustModel_Factory;
import com.gx.trade.mvp.presenter.TradeHistoryEntrustPresenter;
import com.gx.trade.mvp.presenter.TradeHistoryEntrustPresenter_Factory;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.gx.trade.mvp.ui.fragment.TradeHistoryEntrustFragment;
import com.gx.trade.mvp.ui.fragment.TradeHistoryEntrustFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerTradeHistoryEntrustComponent implements TradeHistoryEntrustComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<TradeHistoryEntrustModel> tradeHistoryEntrustModelProvider;

  private Provider<TradeHistoryEntrustContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<EntrustAdapter> provideEntrustAdapterProvider;

  private Provider<TradeHistoryEntrustPresenter> tradeHistoryEntrustPresenterProvider;

  private DaggerTradeHistoryEntrustComponent(Builder builder) {
    initialize(builder);
  }

  public static TradeHistoryEntrustComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every provider is assigned before the factory that consumes it. The presenter comes last
    // because it takes the model, view, error-handler and adapter providers, and would otherwise
    // capture null.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.tradeHistoryEntrustModelProvider =
        DoubleCheck.provider(
            TradeHistoryEntrustModel_Factory.create(repositoryManagerProvider));
    // Holds the view given to the builder and returns that same reference on each get.
    this.viewProvider =
        InstanceFactory.create(builder.viewProvider);
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    // Cached so that the fragment's mAdapter and the adapter reachable through the presenter's
    // factory are one object, not two separate lists.
    this.provideEntrustAdapterProvider =
        DoubleCheck.provider(
            TradeHistoryEntrustModule_ProvideEntrustAdapterFactory.create());
    // Passing the model provider raw is the unchecked conversion that the annotation on initialize
    // hides.
    this.tradeHistoryEntrustPresenterProvider =
        DoubleCheck.provider(
            TradeHistoryEntrustPresenter_Factory.create(
                (Provider) tradeHistoryEntrustModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideEntrustAdapterProvider));
  }

  @Override
  public void inject(TradeHistoryEntrustFragment fragment) {
    injectTradeHistoryEntrustFragment(fragment);
  }

  /**
   * Injects the BaseFragment presenter field, then the fragment's adapter. As both come from
   * cached providers, calling inject again on the same fragment sets identical objects.
   */
  private TradeHistoryEntrustFragment injectTradeHistoryEntrustFragment(
      TradeHistoryEntrustFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, tradeHistoryEntrustPresenterProvider.get());
    TradeHistoryEntrustFragment_MembersInjector.injectMAdapter(instance, provideEntrustAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements TradeHistoryEntrustComponent.Builder {
    private AppComponent appComponent;

    private TradeHistoryEntrustContract.View viewProvider;

    private Builder() {}

    @Override
    public TradeHistoryEntrustComponent build() {
      // Both setters already throw on null arguments, so these checks only detect a setter that
      // was not called. For instance, view(v).build() without appComponent throws
      // IllegalStateException naming AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewProvider == null) {
        throw new IllegalStateException(
            TradeHistoryEntrustContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeHistoryEntrustComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately so the error points at the caller rather than at a later provider
      // lookup.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(TradeHistoryEntrustContract.View viewProvider) {
      this.viewProvider = Preconditions.checkNotNull(viewProvider);
      return this;
    }
  }

  /**
   * Forwards each get to appComponent.repositoryManager() without caching. It throws
   * NullPointerException with the message shown if that returns null.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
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
   * Looks up the RxErrorHandler from AppComponent each time it is asked, failing with
   * NullPointerException on a null result like the repository provider above.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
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
