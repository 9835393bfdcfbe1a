/*
 * Sets EditAdPresenter's package-visible mErrorHandler from a provider. injectMembers asks the
 * provider for one value per call, and the static setter is also what EditAdPresenter_Factory uses
 * right after construction.
 */
package com.gx.ctc.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditAdPresenter_MembersInjector implements MembersInjector<EditAdPresenter> {
	private final Provider<RxErrorHandler> mErrorHandlerProvider;

	public EditAdPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider) {
		this.mErrorHandlerProvider = mErrorHandlerProvider;
	}

	public static MembersInjector<EditAdPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider) {
		return new EditAdPresenter_MembersInjector(mErrorHandlerProvider);
	}

	@Override
	public void injectMembers(EditAdPresenter instance) {
		injectMErrorHandler(instance, mErrorHandlerProvider.get());
	}

	public static void injectMErrorHandler(EditAdPresenter instance, RxErrorHandler mErrorHandler) {
		instance.mErrorHandler = mErrorHandler;
	}
}
