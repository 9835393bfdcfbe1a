/*
 * Meets requests for SplashContract.Model with the SplashModel instance that Dagger injects.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.SplashContract;
import com.gx.trade.mvp.model.SplashModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SplashModule {

    @Binds
    abstract SplashContract.Model bindSplashModel(SplashModel model);

}
