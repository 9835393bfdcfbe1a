/*
 * Wires the dependencies of one TradeAllEntrustFragment. Providers are built once in initialize
 * from the AppComponent and the view passed to the builder, and inject copies a presenter and an
 * EntrustAdapter into the fragment. The model, the adapter and the presenter are wrapped in
 * DoubleCheck, so within one component each is made on the first get and reused afterwards. A
 * component can only be obtained through builder(), which enforces that both inputs are present
 * before construction.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.TradeAllEntrustModule_ProvideEntrustAdapterFactory;
import com.gx.trade.mvp.contract.TradeAllEntrustContract;
import com.gx.trade.mvp.model.TradeAllEntrustModel;
import com.gx.trade.mvp.model.TradeAllEntrustModel_Factory;
import com.gx.trade.mvp.presenter.TradeAllEntrustPresenter;
import com.gx.trade.mvp.presenter.TradeAllEntrustPresenter_Factory;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.gx.trade.mvp.ui.fragment.TradeAllEntrustFragment;
import com.gx.trade.mvp.ui.fragment.TradeAllEntrustFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerTradeAllEntrustComponent implements TradeAllEntrustComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<TradeAllEntrustModel> tradeAllEntrustModelProvider;

  private Provider<TradeAllEntrustContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<EntrustAdapter> provideEntrustAdapterProvider;

  private Provider<TradeAllEntrustPresenter> tradeAllEntrustPresenterProvider;

  private DaggerTradeAllEntrustComponent(Builder builder) {
    initialize(builder);
  }

  public static TradeAllEntrustComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignments follow dependency order: the presenter factory on the last step captures the
    // four providers set above it, so moving it earlier would pass nulls.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.tradeAllEntrustModelProvider =
        DoubleCheck.provider(
            TradeAllEntrustModel_Factory.create(repositoryManagerProvider));
    // The fragment's view is stored as a fixed instance and returned unchanged on every request.
    this.viewProvider =
        InstanceFactory.create(builder.viewProvider);
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    // One EntrustAdapter per component: the presenter's factory and the fragment's mAdapter field
    // both obtain the cached instance from here.
    this.provideEntrustAdapterProvider =
        DoubleCheck.provider(
            TradeAllEntrustModule_ProvideEntrustAdapterFactory.create());
    // The model provider is cast to a raw Provider for the factory call, hence the
    // unchecked-warning suppression on initialize.
    this.tradeAllEntrustPresenterProvider =
        DoubleCheck.provider(
            TradeAllEntrustPresenter_Factory.create(
                (Provider) tradeAllEntrustModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideEntrustAdapterProvider));
  }

  @Override
  public void inject(TradeAllEntrustFragment fragment) {
    injectTradeAllEntrustFragment(fragment);
  }

  /**
   * Fills the BaseFragment presenter field and then the fragment's adapter. Both providers cache,
   * so repeated injection of one fragment reassigns the same pair.
   */
  private TradeAllEntrustFragment injectTradeAllEntrustFragment(TradeAllEntrustFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, tradeAllEntrustPresenterProvider.get());
    TradeAllEntrustFragment_MembersInjector.injectMAdapter(instance, provideEntrustAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements TradeAllEntrustComponent.Builder {
    private AppComponent appComponent;

    private TradeAllEntrustContract.View viewProvider;

    private Builder() {}

    @Override
    public TradeAllEntrustComponent build() {
      // The setters throw on null, so a null here can only mean the setter was never invoked.
      // Calling build after only appComponent(app) fails with IllegalStateException naming
      // TradeAllEntrustContract.View.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewProvider == null) {
        throw new IllegalStateException(
            TradeAllEntrustContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerTradeAllEntrustComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(TradeAllEntrustContract.View viewProvider) {
      // Null is refused on entry, before it could reach InstanceFactory during initialize.
      this.viewProvider = Preconditions.checkNotNull(viewProvider);
      return this;
    }
  }

  /**
   * Each get queries appComponent.repositoryManager() afresh. A null answer is turned into a
   * NullPointerException with the message shown.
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
   * Mirrors the repository lookup for the RxErrorHandler: no caching, and the same
   * NullPointerException if AppComponent returns null.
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
