/*
 * Defines what the home presenter and the home fragment exchange. The view receives the banner
 * list, the news items and an unread count. The model returns each of these as an Observable of a
 * server response.
 */
package com.gx.home.mvp.contract;

import com.gx.core.model.BannerBean;
import com.gx.core.model.News;
import com.gx.core.model.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface HomeContract {
    interface View extends IView {
        void getUnreadTotal(int total);

        void getBanner(List<BannerBean> data);

        void getNotice(List<News> it);
    }

    interface Model extends IModel {
        Observable<BaseResponse<List<BannerBean>>> getBanner();

        Observable<BaseResponse<List<News>>> getNews();

        /**
         * This is the only call here that takes a request body; the caller builds its contents.
         */
        Observable<BaseResponse<Integer>> getUnreadTotal(RequestBody json);
    }
}
