/*
 * Assembles the graph behind one SearchWithdrawActivity. initialize turns the builder's
 * AppComponent and view into providers, and inject then sets the activity's presenter and adapter
 * from them. The model, the adapter and the presenter sit behind DoubleCheck, so each is created
 * once per component and reused on later gets. Instances come only from builder(), and build
 * refuses to proceed unless both the AppComponent and the view were set.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.SearchWithdrawModule_ProvideSearchWithdrawAdaperFactory;
import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.gx.trade.mvp.model.SearchWithdrawModel;
import com.gx.trade.mvp.model.SearchWithdrawModel_Factory;
import com.gx.trade.mvp.presenter.SearchWithdrawPresenter;
import com.gx.trade.mvp.presenter.SearchWithdrawPresenter_Factory;
import com.gx.trade.mvp.ui.activity.SearchWithdrawActivity;
import com.gx.trade.mvp.ui.activity.SearchWithdrawActivity_MembersInjector;
import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSearchWithdrawComponent implements SearchWithdrawComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<SearchWithdrawModel> searchWithdrawModelProvider;

  private Provider<SearchWithdrawContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<SearchWithdrawAdaper> provideSearchWithdrawAdaperProvider;

  private Provider<SearchWithdrawPresenter> searchWithdrawPresenterProvider;

  private DaggerSearchWithdrawComponent(Builder builder) {
    initialize(builder);
  }

  public static SearchWithdrawComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here. Each provider passed into a later factory must already be assigned,
    // which is why the presenter, needing all four others, is created last.
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.searchWithdrawModelProvider =
        DoubleCheck.provider(
            SearchWithdrawModel_Factory.create(repositoryManagerProvider));
    // InstanceFactory returns the stored view on every get; it does not create a new one.
    this.viewProvider =
        InstanceFactory.create(builder.viewProvider);
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    // The cached adapter is the one object shared by the presenter factory and the activity's
    // mAdapter field within this component.
    this.provideSearchWithdrawAdaperProvider =
        DoubleCheck.provider(
            SearchWithdrawModule_ProvideSearchWithdrawAdaperFactory.create());
    // searchWithdrawModelProvider goes in as a raw Provider. That unchecked conversion is what the
    // annotation on this method suppresses.
    this.searchWithdrawPresenterProvider =
        DoubleCheck.provider(
            SearchWithdrawPresenter_Factory.create(
                (Provider) searchWithdrawModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideSearchWithdrawAdaperProvider));
  }

  @Override
  public void inject(SearchWithdrawActivity activity) {
    injectSearchWithdrawActivity(activity);
  }

  /**
   * Getting the presenter first may already create the cached adapter. The following adapter get
   * then returns that same instance rather than a second one.
   */
  private SearchWithdrawActivity injectSearchWithdrawActivity(SearchWithdrawActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, searchWithdrawPresenterProvider.get());
    SearchWithdrawActivity_MembersInjector.injectMAdapter(instance, provideSearchWithdrawAdaperProvider.get());
    return instance;
  }

  private static final class Builder implements SearchWithdrawComponent.Builder {
    private AppComponent appComponent;

    private SearchWithdrawContract.View viewProvider;

    private Builder() {}

    @Override
    public SearchWithdrawComponent build() {
      // Because appComponent and view throw NullPointerException on null, reaching build with a
      // null field means that setter was skipped. The check reports the missing type in an
      // IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (viewProvider == null) {
        throw new IllegalStateException(
            SearchWithdrawContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchWithdrawComponent(this);
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so a bad argument fails here and not later during injection.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(SearchWithdrawContract.View viewProvider) {
      this.viewProvider = Preconditions.checkNotNull(viewProvider);
      return this;
    }
  }

  /**
   * Delegates to appComponent.repositoryManager() on each get. A null result becomes a
   * NullPointerException carrying the stated message.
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
   * Looks up the RxErrorHandler from AppComponent each time, with the same null check. No caching
   * is applied to this provider.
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
