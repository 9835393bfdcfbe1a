/*
 * Supplies the USDT contract fragment with the same calls as the index fragment's model. Order
 * opening, coupon opening, limit-price entrusts and cancellation are sent once. Two reads, for
 * entrust orders and user coupons, are retried through RetryWithDelay. Every method fetches
 * ContractService from the repository manager and returns its Observable without keeping state.
 */
package com.gx.contract.mvp.model;

import com.gx.contract.app.api.ContractService;
import com.gx.contract.mvp.contract.ContractUsdtContract;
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
public class ContractUsdtModel extends BaseModel implements ContractUsdtContract.Model {
    @Inject
    public ContractUsdtModel(IRepositoryManager repositoryManager) {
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
        // A failed cancellation is not retried here. The subscriber sees the first error and
        // decides whether to send it again.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).cancelEntrust(orderId);

    }

    @Override
    public Observable<BaseResponse<ContractEnrust>> getValidUsdtEntrustOrdersByUserId(HashMap<String, String> options) {
        // The options map goes to the service's getValidEntrustOrdersByUserId, the same endpoint
        // the index model calls. Only the contents of the map set this query apart from that one.
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getValidEntrustOrdersByUserId(options)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(String symbol) {
        return mRepositoryManager.obtainRetrofitService(ContractService.class).getUserCoupons(symbol)
                .retryWhen(new RetryWithDelay());
    }
}
