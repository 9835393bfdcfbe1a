// Stand-in for MVPArms (com.jess.arms): own code written from the project's calls.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/** What Dagger generates for BaseActivity's @Inject mPresenter field; subclasses' injectors call it. */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
