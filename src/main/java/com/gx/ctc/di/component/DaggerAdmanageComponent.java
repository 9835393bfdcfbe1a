/*
 * Wires the presenter for AdManageActivity from an AppComponent and a view, and the builder
 * requires both. The constructor links a chain of providers once, and inject reads the presenter
 * from that chain. The model and presenter are cached per component instance. The repository
 * manager and error handler are asked of the AppComponent each time they are requested.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.mvp.contract.AdmanageContract;
import com.gx.ctc.mvp.model.AdmanageModel;
import com.gx.ctc.mvp.model.AdmanageModel_Factory;
import com.gx.ctc.mvp.presenter.AdmanagePresenter;
import com.gx.ctc.mvp.presenter.AdmanagePresenter_Factory;
import com.gx.ctc.mvp.ui.activity.AdManageActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAdmanageComponent implements AdmanageComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<AdmanageModel> admanageModelProvider;

  private Provider<AdmanageContract.View> viewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<AdmanagePresenter> admanagePresenterProvider;

  private DaggerAdmanageComponent(Builder builder) {
    initialize(builder);
  }

  public static AdmanageComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Providers are assigned in dependency order because each factory keeps the provider objects
    // it receives, so creating the presenter factory before the model provider would hand it null.
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // DoubleCheck builds the model on the first get and returns that same instance afterwards.
    this.admanageModelProvider =
        DoubleCheck.provider(AdmanageModel_Factory.create(repositoryManagerProvider));
    // Every get returns the exact view object given to the builder.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // The raw cast drops the model provider's type argument, which is why unchecked warnings are
    // suppressed on this method.
    this.admanagePresenterProvider =
        DoubleCheck.provider(
            AdmanagePresenter_Factory.create(
                (Provider) admanageModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(AdManageActivity activity) {
    injectAdManageActivity(activity);
  }
  private AdManageActivity injectAdManageActivity(AdManageActivity instance) {
    // The presenter is created on the first inject, and later activities injected by the same
    // component receive that same instance.
    BaseActivity_MembersInjector.injectMPresenter(instance, admanagePresenterProvider.get());
    return instance;
  }

  private static final class Builder implements AdmanageComponent.Builder {
    private AppComponent appComponent;

    private AdmanageContract.View view;

    @Override
    public AdmanageComponent build() {
      // Both inputs are checked here, so a missing one fails at build time with an
      // IllegalStateException naming the unset type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            AdmanageContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdmanageComponent(this);
    }

    @Override
    public Builder view(AdmanageContract.View view) {
      // A null view is rejected at once, and calling the setter again replaces the earlier value.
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
      // Nothing is cached: each get asks the AppComponent again, and a null answer throws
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
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
