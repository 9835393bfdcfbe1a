/*
 * Builds and holds the object graph for CtcContainerActivity. It takes the repository manager and
 * error handler from the AppComponent, obtains the model and view through the CtcContainerModule,
 * and sets the resulting presenter on the activity during inject. The Builder requires both the
 * module and the AppComponent before build(), and the constructor fills every provider through
 * initialize. Model, view and presenter are each created once per component instance and then
 * reused on later requests.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CtcContainerModule;
import com.gx.ctc.di.module.CtcContainerModule_ProvideCTCModelFactory;
import com.gx.ctc.di.module.CtcContainerModule_ProvideCTCViewFactory;
import com.gx.ctc.mvp.contract.CtcContainerContract;
import com.gx.ctc.mvp.model.CtcContainerModel;
import com.gx.ctc.mvp.model.CtcContainerModel_Factory;
import com.gx.ctc.mvp.presenter.CtcContainerPresenter;
import com.gx.ctc.mvp.presenter.CtcContainerPresenter_Factory;
import com.gx.ctc.mvp.ui.activity.CtcContainerActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCtcContainerComponent implements CtcContainerComponent {
  /**
   * Forwards each get() to the AppComponent without caching.
   */
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<CtcContainerModel> ctcContainerModelProvider;

  private Provider<CtcContainerContract.Model> provideCTCModelProvider;

  private Provider<CtcContainerContract.View> provideCTCViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<CtcContainerPresenter> ctcContainerPresenterProvider;

  private DaggerCtcContainerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The concrete model is shared: the module's model binding receives this cached provider
    // rather than a fresh factory.
    this.ctcContainerModelProvider =
        DoubleCheck.provider(CtcContainerModel_Factory.create(repositoryManagerProvider));
    this.provideCTCModelProvider =
        DoubleCheck.provider(
            CtcContainerModule_ProvideCTCModelFactory.create(
                builder.ctcContainerModule, ctcContainerModelProvider));
    // Only the module instance feeds the view binding, so the view comes from whatever the
    // CtcContainerModule holds.
    this.provideCTCViewProvider =
        DoubleCheck.provider(
            CtcContainerModule_ProvideCTCViewFactory.create(builder.ctcContainerModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    // Unlike the fragment graph, this presenter takes only the model, view and error handler; no
    // Gson is wired in. Creation is deferred until the first inject.
    this.ctcContainerPresenterProvider =
        DoubleCheck.provider(
            CtcContainerPresenter_Factory.create(
                provideCTCModelProvider, provideCTCViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(CtcContainerActivity activity) {
    injectCtcContainerActivity(activity);
  }
  /**
   * Stores the presenter in the activity's mPresenter through the base activity injector. Repeated
   * inject calls on one component reuse the same presenter.
   */
  private CtcContainerActivity injectCtcContainerActivity(CtcContainerActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, ctcContainerPresenterProvider.get());
    return instance;
  }

  /**
   * Setters throw NullPointerException on null. build() throws IllegalStateException if the module
   * or AppComponent was never set, naming the missing type.
   */
  public static final class Builder {
    private CtcContainerModule ctcContainerModule;

    private AppComponent appComponent;

    private Builder() {}

    public CtcContainerComponent build() {
      if (ctcContainerModule == null) {
        throw new IllegalStateException(
            CtcContainerModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCtcContainerComponent(this);
    }

    public Builder ctcContainerModule(CtcContainerModule ctcContainerModule) {
      this.ctcContainerModule = Preconditions.checkNotNull(ctcContainerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns a null repository manager from the AppComponent into a NullPointerException carrying
   * this message.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager
      implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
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
   * Turns a null error handler from the AppComponent into a NullPointerException at presenter
   * creation time.
   */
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
