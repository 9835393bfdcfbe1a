/*
 * Sets the presenter and adapter fields of a TradeHistoryEntrustFragment from two Dagger providers
 * held since construction. The presenter goes through the base fragment's injector and the adapter
 * is written straight into the field, so injectMembers must run before the fragment touches either
 * one.
 */
package com.gx.trade.mvp.ui.fragment;

import com.gx.trade.mvp.presenter.TradeHistoryEntrustPresenter;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeHistoryEntrustFragment_MembersInjector implements MembersInjector<TradeHistoryEntrustFragment> {
    private final Provider<TradeHistoryEntrustPresenter> mPresenterProvider;
    private final Provider<EntrustAdapter> mAdapterProvider;

    public TradeHistoryEntrustFragment_MembersInjector(Provider<TradeHistoryEntrustPresenter> mPresenterProvider, Provider<EntrustAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<TradeHistoryEntrustFragment> create(Provider<TradeHistoryEntrustPresenter> mPresenterProvider, Provider<EntrustAdapter> mAdapterProvider) {
        return new TradeHistoryEntrustFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
    }

    @Override
    public void injectMembers(TradeHistoryEntrustFragment instance) {
        // The presenter is set before the adapter, and each call takes its own get(), so whether
        // instances are shared depends on the providers' bindings.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
    }

    /**
     * Static so a caller can set the adapter without a provider; whatever is passed, null
     * included, lands in the field.
     */
    public static void injectMAdapter(TradeHistoryEntrustFragment instance, EntrustAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }
}
