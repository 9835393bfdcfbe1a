/*
 * Dagger module whose only binding, bindChoosseCoinModel, answers ChooseCoinContract.Model
 * requests with ChooseCoinModel.
 */
package com.gx.ctc.di.module;

import com.gx.ctc.mvp.contract.ChooseCoinContract;
import com.gx.ctc.mvp.model.ChooseCoinModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ChooseCoinModule {

    @Binds
    abstract ChooseCoinContract.Model bindChoosseCoinModel(ChooseCoinModel model);

}
