/*
 * Has no calls of its own. Dagger builds it with the injected IRepositoryManager, which BaseModel
 * keeps for subclasses.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.mvp.contract.CalcContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

/**
 * 计算器
 */
@ActivityScope
public class CalcModel extends BaseModel implements CalcContract.Model {
  @Inject
  public CalcModel(IRepositoryManager repositoryManager) {
    super(repositoryManager);
  }
}
