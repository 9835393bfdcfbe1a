/*
 * Defines a pager screen. The Model loads MultipleLeverBean and EntrustOrderStatusBean lists as
 * ArrayLists inside BaseResponse, and it triggers openContract with no arguments. The View
 * receives results through setData and through its own openContract callback.
 */
package com.gx.contract.mvp.contract;

import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ContractPagerContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
//必须要继承IView接口
  interface View extends IView {
    /**
     * Takes Object, so the receiver must check or cast the type it is handed.
     */
    void setData(Object data);
    void openContract();
  }


  //必须要继承IModel接口
  //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
  interface Model extends IModel {
    Observable<BaseResponse<ArrayList<MultipleLeverBean>>> getMultipleList();
    Observable<BaseResponse<ArrayList<EntrustOrderStatusBean>>> getEntrustOrderStatus();
      Observable<BaseResponse> openContract();
  }
}
