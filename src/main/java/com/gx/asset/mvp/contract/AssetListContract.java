/*
 * Empty view and model interfaces that tie the asset list MVP pieces together.
 */
package com.gx.asset.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface AssetListContract {
    interface View extends IView {
    }

    interface Model extends IModel {
    }
}
