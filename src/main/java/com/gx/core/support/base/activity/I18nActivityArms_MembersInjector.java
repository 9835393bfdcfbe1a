package com.gx.core.support.base.activity;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a presenter into an I18nActivityArms instance. Each injectMembers call takes a value
 * from the Provider and passes it to the base activity's presenter injection.
 */
public final class I18nActivityArms_MembersInjector<P extends IPresenter> implements MembersInjector<I18nActivityArms<P>> {
    private final Provider<P> mPresenterProvider;

    public I18nActivityArms_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * Static factory equivalent to the constructor.
     */
    public static <P extends IPresenter> MembersInjector<I18nActivityArms<P>> create(Provider<P> mPresenterProvider) {
        return new I18nActivityArms_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(I18nActivityArms<P> instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
