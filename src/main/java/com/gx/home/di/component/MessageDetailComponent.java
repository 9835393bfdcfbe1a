/*
 * Declares the injector for MessageDetailActivity. It takes shared services from AppComponent and
 * binds the model through MessageDetailModule. The activity's view is passed to the builder as an
 * instance, and activity-scoped objects live as long as one built component.
 */
package com.gx.home.di.component;

import com.gx.home.di.module.MessageDetailModule;
import com.gx.home.mvp.contract.MessageDetailContract;
import com.gx.home.mvp.ui.activity.MessageDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MessageDetailModule.class, dependencies = AppComponent.class)
public interface MessageDetailComponent {
    void inject(MessageDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(MessageDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        MessageDetailComponent build();
    }
}
