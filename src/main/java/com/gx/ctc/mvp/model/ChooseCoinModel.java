/*
 * Model for ChooseCoinContract that only hands the repository manager to BaseModel; it declares no
 * requests of its own.
 */
package com.gx.ctc.mvp.model;

import com.gx.ctc.mvp.contract.ChooseCoinContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class ChooseCoinModel extends BaseModel implements ChooseCoinContract.Model {
    /**
     * Built by ChooseCoinModel_Factory.
     */
    @Inject
    public ChooseCoinModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


}
