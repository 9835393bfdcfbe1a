/*
 * MVP contract for language selection: the Model fetches the language config as an ArrayList
 * inside BaseResponse, and the View receives it as a List of SelectLanguageBean.
 */
package com.gx.trade.mvp.contract;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.SelectLanguageBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * TypeName: SelectLanguageContract
 * Description:选择语言
 */

public interface SelectLanguageContract {
    interface View extends IView{
        void getlanguageConfig(List<SelectLanguageBean> list);
    }

    interface Model extends IModel{
        Observable<BaseResponse<ArrayList<SelectLanguageBean>>> getlanguageConfig();
    }
}
