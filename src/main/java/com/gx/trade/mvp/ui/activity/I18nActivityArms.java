package com.gx.trade.mvp.ui.activity;

import com.jess.arms.mvp.IPresenter;

/**
 * Trade-package name of the core I18nActivityArms, kept for I18nActivityArms_MembersInjector.
 */
public abstract class I18nActivityArms<P extends IPresenter> extends com.gx.core.support.base.activity.I18nActivityArms<P> {
}
