/*
 * Dagger component for the Alipay and WeChat add screen; it combines AlipayWecatAddModule with the
 * AppComponent bindings under activity scope.
 */
package com.gx.otc.di.component;

import com.gx.otc.di.module.AlipayWecatAddModule;
import com.gx.otc.mvp.ui.activity.AlipayWecatAddActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 只在Activity添加
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {AlipayWecatAddModule.class})
public interface AlipayWecatAddComponent {
    // Fills the activity's @Inject fields; it must run before they are read.
    void inject(AlipayWecatAddActivity alipayWecatAddActivity);

}
