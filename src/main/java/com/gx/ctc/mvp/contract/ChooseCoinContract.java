/*
 * Declares empty view and model roles; ChooseCoinModel adds nothing beyond its BaseModel
 * constructor.
 */
package com.gx.ctc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ChooseCoinContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends IView {

    }

    interface Model extends IModel {
    }
}
