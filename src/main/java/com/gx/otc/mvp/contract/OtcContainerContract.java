/*
 * Contract for the container screen: the view only exposes its concrete activity, and the model
 * declares nothing beyond IModel.
 */
package com.gx.otc.mvp.contract;

import com.gx.otc.mvp.ui.activity.OtcContainerActivity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface OtcContainerContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
interface View extends IView {
    OtcContainerActivity getActivity();
}

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
interface Model extends IModel {
}
}
