/*
 * Wires CTCPaymentActivity with a presenter and a payment list adapter, from an AppComponent and a
 * view that the builder insists on. initialize links the providers once, and inject then pulls the
 * presenter and the adapter from them. The model, adapter and presenter are each cached per
 * component. The adapter the activity receives therefore comes from the same provider the
 * presenter was built with.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CTCPayModule_ProvideCTCPaymentAdapterFactory;
import com.gx.ctc.mvp.contract.CTCPayContract;
import com.gx.ctc.mvp.model.CTCPayModel;
import com.gx.ctc.mvp.model.CTCPayModel_Factory;
import com.gx.ctc.mvp.presenter.CTCPayPresenter;
import com.gx.ctc.mvp.presenter.CTCPayPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.CTCPaymentActivity;
import com.gx.ctc.mvp.ui.activity.CTCPaymentActivity_MembersInjector;
import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCTCPayComponent implements CTCPayComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<CTCPayModel> cTCPayModelProvider;

  private Provider<CTCPayContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<CTCPaymentAdapter> provideCTCPaymentAdapterProvider;

  private Provider<CTCPayPresenter> cTCPayPresenterProvider;

  private DaggerCTCPayComponent(Builder builder) {
    initialize(builder);
  }

  public static CTCPayComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters because the model and adapter providers must exist before the presenter
    // factory captures them.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.cTCPayModelProvider =
        DoubleCheck.provider(CTCPayModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The module method takes no inputs, so DoubleCheck runs it once and reuses the adapter for
    // every later get.
    this.provideCTCPaymentAdapterProvider =
        DoubleCheck.provider(CTCPayModule_ProvideCTCPaymentAdapterFactory.create());
    // The raw cast on the model provider drops its type argument, and the method-level suppression
    // covers that unchecked use.
    this.cTCPayPresenterProvider =
        DoubleCheck.provider(
            CTCPayPresenter_Factory.create(
                (Provider) cTCPayModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideCTCPaymentAdapterProvider));
  }

  @Override
  public void inject(CTCPaymentActivity activity) {
    injectCTCPaymentActivity(activity);
  }
  private CTCPaymentActivity injectCTCPaymentActivity(CTCPaymentActivity instance) {
    // Both values come from cached providers, so injecting two activities with one component gives
    // them the same presenter and the same adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, cTCPayPresenterProvider.get());
    // The presenter was given this same provider, so any adapter it obtains is this instance.
    CTCPaymentActivity_MembersInjector.injectMAdapter(
        instance, provideCTCPaymentAdapterProvider.get());
    return instance;
  }

  private static final class Builder implements CTCPayComponent.Builder {
    private AppComponent appComponent;

    private CTCPayContract.View view;

    @Override
    public CTCPayComponent build() {
      // A missing appComponent or view is caught here with IllegalStateException, before any
      // provider is built.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CTCPayContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCTCPayComponent(this);
    }

    @Override
    public Builder view(CTCPayContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected immediately, and a second call overwrites the first value.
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
      // Each get asks the AppComponent anew, and a null result fails with NullPointerException
      // carrying this message.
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
      // The error handler uses the same uncached lookup and the same null check.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
