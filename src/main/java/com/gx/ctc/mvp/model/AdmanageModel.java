/*
 * Model for AdmanageContract that only hands the repository manager to BaseModel; it declares no
 * requests of its own.
 */
package com.gx.ctc.mvp.model;

import com.gx.ctc.mvp.contract.AdmanageContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class AdmanageModel extends BaseModel implements AdmanageContract.Model {
    /**
     * Built by AdmanageModel_Factory.
     */
    @Inject
    public AdmanageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


}
