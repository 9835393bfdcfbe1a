/*
 * Supplies CTcOrderActivity with its presenter and an order list adapter, built from the
 * AppComponent and view handed to the builder. Providers are linked once in initialize and read on
 * each inject. The model, adapter and presenter providers cache their first result, so one
 * component yields one of each. The repository manager and error handler are fetched from the
 * AppComponent on every request.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CTcOrderModule_ProvideCTcOrderAdapetrFactory;
import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.model.CTcOrderModel;
import com.gx.ctc.mvp.model.CTcOrderModel_Factory;
import com.gx.ctc.mvp.presenter.CTcOrderPresenter;
import com.gx.ctc.mvp.presenter.CTcOrderPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.CTcOrderActivity;
import com.gx.ctc.mvp.ui.activity.CTcOrderActivity_MembersInjector;
import com.gx.ctc.mvp.ui.adapter.CTcOrderAdapetr;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCTcOrderComponent implements CTcOrderComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<CTcOrderModel> cTcOrderModelProvider;

  private Provider<CTcOrderContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<CTcOrderAdapetr> provideCTcOrderAdapetrProvider;

  private Provider<CTcOrderPresenter> cTcOrderPresenterProvider;

  private DaggerCTcOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static CTcOrderComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each assignment uses only fields set above it, so moving the presenter factory earlier would
    // pass it null providers.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.cTcOrderModelProvider =
        DoubleCheck.provider(CTcOrderModel_Factory.create(repositoryManagerProvider));
    // The view is wrapped unchanged, and the builder has already ensured it is not null.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The adapter is cached on first get, so the activity and any other user of this provider see
    // the same adapter.
    this.provideCTcOrderAdapetrProvider =
        DoubleCheck.provider(CTcOrderModule_ProvideCTcOrderAdapetrFactory.create());
    // The raw cast on the model provider is an unchecked use, hence the suppression on initialize.
    this.cTcOrderPresenterProvider =
        DoubleCheck.provider(
            CTcOrderPresenter_Factory.create(
                (Provider) cTcOrderModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideCTcOrderAdapetrProvider));
  }

  @Override
  public void inject(CTcOrderActivity activity) {
    injectCTcOrderActivity(activity);
  }
  private CTcOrderActivity injectCTcOrderActivity(CTcOrderActivity instance) {
    // Calling inject again, on this or another activity, reuses the cached presenter rather than
    // building a new one.
    BaseActivity_MembersInjector.injectMPresenter(instance, cTcOrderPresenterProvider.get());
    CTcOrderActivity_MembersInjector.injectMAdapter(instance, provideCTcOrderAdapetrProvider.get());
    return instance;
  }

  private static final class Builder implements CTcOrderComponent.Builder {
    private AppComponent appComponent;

    private CTcOrderContract.View view;

    @Override
    public CTcOrderComponent build() {
      // build refuses to proceed unless both setters were called, throwing IllegalStateException
      // with the missing type's name.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            CTcOrderContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerCTcOrderComponent(this);
    }

    @Override
    public Builder view(CTcOrderContract.View view) {
      // checkNotNull throws NullPointerException for null, so the field can only hold a real view
      // or stay unset.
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
      // There is no caching here, and a null repository manager from the AppComponent throws
      // NullPointerException with this message.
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
      // The error handler is looked up afresh on every get and null-checked the same way.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
