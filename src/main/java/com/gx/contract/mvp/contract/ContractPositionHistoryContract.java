/*
 * Defines position history. The Model pages a user's past orders into a BaseResponse of
 * ContractPositionBean, taking count before page, which is the reverse of the current-position
 * query's page-then-pageSize order. The View only exposes its SmartRefreshLayout and host
 * FragmentActivity.
 */
package com.gx.contract.mvp.contract;

import android.support.v4.app.FragmentActivity;

import com.gx.contract.mvp.model.bean.ContractPositionBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

public interface ContractPositionHistoryContract {

  interface View extends IView {
      SmartRefreshLayout getRefreshLayout();
      FragmentActivity getFragmentActivity();
  }
  //必须要继承IModel接口
  //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
  interface Model extends IModel {
      //合约 仓位 历史信息
    Observable<BaseResponse<ContractPositionBean>> getHistoryOrdersByUserId(int count,int page, String symbol, int tab,String userId);

  }
}
