/*
 * Fills a TradeTransactionFragment's presenter and EntrustAdapter fields from Dagger providers
 * captured at construction. The base fragment's injector sets the presenter and a local static
 * helper sets the adapter, so injection has to finish before either field is read.
 */
package com.gx.trade.mvp.ui.fragment;

import com.gx.trade.mvp.presenter.TradeTransactionPresenter;
import com.gx.trade.mvp.ui.adapter.EntrustAdapter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TradeTransactionFragment_MembersInjector implements MembersInjector<TradeTransactionFragment> {
    private final Provider<TradeTransactionPresenter> mPresenterProvider;
    private final Provider<EntrustAdapter> mAdapterProvider;

    public TradeTransactionFragment_MembersInjector(Provider<TradeTransactionPresenter> mPresenterProvider, Provider<EntrustAdapter> mAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<TradeTransactionFragment> create(Provider<TradeTransactionPresenter> mPresenterProvider, Provider<EntrustAdapter> mAdapterProvider) {
        return new TradeTransactionFragment_MembersInjector(mPresenterProvider, mAdapterProvider);
    }

    @Override
    public void injectMembers(TradeTransactionFragment instance) {
        // Each injectMembers call asks both providers anew, presenter first and adapter second;
        // sharing instances across fragments is up to their bindings.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
    }

    /**
     * Writes the adapter field directly with no checks, so a null argument leaves the field null.
     */
    public static void injectMAdapter(TradeTransactionFragment instance, EntrustAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }
}
