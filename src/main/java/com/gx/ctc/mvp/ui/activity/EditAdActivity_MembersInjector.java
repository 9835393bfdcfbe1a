/*
 * Dagger members injector that fills an `EditAdActivity`'s presenter from its provider, delegating
 * to the base activity's injector.
 */
package com.gx.ctc.mvp.ui.activity;

import com.gx.ctc.mvp.presenter.EditAdPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditAdActivity_MembersInjector implements MembersInjector<EditAdActivity> {
  private final Provider<EditAdPresenter> mPresenterProvider;

  public EditAdActivity_MembersInjector(Provider<EditAdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EditAdActivity> create(Provider<EditAdPresenter> mPresenterProvider) {

    return new EditAdActivity_MembersInjector(mPresenterProvider);
  }
  @Override
  public void injectMembers(EditAdActivity instance) {

    // The provider is asked on every injection, and its scoping decides whether that yields a new
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }

}
