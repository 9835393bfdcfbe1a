/*
 * Dagger component, in fragment scope, that builds the asset list graph from AssetListModule plus
 * what AppComponent exposes, and injects it into AssetListFragment. The builder takes the view
 * instance and the AppComponent; both must be set before build().
 */
package com.gx.asset.di.component;

import com.gx.asset.di.module.AssetListModule;
import com.gx.asset.mvp.contract.AssetListContract;
import com.gx.asset.mvp.ui.fragment.AssetListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = AssetListModule.class, dependencies = AppComponent.class)
@FragmentScope
public interface AssetListComponent {
    void inject(AssetListFragment fragment);

    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder view(AssetListContract.View view);

        Builder appComponent(AppComponent appComponent);

        AssetListComponent build();
    }
}
