/*
 * Activity-scoped Dagger component that injects CTcOrderActivity using CTcOrderModule plus the
 * objects AppComponent exposes.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.CTcOrderModule;
import com.gx.ctc.mvp.contract.CTcOrderContract;
import com.gx.ctc.mvp.ui.activity.CTcOrderActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CTcOrderModule.class, dependencies = AppComponent.class)
public interface CTcOrderComponent {
    void inject(CTcOrderActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view given here is bound into the graph, and build requires both it and
         * appComponent.
         */
        @BindsInstance
        Builder view(CTcOrderContract.View view);

        Builder appComponent(AppComponent appComponent);

        CTcOrderComponent build();
    }
}
