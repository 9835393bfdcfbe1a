/*
 * Binds MainContract.Model to MainModel, so requests for the interface are met by the MainModel
 * that Dagger itself injects.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.MainContract;
import com.gx.trade.mvp.model.MainModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class MainModule {

    @Binds
    abstract MainContract.Model bindMainModel(MainModel model);

}
