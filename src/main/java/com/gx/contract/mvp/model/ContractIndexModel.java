/*
 * Supplies the contract index fragment with its network calls. Each method fetches the
 * ContractService Retrofit interface from the inherited repository manager and returns that
 * service's Observable, so no state is kept between calls. Order opening, coupon opening,
 * limit-price entrusts and cancellation are sent once. The two reads, open entrust orders and user
 * coupons, add retryWhen with RetryWithDelay, so a failed read is re-subscribed and sent again.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractIndexContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.CouponBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class ContractIndexModel extends BaseModel implements ContractIndexContract.Model {
    @Inject
    public ContractIndexModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> open(RequestBody options) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).open(options);
    }

    @Override
    public Observable<BaseResponse> openCoupon(RequestBody  options) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).openCoupon(options);
    }

    @Override
    public Observable<BaseResponse> limitPriceEntrust(RequestBody options) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).limitPriceEntrust(options);
    }

    @Override
    public Observable<BaseResponse> cancelEntrust(String orderId) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).cancelEntrust(orderId);

    }

    @Override
    public Observable<BaseResponse<ContractEnrust>> getValidEntrustOrdersByUserId(HashMap<String, String> options) {
        // retryWhen sits on the service Observable itself, so each retry issues the HTTP request
        // again with the same options map.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getValidEntrustOrdersByUserId(options)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(String symbol) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getUserCoupons(symbol)
                .retryWhen(new RetryWithDelay());
    }
}
