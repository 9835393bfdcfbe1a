/*
 * Gives the force-close fragment a model bound to the repository manager. It declares no calls of
 * its own, so everything it offers comes from BaseModel.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.mvp.contract.ForceCloseContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class ForceCloseModel extends BaseModel implements ForceCloseContract.Model {
    @Inject
    public ForceCloseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
