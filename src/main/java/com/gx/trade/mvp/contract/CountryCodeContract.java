/*
 * MVP contract for the country code picker: the Model has two getCountryCode overloads, one
 * fetching the country list inside BaseResponse and one taking a query string plus an existing
 * list and emitting a plain list, and the View supplies its Activity.
 */
package com.gx.trade.mvp.contract;

import android.app.Activity;

import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.Countries;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * TypeName: CountryCodeContract
 */
public interface CountryCodeContract {

    interface View extends IView {

        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<Countries>>> getCountryCode();

        Observable<List<Countries>> getCountryCode(String str, ArrayList<Countries> countryCodes);
    }
}
