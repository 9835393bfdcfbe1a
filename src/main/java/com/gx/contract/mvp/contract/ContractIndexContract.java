/*
 * Defines a screen that both places orders and lists open entrust orders. On the Model, open,
 * openCoupon and limitPriceEntrust each send a RequestBody the caller has already built. The Model
 * also fetches open entrusts, cancels one by id and loads a user's coupons, all as BaseResponse
 * Observables. The View receives failures, open results and the unwrapped coupon list.
 */
package com.gx.contract.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.core.model.CouponBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

public interface ContractIndexContract {

    //必须要继承IView接口
    interface View extends IView {
        RefreshLayout getRefreshLayout();
        FragmentActivity getFragmentActivity();
        void onFailed(String errorText);
        /**
         * isBuy carries the side of the order back to the View.
         */
        void open(boolean isBuy);
        void getUserCoupons(ArrayList<CouponBean> mCouponBeans);
    }

    //必须要继承IModel接口
    //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        //合约 实时委托
        Observable<BaseResponse<ContractEnrust>> getValidEntrustOrdersByUserId(HashMap<String, String> params);
        Observable<BaseResponse> cancelEntrust(String orderId);
        Observable<BaseResponse> open(RequestBody body);

        /**
         * Like open, takes a RequestBody the caller has already encoded, and it returns only a raw
         * BaseResponse.
         */
        Observable<BaseResponse> openCoupon(RequestBody body);

        Observable<BaseResponse> limitPriceEntrust(RequestBody body);
        /**
         * The coupon list comes wrapped in BaseResponse here, while View.getUserCoupons receives
         * it already unwrapped.
         */
        Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(String userId) ;
    }
}
