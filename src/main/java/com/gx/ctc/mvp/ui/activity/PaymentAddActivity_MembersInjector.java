/*
 * Dagger members injector for PaymentAddActivity: each injectMembers call takes a presenter from
 * the provider and passes it to the base activity injector, which assigns it to the activity's
 * mPresenter field.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.PaymentAddPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentAddActivity_MembersInjector implements MembersInjector<PaymentAddActivity> {
  private final Provider<PaymentAddPresenter> mPresenterProvider;

  public PaymentAddActivity_MembersInjector(Provider<PaymentAddPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentAddActivity> create(
      Provider<PaymentAddPresenter> mPresenterProvider) {
    return new PaymentAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentAddActivity instance) {
    // Whether get returns a new or a shared presenter depends on the provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
