/*
 * Declares the activity-scoped graph that injects EditAdActivity from AppComponent and
 * EditAdModule. Its Builder binds the view object directly instead of taking a module instance.
 */
package com.gx.ctc.di.component;

import com.gx.ctc.di.module.EditAdModule;
import com.gx.ctc.mvp.contract.EditAdContract;
import com.gx.ctc.mvp.ui.activity.EditAdActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Activity-scoped graph for EditAdActivity. Both the view and appComponent must be set before build().
 */
@ActivityScope
@Component(modules = EditAdModule.class, dependencies = AppComponent.class)
public interface EditAdComponent {
    /**
     * Fills the activity's injected fields, including its presenter.
     */
    void inject(EditAdActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view object passed here is supplied as-is wherever EditAdContract.View is needed.
         */
        @BindsInstance
        Builder view(EditAdContract.View view);

        Builder appComponent(AppComponent appComponent);

        EditAdComponent build();
    }
}
