/*
 * Fetches the data for the home screen over the network. Banners and news go through ApiService,
 * and the unread count goes through HomeService. Each call asks the repository manager for the
 * Retrofit service interface and returns its Observable unchanged. Threading, lifecycle handling
 * and errors are left to the presenter that subscribes.
 */
package com.gx.home.mvp.model;

import com.gx.core.app.api.ApiService;
import com.gx.core.model.BannerBean;
import com.gx.core.model.News;
import com.gx.core.model.base.BaseResponse;
import com.gx.home.app.api.HomeService;
import com.gx.home.mvp.contract.HomeContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class HomeModel extends BaseModel implements HomeContract.Model {

    @Inject
    public HomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<List<BannerBean>>> getBanner() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getBanner();
    }

    @Override
    public Observable<BaseResponse<List<News>>> getNews() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getNews();
    }

    @Override
    public Observable<BaseResponse<Integer>> getUnreadTotal(RequestBody json) {
        // The body is sent exactly as the caller built it; HomePresenter fills it with the device
        // type and the language.
        return mRepositoryManager.obtainRetrofitService(HomeService.class).getUnreadTotal(json);
    }
}
