/*
 * Loads the user's coupons for a given symbol for the coupon activity, through ContractService
 * obtained from the repository manager.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.CouponBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@ActivityScope
public class CouponActivityModel extends BaseModel implements CouponActivityContract.Model {
    @Inject
    public CouponActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(String symbol) {
        // The symbol is passed unchanged. retryWhen with RetryWithDelay sends the request again on
        // error, and the list reaches the caller still inside BaseResponse.
        return  mRepositoryManager.obtainRetrofitService(ContractService.class).getUserCoupons(symbol)
                .retryWhen(new RetryWithDelay());
    }
}
