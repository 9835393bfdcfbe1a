/*
 * Gives CtcChooseCoinActivity a presenter and a coin list adapter, using an AppComponent and a
 * view that the builder requires. initialize links the providers once, and inject reads the
 * presenter and makes the adapter. The model and presenter are cached per component. The adapter,
 * however, is constructed directly on each inject and is not passed to the presenter.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.mvp.contract.ChooseCoinContract;
import com.gx.ctc.mvp.model.ChooseCoinModel;
import com.gx.ctc.mvp.model.ChooseCoinModel_Factory;
import com.gx.ctc.mvp.presenter.ChooseCoinPresenter;
import com.gx.ctc.mvp.presenter.ChooseCoinPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.CtcChooseCoinActivity;
import com.gx.ctc.mvp.ui.activity.CtcChooseCoinActivity_MembersInjector;
import com.gx.ctc.mvp.ui.adapter.ChosseCoinAdapetr;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChooseCoinComponent implements ChooseCoinComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<ChooseCoinModel> chooseCoinModelProvider;

  private Provider<ChooseCoinContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<ChooseCoinPresenter> chooseCoinPresenterProvider;

  private DaggerChooseCoinComponent(Builder builder) {
    initialize(builder);
  }

  public static ChooseCoinComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers are set in dependency order so the presenter factory receives non-null model, view
    // and error handler providers.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck creates the model once per component, on first request, and returns it
    // thereafter.
    this.chooseCoinModelProvider =
        DoubleCheck.provider(ChooseCoinModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Unlike the adapter, the presenter is cached, and its factory takes only the model, view and
    // error handler. The raw cast on the model provider is the unchecked use suppressed above.
    this.chooseCoinPresenterProvider =
        DoubleCheck.provider(
            ChooseCoinPresenter_Factory.create(
                (Provider) chooseCoinModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(CtcChooseCoinActivity activity) {
    injectCtcChooseCoinActivity(activity);
  }
  private CtcChooseCoinActivity injectCtcChooseCoinActivity(CtcChooseCoinActivity instance) {
    // Every activity injected through one component shares this presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, chooseCoinPresenterProvider.get());
    // A fresh ChosseCoinAdapetr is made per call, so two activities injected by one component get
    // different adapters while sharing the presenter.
    CtcChooseCoinActivity_MembersInjector.injectMAdapter(instance, new ChosseCoinAdapetr());
    return instance;
  }

  private static final class Builder implements ChooseCoinComponent.Builder {
    private AppComponent appComponent;

    private ChooseCoinContract.View view;

    @Override
    public ChooseCoinComponent build() {
      // build fails fast with IllegalStateException when appComponent was never set, then checks
      // view the same way.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            ChooseCoinContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseCoinComponent(this);
    }

    @Override
    public Builder view(ChooseCoinContract.View view) {
      // Null is rejected immediately with NullPointerException, and a repeated call replaces the
      // earlier view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // The AppComponent is asked on every get, and a null return throws NullPointerException with
      // this message.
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
      // The error handler is fetched the same way, uncached and null-checked.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
