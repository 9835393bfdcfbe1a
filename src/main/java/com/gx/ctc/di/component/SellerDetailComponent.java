/*
 * Declares the activity-scoped graph that injects SellerDetailActivity from AppComponent and
 * SellerDetailModule. Its Builder binds the view object directly, with no module instance passed
 * in.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.SellerDetailModule;
import com.gx.ctc.mvp.contract.SellerDetailContract;
import com.gx.ctc.mvp.ui.activity.SellerDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Activity-scoped graph for SellerDetailActivity. Both the view and appComponent must be set before build().
 */
@ActivityScope
@Component(modules = SellerDetailModule.class, dependencies = AppComponent.class)
public interface SellerDetailComponent {
    /**
     * Sets the activity's injected fields, which here include both the presenter and the trade
     * adapter.
     */
    void inject(SellerDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The given view is returned unchanged wherever SellerDetailContract.View is required.
         */
        @BindsInstance
        Builder view(SellerDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        SellerDetailComponent build();
    }
}
