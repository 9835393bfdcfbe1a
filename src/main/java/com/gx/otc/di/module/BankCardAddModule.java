/*
 * Supplies the bank card add screen's view and its model binding, and creates the BankListAdapter
 * the activity shows, all marked activity scoped.
 */
package com.gx.otc.di.module;

import com.gx.otc.mvp.contract.BankCardAddContract;
import com.gx.otc.mvp.model.BankCardAddModel;
import com.gx.otc.mvp.ui.adapter.BankListAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * 只在Activity添加
 */
@Module
public class BankCardAddModule {
    /**
     * This is given by the activity through the constructor, because no other binding can produce
     * it.
     */
    private BankCardAddContract.View view;

    public BankCardAddModule(BankCardAddContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    BankCardAddContract.View provideBankCardAddView() {
        return view;
    }

    @ActivityScope
    @Provides
    BankCardAddContract.Model provideBankCardAddModel(BankCardAddModel model) {
        return model;
    }

    @ActivityScope
    @Provides
    BankListAdapter provideBankListAdapter() {
        // The method builds a new adapter each time it runs, so sharing one within an activity
        // relies on the @ActivityScope mark above.
        return new BankListAdapter();
    }
}
