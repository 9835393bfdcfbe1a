/*
 * Defines the open-positions list. The Model pages a user's valid orders by page, pageSize, symbol
 * and tab, and it sets stop-profit and stop-loss from a RequestBody. It also closes an order by
 * id, adjusts margin by a balance string and switches auto-add margin on or off. The View exposes
 * its SmartRefreshLayout and host activity, plus a handClose callback.
 */
package com.gx.contract.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface ContractPositionCurrentContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
//必须要继承IView接口

  interface View extends IView {
      SmartRefreshLayout getRefreshLayout();
      FragmentActivity getFragmentActivity();
      void handClose(String orderId);
  }
  //必须要继承IModel接口
  //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
  interface Model extends IModel {
      //合约 仓位 签订合约列表
      Observable<BaseResponse<ContractPositionBean>> getValidOrdersByUserId(int page, int pageSize, String symbol, int tab, String userId);
      Observable<BaseResponse> configStopProfitAndLoss(RequestBody body);
      Observable<BaseResponse> handClose(String orderId);
      /**
       * balance is passed as a String, so formatting the amount is up to the caller.
       */
      Observable<BaseResponse> adjustMargin(String orderId,String balance);

      Observable<BaseResponse> autoAddMargin(boolean open,String orderId);
  }
}
