/*
 * Loads the country list once, keeps a full copy in nationalCodeList and shows it through the
 * injected CountryCodeAdapter. Search text is handled by asking the model to filter that copy, and
 * the result goes into the adapter. Clearing the text restores the full copy. isSearching and
 * lastContent gate searches, so only one runs at a time and the same text is not searched twice in
 * a row.
 */
package com.gx.trade.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.trade.domain.Countries;
import com.gx.trade.mvp.contract.CountryCodeContract;
import com.gx.trade.mvp.ui.adapter.CountryCodeAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CountryCodePresenter extends BasePresenter<CountryCodeContract.Model, CountryCodeContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    CountryCodeAdapter mAdapter;
    /**
     * Holds the full list from the initial load; it is restored when the search is cleared and
     * handed to the model as the set to search.
     */
    private ArrayList<Countries> nationalCodeList = new ArrayList<>();
    /**
     * True from subscription until the search stream ends or is disposed; while it is set, new
     * text is ignored, not queued.
     */
    private boolean isSearching = false;
    /**
     * Text of the latest search started; reset to empty on clear so the next text always searches.
     */
    private String lastContent = "";

    @Inject
    public CountryCodePresenter(CountryCodeContract.Model model, CountryCodeContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAdapter= null;
    }

    /**
     * Runs on the ON_CREATE event of the lifecycle this presenter observes.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void getCountryCode() {
        mModel.getCountryCode()
                .compose(RxUtils.<BaseResponse<List<Countries>>>applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<Countries>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<Countries>> countriess) {
                        List<Countries> data = countriess.getData();
                        // Appends rather than replaces, so a second call would add the same
                        // countries to the cache again.
                        nationalCodeList.addAll(data);
                        mAdapter.setNewData(data);
                    }
                });
    }

    public void getCountryCode(String content) {
        if (TextUtils.isEmpty(content)) {
            mAdapter.setNewData(nationalCodeList);
            lastContent = "";
            return;
        }

        // Example: typing "c" starts a search. If "ch" is typed before that search finishes, it is
        // dropped and not retried, so the list stays filtered by "c" until more text arrives.
        if (isSearching) {
            return;
        }
        if (!Kits.Empty.check(lastContent)) {
            if (lastContent.equals(content)) {
                return;
            }
        }
        // Stored before the request, so even after a failure the same text counts as searched and
        // only a different text starts a new request.
        lastContent = content;
        mModel.getCountryCode(content, nationalCodeList)
                .compose(RxUtils.<List<Countries>>applySchedulersLife(mRootView))
                .doOnSubscribe(disposable -> {
                    isSearching = true;
                    mRootView.showLoading();
                }).doFinally(() -> {
            isSearching = false;
            mRootView.hideLoading();
        }).subscribe(new ErrorHandleSubscriber<List<Countries>>(mErrorHandler) {
            @Override
            public void onNext(List<Countries> countriess) {
                mAdapter.setNewData(countriess);
            }
        });
    }
}
