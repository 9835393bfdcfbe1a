/*
 * Activity-scoped Dagger component that injects CouponActivity from CouponActivityModule and
 * AppComponent. Its builder needs the AppComponent and the view before build succeeds.
 */
package com.gx.contract.di.component;

import com.gx.contract.di.module.CouponActivityModule;
import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.contract.mvp.ui.activity.CouponActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CouponActivityModule.class)
public interface CouponActivityComponent {
    void inject(CouponActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * Binding the view as an instance lets the presenter take it by injection, with one
         * component tied to one view object.
         */
        @BindsInstance
        Builder view(CouponActivityContract.View view);

        Builder appComponent(AppComponent appComponent);

        CouponActivityComponent build();
    }
}
