/*
 * Declares the activity-scoped graph that fills PaymentAddActivity's injected fields from
 * AppComponent and a PaymentAddModule supplied to its builder.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.PaymentAddModule;
import com.gx.ctc.mvp.ui.activity.PaymentAddActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * 只在Activity添加
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {PaymentAddModule.class})
public interface PaymentAddComponent {
    void inject(PaymentAddActivity activity);
}
