/*
 * Model for the withdraw search screen that defines no requests of its own. It only hands the
 * repository manager to BaseModel so the contract's Model type can be injected into the presenter.
 */
package com.gx.trade.mvp.model;

import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class SearchWithdrawModel extends BaseModel implements SearchWithdrawContract.Model {
    @Inject
    public SearchWithdrawModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
