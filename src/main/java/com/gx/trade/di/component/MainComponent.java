/*
 * Declares the activity-scoped injector for MainActivity, which draws bindings from MainModule and
 * from the app-wide AppComponent. Its builder binds the given view instance directly into the
 * graph, and build() needs the AppComponent before it can create the component.
 */
package com.gx.trade.di.component;

import com.gx.trade.di.module.MainModule;
import com.gx.trade.mvp.contract.MainContract;
import com.gx.trade.mvp.ui.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MainModule.class,dependencies = AppComponent.class)
public interface MainComponent {
    void inject(MainActivity activity);
    @Component.Builder
    interface Builder{

        @BindsInstance
        Builder view(MainContract.View view);
        Builder appComponent(AppComponent appComponent);
        MainComponent build();
    }
}
