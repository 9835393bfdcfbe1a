/*
 * Activity-scoped Dagger component that injects AdManageActivity using AdmanageModule plus the
 * objects AppComponent exposes.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.AdmanageModule;
import com.gx.ctc.mvp.contract.AdmanageContract;
import com.gx.ctc.mvp.ui.activity.AdManageActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AdmanageModule.class, dependencies = AppComponent.class)
public interface AdmanageComponent {
    void inject(AdManageActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The given view is bound as-is into the graph, and both it and appComponent must be set
         * before build.
         */
        @BindsInstance
        Builder view(AdmanageContract.View view);

        Builder appComponent(AppComponent appComponent);

        AdmanageComponent build();
    }
}
