/*
 * Abstract Dagger module for the coupon screen. It binds CouponActivityModel as the Model
 * interface and provides a coupon-list adapter scoped to the activity.
 */
package com.gx.contract.di.module;

import com.gx.contract.mvp.contract.CouponActivityContract;
import com.gx.contract.mvp.model.CouponActivityModel;
import com.gx.contract.mvp.ui.adapter.CouponAdapter;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public abstract class CouponActivityModule {

    /**
     * 将CouponActivityModel绑定为Model的实现
     * @param model
     * @return
     */
    @Binds
    abstract CouponActivityContract.Model bindCouponActivityModel(CouponActivityModel model);

    //用来提供优惠券列表适配器的
    @ActivityScope
    @Provides
    static CouponAdapter provideCouponAdapter() {
        // Static, so no module instance is needed. Each call constructs a new adapter, and the
        // activity scope decides whether one is reused.
        return new CouponAdapter();
    }

}
