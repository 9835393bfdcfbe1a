package com.gx.verify.di.component;

import com.gx.verify.di.module.VerifyModule;
import com.gx.verify.di.module.VerifyModule_ProvideVerifyModelFactory;
import com.gx.verify.di.module.VerifyModule_ProvideVerifyViewFactory;
import com.gx.verify.mvp.contract.VerifyContract;
import com.gx.verify.mvp.model.VerifyModel;
import com.gx.verify.mvp.model.VerifyModel_Factory;
import com.gx.verify.mvp.presenter.VerifyPresenter;
import com.gx.verify.mvp.presenter.VerifyPresenter_Factory;
import com.gx.verify.mvp.ui.activity.VerifyActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerVerifyComponent implements VerifyComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<VerifyModel> verifyModelProvider;

  private Provider<VerifyContract.Model> provideVerifyModelProvider;

  private Provider<VerifyContract.View> provideVerifyViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  private Provider<VerifyPresenter> verifyPresenterProvider;

  private DaggerVerifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    this.verifyModelProvider =
        DoubleCheck.provider(VerifyModel_Factory.create(repositoryManagerProvider));
    this.provideVerifyModelProvider =
        DoubleCheck.provider(
            VerifyModule_ProvideVerifyModelFactory.create(
                builder.verifyModule, verifyModelProvider));
    this.provideVerifyViewProvider =
        DoubleCheck.provider(VerifyModule_ProvideVerifyViewFactory.create(builder.verifyModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.verifyPresenterProvider =
        DoubleCheck.provider(
            VerifyPresenter_Factory.create(
                provideVerifyModelProvider, provideVerifyViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(VerifyActivity activity) {
    injectVerifyActivity(activity);
  }
  private VerifyActivity injectVerifyActivity(VerifyActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, verifyPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VerifyModule verifyModule;

    private AppComponent appComponent;

    private Builder() {}

    public VerifyComponent build() {
      if (verifyModule == null) {
        throw new IllegalStateException(VerifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerifyComponent(this);
    }

    public Builder verifyModule(VerifyModule verifyModule) {
      this.verifyModule = Preconditions.checkNotNull(verifyModule);
      return this;
    }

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
