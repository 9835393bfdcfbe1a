/*
 * Any request for HomeContract.Model is met with the HomeModel the injector constructs.
 */
package com.gx.home.di.module;

import com.gx.home.mvp.contract.HomeContract;
import com.gx.home.mvp.model.HomeModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HomeModule {

    @Binds
    abstract HomeContract.Model bindHomeModel(HomeModel model);
}
