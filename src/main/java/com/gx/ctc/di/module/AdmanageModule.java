/*
 * Dagger module whose only binding answers requests for AdmanageContract.Model with AdmanageModel.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.AdmanageContract;
import com.gx.ctc.mvp.model.AdmanageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class AdmanageModule {

    @Binds
    abstract AdmanageContract.Model bindAdmanageModel(AdmanageModel model);

}
