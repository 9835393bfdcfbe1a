/*
 * Presenter for the contract pager. On every resume it loads the lever multiples and the entrust
 * order status lists and stores both in the shared ContractConfigManager singleton, where other
 * screens read them. openContract asks the server to open the contract for the logged-in user. On
 * success it records a per-user flag and tells the view; on any failure it closes the view. Every
 * request is bound to the view's lifecycle through RxUtils.applySchedulersLife.
 */
package com.gx.contract.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.gx.contract.mvp.contract.ContractPagerContract;
import com.gx.core.model.EntrustOrderStatusBean;
import com.gx.core.model.MultipleLeverBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.model.exception.ApiException;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.bralevo.mmkv.SharedPref;

import java.util.ArrayList;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ContractPagerPresenter extends BasePresenter<ContractPagerContract.Model, ContractPagerContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ContractPagerPresenter(ContractPagerContract.Model model, ContractPagerContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is cleared only after the base teardown has run. Any subscriber created
        // later would receive a null handler.
        this.mErrorHandler = null;
    }

    /**
     * Runs on every ON_RESUME, not only the first. Both lists are fetched again and overwrite
     * whatever the singleton already holds.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void getInitialInfo() {
        getMultipleList();
        getEntrustOrderStatus();
    }


    /**
     * Hands the response's data list to the singleton exactly as received. Request errors go to
     * the injected RxErrorHandler and leave the stored list unchanged.
     */
    private void getMultipleList() {
        mModel.getMultipleList()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<MultipleLeverBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<MultipleLeverBean>> t) {
                        ContractConfigManager.getInstance().setMultipleList(t.getData());
                    }
                });
    }


    private void getEntrustOrderStatus() {
        mModel.getEntrustOrderStatus()
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ArrayList<EntrustOrderStatusBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ArrayList<EntrustOrderStatusBean>> t) {
                        ContractConfigManager.getInstance().setEntrustOrderStatus(t.getData());
                    }
                });
    }


    /**
     * The flag key is "KEY_IS_OPEN" followed by the user name, so user "u1" gets "KEY_IS_OPENu1".
     * A user must be logged in when the response arrives, because the name is read at that moment.
     */
    public void openContract() {
        mModel.openContract().compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse t) {
                        // remember per user that the contract has been opened
                        SharedPref.putBoolean("KEY_IS_OPEN" + LoginManager.getInstance().getUserInfoResp().getUserName(), true);
                        mRootView.openContract();
                    }

                    // This override replaces the default handling, so the injected handler never
                    // sees these errors. ApiException failures show the server code as a toast.
                    // Every failure, of any type, ends with killMyself.
                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof ApiException) {
                            ToastUtils.showServerCode((ApiException) t);
                        }
                        mRootView.killMyself();
                    }
                });
    }

}
