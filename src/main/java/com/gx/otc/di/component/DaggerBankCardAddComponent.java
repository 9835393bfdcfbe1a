/*
 * Builds the object graph for the bank-card-add screen from a BankCardAddModule and an
 * AppComponent, then fills a BankCardAddActivity with its presenter and bank-list adapter. The
 * Builder checks both inputs, the private constructor wires every provider once in initialize, and
 * inject later pulls instances from those providers. Model, view, presenter and adapter go through
 * DoubleCheck, so each is created on first request and reused for the life of this component. The
 * repository manager and error handler are fetched from the AppComponent on every request.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.BankCardAddModule;
import com.gx.otc.di.module.BankCardAddModule_ProvideBankCardAddModelFactory;
import com.gx.otc.di.module.BankCardAddModule_ProvideBankCardAddViewFactory;
import com.gx.otc.di.module.BankCardAddModule_ProvideBankListAdapterFactory;
import com.gx.otc.mvp.contract.BankCardAddContract;
import com.gx.otc.mvp.model.BankCardAddModel;
import com.gx.otc.mvp.model.BankCardAddModel_Factory;
import com.gx.otc.mvp.presenter.BankCardAddPresenter;
import com.gx.otc.mvp.presenter.BankCardAddPresenter_Factory;
import com.gx.otc.mvp.ui.activity.BankCardAddActivity;
import com.gx.otc.mvp.ui.activity.BankCardAddActivity_MembersInjector;
import com.gx.otc.mvp.ui.adapter.BankListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBankCardAddComponent implements BankCardAddComponent {
  private com_jess_arms_di_component_AppComponent_repositoryManager repositoryManagerProvider;

  private Provider<BankCardAddModel> bankCardAddModelProvider;

  private Provider<BankCardAddContract.Model> provideBankCardAddModelProvider;

  private Provider<BankCardAddContract.View> provideBankCardAddViewProvider;

  private com_jess_arms_di_component_AppComponent_rxErrorHandler rxErrorHandlerProvider;

  /**
   * Cached per component, so each inject call on this component instance receives the same
   * presenter object.
   */
  private Provider<BankCardAddPresenter> bankCardAddPresenterProvider;

  private Provider<BankListAdapter> provideBankListAdapterProvider;

  private DaggerBankCardAddComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory keeps the provider fields it is given when it is created, so a
   * provider must be assigned before any provider that depends on it; moving the presenter line
   * above the model or view lines would hand its factory null fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);
    // The concrete model needs only the repository manager; DoubleCheck builds it on the first get
    // and returns that same object afterwards.
    this.bankCardAddModelProvider =
        DoubleCheck.provider(BankCardAddModel_Factory.create(repositoryManagerProvider));
    // The module maps the concrete BankCardAddModel to the contract type that the presenter asks
    // for.
    this.provideBankCardAddModelProvider =
        DoubleCheck.provider(
            BankCardAddModule_ProvideBankCardAddModelFactory.create(
                builder.bankCardAddModule, bankCardAddModelProvider));
    this.provideBankCardAddViewProvider =
        DoubleCheck.provider(
            BankCardAddModule_ProvideBankCardAddViewFactory.create(builder.bankCardAddModule));
    this.rxErrorHandlerProvider =
        new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);
    this.bankCardAddPresenterProvider =
        DoubleCheck.provider(
            BankCardAddPresenter_Factory.create(
                provideBankCardAddModelProvider,
                provideBankCardAddViewProvider,
                rxErrorHandlerProvider));
    // The adapter depends only on the module and is not passed to the presenter, so the two are
    // wired independently.
    this.provideBankListAdapterProvider =
        DoubleCheck.provider(
            BankCardAddModule_ProvideBankListAdapterFactory.create(builder.bankCardAddModule));
  }

  @Override
  public void inject(BankCardAddActivity bankCardAddActivity) {
    injectBankCardAddActivity(bankCardAddActivity);
  }
  /**
   * The first call triggers the whole model, view and presenter chain; later calls on the same
   * component reuse the cached objects.
   */
  private BankCardAddActivity injectBankCardAddActivity(BankCardAddActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, bankCardAddPresenterProvider.get());
    BankCardAddActivity_MembersInjector.injectMAdapter(
        instance, provideBankListAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BankCardAddModule bankCardAddModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. For example, builder().bankCardAddModule(m).build() throws
     * IllegalStateException reading "com.jess.arms.di.component.AppComponent must be set"; if both
     * are missing, the module check runs first and names the module instead.
     */
    public BankCardAddComponent build() {
      if (bankCardAddModule == null) {
        throw new IllegalStateException(
            BankCardAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBankCardAddComponent(this);
    }

    public Builder bankCardAddModule(BankCardAddModule bankCardAddModule) {
      // checkNotNull rejects null right away with NullPointerException, so build's checks only
      // catch setters that were never called.
      this.bankCardAddModule = Preconditions.checkNotNull(bankCardAddModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's repositoryManager() to a Provider; a null return becomes a
   * NullPointerException at the moment of the request, not at build time.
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
   * Same pattern for the error handler, read again from the AppComponent on each get.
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
