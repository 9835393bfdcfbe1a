/*
 * Declares the injector for NoticeActivity. It combines AppComponent's services, NoticeModule's
 * bindings and the view bound through the builder. The builder requires both the view and
 * AppComponent before build returns a component.
 */
package com.gx.home.di.component;

import com.gx.home.di.module.NoticeModule;
import com.gx.home.mvp.contract.NoticeContract;
import com.gx.home.mvp.ui.activity.NoticeActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = NoticeModule.class, dependencies = AppComponent.class)
public interface NoticeComponent {
    void inject(NoticeActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NoticeContract.View view);

        Builder appComponent(AppComponent appComponent);

        NoticeComponent build();
    }
}
