/*
 * Assigns the presenter and the adapter on an OrderRecorderFragment from two providers.
 * injectMembers calls get on each provider once per injection. It sets the presenter through the
 * base fragment's injector before setting the adapter. create is a static factory that does the
 * same as the constructor.
 */
package com.gx.otc.mvp.ui.fragment;

import com.gx.otc.mvp.presenter.OrderRecorderPresenter;
import com.gx.otc.mvp.ui.adapter.OrderRecorderAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRecorderFragment_MembersInjector
        implements MembersInjector<OrderRecorderFragment> {
  private final Provider<OrderRecorderPresenter> mPresenterProvider;
  private final Provider<OrderRecorderAdapter> mAdapterProvider;

  public OrderRecorderFragment_MembersInjector(
      Provider<OrderRecorderPresenter> mPresenterProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<OrderRecorderFragment> create(
      Provider<OrderRecorderPresenter> mPresenterProvider,
      Provider<OrderRecorderAdapter> mAdapterProvider) {
    return new OrderRecorderFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(OrderRecorderFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * Writes the package-private mAdapter field directly, which only compiles from the fragment's
   * own package.
   */
  public static void injectMAdapter(
      OrderRecorderFragment instance, OrderRecorderAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
