/*
 * Declares the injector for HomeFragment. It draws shared services from AppComponent, binds the
 * model through HomeModule, and takes the fragment's view as an instance. Its builder needs both
 * the view and AppComponent before build.
 */
package com.gx.home.di.component;

import com.gx.home.di.module.HomeModule;
import com.gx.home.mvp.contract.HomeContract;
import com.gx.home.mvp.ui.fragment.HomeFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {
    void inject(HomeFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(HomeContract.View view);

        Builder appComponent(AppComponent appComponent);

        HomeComponent build();
    }
}
