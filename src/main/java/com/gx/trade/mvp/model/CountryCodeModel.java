/*
 * Serves country-code selection. One overload loads the country list from UserService with a
 * RetryWithDelay handler. The other filters a list the caller already holds, matching the search
 * text against each entry's name field through the injected PinyinSearcher. Because coinSearcher
 * is field-injected after construction, the filtering overload needs an instance built through the
 * Dagger factory or members injector.
 */
package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.searcher.PinyinSearcher;
import com.gx.trade.app.api.UserService;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.CountryCodeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

@ActivityScope
public class CountryCodeModel extends BaseModel implements CountryCodeContract.Model {
    /**
     * Package-private so the generated members injector can assign it; it stays null until that
     * injection runs.
     */
    @Inject
    PinyinSearcher<Countries> coinSearcher;

    @Inject
    public CountryCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<Countries>>> getCountryCode() {
        return mRepositoryManager.obtainRetrofitService(UserService.class).getCountrys().retryWhen(new RetryWithDelay());

    }

    @Override
    public Observable<List<Countries>> getCountryCode(final String content , final ArrayList<Countries> nationalCodeList) {
        // content and nationalCodeList are final so the anonymous Callable can capture them; the
        // match runs inside the Callable handed to RxUtils.makeObservable.
        return RxUtils.makeObservable(new Callable<List<Countries>>() {
            @Override
            public List<Countries> call() throws Exception {
                // The string "name" selects which Countries field the searcher compares content
                // against.
                return  coinSearcher.match(content, nationalCodeList, "name");
            }
        });

    }
}
