/*
 * Maps SelectLanguageContract.Model to SelectLanguageModel. The binding adds no code of its own
 * and only aliases the injected model.
 */
package com.gx.trade.di.module;

import com.gx.trade.mvp.contract.SelectLanguageContract;
import com.gx.trade.mvp.model.SelectLanguageModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class SelectLanguageModule {

    @Binds
    abstract SelectLanguageContract.Model bindSelectLanguageModel(SelectLanguageModel model);

}
