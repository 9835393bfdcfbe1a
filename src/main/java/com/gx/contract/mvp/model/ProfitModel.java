/*
 * Fragment-scoped model implementing ProfitContract.Model; it only passes the injected
 * IRepositoryManager up to BaseModel and declares no behaviour of its own.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.mvp.contract.ProfitContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class ProfitModel extends BaseModel implements ProfitContract.Model {
    @Inject
    public ProfitModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
