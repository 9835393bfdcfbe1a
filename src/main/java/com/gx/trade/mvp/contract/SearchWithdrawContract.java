/*
 * Empty MVP contract: View and Model add nothing beyond IView and IModel.
 */
package com.gx.trade.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * TypeName: SearchWithdrawContract
 * Description:搜索提示页面
 */
public interface SearchWithdrawContract {

    interface View extends IView{


    }

    interface Model extends IModel{


    }
}
