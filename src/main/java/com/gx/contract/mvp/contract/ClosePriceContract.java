/*
 * Pairs an empty View with an empty Model for the close-price screen; neither adds anything to
 * what IView and IModel declare.
 */
package com.gx.contract.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ClosePriceContract {
  //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
//必须要继承IView接口
  interface View extends IView {

  }
  //必须要继承IModel接口
  //Model 层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {

  }
}
