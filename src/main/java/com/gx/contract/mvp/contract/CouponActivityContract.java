/*
 * The Model loads a user's coupons by user id as an ArrayList of CouponBean inside BaseResponse.
 * The View exposes only its refresh layout.
 */
package com.gx.contract.mvp.contract;

import com.gx.core.model.CouponBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface CouponActivityContract {

  interface View extends IView {
     RefreshLayout getRefreshLayout();
  }



  interface Model extends IModel {

    Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(String userid);

  }
}
