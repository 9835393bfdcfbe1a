/*
 * Dagger Factory that builds a new EditAdPresenter on each get(). It passes the model and view to
 * the constructor and then sets mErrorHandler through EditAdPresenter_MembersInjector.
 * newEditAdPresenter uses only the constructor, so its result has a null mErrorHandler.
 */
package com.gx.ctc.mvp.presenter;

import com.gx.ctc.mvp.contract.EditAdContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditAdPresenter_Factory implements Factory<EditAdPresenter> {
	private final Provider<EditAdContract.Model> modelProvider;

	private final Provider<EditAdContract.View> rootViewProvider;

	private final Provider<RxErrorHandler> mErrorHandlerProvider;

	public EditAdPresenter_Factory(Provider<EditAdContract.Model> modelProvider, Provider<EditAdContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
		this.modelProvider = modelProvider;
		this.rootViewProvider = rootViewProvider;
		this.mErrorHandlerProvider = mErrorHandlerProvider;
	}

	@Override
	public EditAdPresenter get() {
		return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider);
	}

	public static EditAdPresenter provideInstance(Provider<EditAdContract.Model> modelProvider, Provider<EditAdContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
		// Each call takes fresh values from the providers; whether instances are shared depends on
		// how each provider is bound.
		EditAdPresenter instance = new EditAdPresenter(modelProvider.get(), rootViewProvider.get());
		EditAdPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
		return instance;
	}

	public static EditAdPresenter_Factory create(Provider<EditAdContract.Model> modelProvider, Provider<EditAdContract.View> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider) {
		return new EditAdPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider);
	}

	public static EditAdPresenter newEditAdPresenter(EditAdContract.Model model, EditAdContract.View rootView) {
		return new EditAdPresenter(model, rootView);
	}
}
