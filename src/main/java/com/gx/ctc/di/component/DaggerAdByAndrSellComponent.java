/*
 * Implements AdByAndrSellComponent by wiring its providers by hand. The Builder collects the
 * AppComponent and the view, initialize builds a provider chain once per component, and inject
 * pulls the presenter and adapter from that chain into an AdBuyAndrSellFragment. Callers use
 * builder(), then appComponent and view, then build(), then inject. Model, adapter and presenter
 * are wrapped in DoubleCheck, so each one is created on first request and then reused for the life
 * of this component.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.AdByAndrSellModule_ProvideAdManageAdapterFactory;
import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.model.AdByAndrSellModel;
import com.gx.ctc.mvp.model.AdByAndrSellModel_Factory;
import com.gx.ctc.mvp.presenter.AdByAndrSellPresenter;
import com.gx.ctc.mvp.presenter.AdByAndrSellPresenter_Factory;
import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;
import com.gx.ctc.mvp.ui.fragment.AdBuyAndrSellFragment;
import com.gx.ctc.mvp.ui.fragment.AdBuyAndrSellFragment_MembersInjector;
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
public final class DaggerAdByAndrSellComponent implements AdByAndrSellComponent {
  private AppComponentRepositoryManager repositoryManagerProvider;

  private Provider<AdByAndrSellModel> adByAndrSellModelProvider;

  private Provider<AdByAndrSellContract.View> viewProvider;

  private AppComponentRxErrorHandler rxErrorHandlerProvider;

  private Provider<AdManageAdapter> provideAdManageAdapterProvider;

  private Provider<AdByAndrSellPresenter> adByAndrSellPresenterProvider;

  private DaggerAdByAndrSellComponent(Builder builder) {

    initialize(builder);
  }

  public static AdByAndrSellComponent.Builder builder() {
    return new Builder();
  }

  // Order matters here, because each provider is built from ones assigned earlier, so the
  // presenter factory must come last. The Builder has already ensured that appComponent and view
  // are non-null.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new AppComponentRepositoryManager(builder.appComponent);
    this.adByAndrSellModelProvider = DoubleCheck.provider(AdByAndrSellModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandler(builder.appComponent);
    // Because this adapter provider is cached, the presenter and the fragment's mAdapter receive
    // the same AdManageAdapter instance.
    this.provideAdManageAdapterProvider = DoubleCheck.provider(AdByAndrSellModule_ProvideAdManageAdapterFactory.create());
    this.adByAndrSellPresenterProvider = DoubleCheck.provider(AdByAndrSellPresenter_Factory.create((Provider) adByAndrSellModelProvider, viewProvider, rxErrorHandlerProvider, provideAdManageAdapterProvider));
  }

  @Override
  public void inject(AdBuyAndrSellFragment fragment) {
    injectAdBuyAndrSellFragment(fragment);
  }

  private AdBuyAndrSellFragment injectAdBuyAndrSellFragment(AdBuyAndrSellFragment instance) {
    // The first inject creates the presenter, and with it the model and the adapter. A second
    // fragment injected by this same component receives those same objects.
    BaseFragment_MembersInjector.injectMPresenter(instance, adByAndrSellPresenterProvider.get());
    AdBuyAndrSellFragment_MembersInjector.injectMAdapter(instance, provideAdManageAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements AdByAndrSellComponent.Builder {
    private AppComponent appComponent;

    private AdByAndrSellContract.View view;

    @Override
    public Builder view(AdByAndrSellContract.View view) {
      // checkNotNull throws NullPointerException at once for a null argument, so a null never
      // reaches build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AdByAndrSellComponent build() {
      // A skipped setter is caught here with an IllegalStateException naming the unset type; for
      // example, omitting view() reports the canonical name of AdByAndrSellContract.View followed
      // by must be set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(AdByAndrSellContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdByAndrSellComponent(this);
    }
  }

  // Adapts AppComponent's repositoryManager() to a Provider. It asks AppComponent on each get and
  // turns a null result into a NullPointerException.
  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Does the same for rxErrorHandler(), which the presenter factory receives as a provider rather
  // than as an instance.
  private static class AppComponentRxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppComponentRxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
