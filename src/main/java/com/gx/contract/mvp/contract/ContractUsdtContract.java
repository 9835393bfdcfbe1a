/*
 * Defines the Usdt order screen. The Model fetches open Usdt entrust orders from a string map and
 * cancels an entrust by id. It also sends open, openCoupon and limitPriceEntrust request bodies,
 * and it loads a user's coupons. The View supplies its refresh layout, activity and current
 * symbol, and it receives failures, open results and coupons.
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

public interface ContractUsdtContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
  //必须要继承IView接口
  interface View extends IView {
    RefreshLayout getRefreshLayout();
    FragmentActivity getActivity();
    /**
     * Lets whoever builds requests read the symbol the View currently holds.
     */
    String getSymbol();
    void onFailed(String errorText);
    /**
     * Unlike the index screen's open, this callback carries no side flag.
     */
    void open();
    void getUserCoupons(ArrayList<CouponBean> couponBeans);
  }

  //必须要继承IModel接口
  //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
  interface Model extends IModel {

    //合约 U本位 实时委托
    Observable<BaseResponse<ContractEnrust>> getValidUsdtEntrustOrdersByUserId(HashMap<String, String> params);
    Observable<BaseResponse> cancelEntrust(String orderId);
    Observable<BaseResponse> open(RequestBody body);

    Observable<BaseResponse> openCoupon(RequestBody body);

    Observable<BaseResponse> limitPriceEntrust(RequestBody body);
    Observable<BaseResponse<ArrayList<CouponBean>>> getUserCoupons(String userId);
  }
}
