/*
 * Activity-scoped Dagger component that injects CtcChooseCoinActivity using ChooseCoinModule
 * together with the objects AppComponent exposes.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.ChooseCoinModule;
import com.gx.ctc.mvp.contract.ChooseCoinContract;
import com.gx.ctc.mvp.ui.activity.CtcChooseCoinActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ChooseCoinModule.class, dependencies = AppComponent.class)
public interface ChooseCoinComponent {
    void inject(CtcChooseCoinActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binds the activity's view into the graph for the presenter, and build fails when it is
         * missing.
         */
        @BindsInstance
        Builder view(ChooseCoinContract.View view);

        Builder appComponent(AppComponent appComponent);

        ChooseCoinComponent build();
    }
}
