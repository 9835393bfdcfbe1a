/*
 * Network calls for the main screen: the user's contract info, recharge and withdraw details by
 * asset code and transaction id, server-driven image dialogs, marking a dialog image as read, and
 * a red-package count. Each method obtains the AccountService or UserService proxy from the
 * repository manager and attaches a RetryWithDelay handler. getDialogByServer is the only method
 * that builds its own query. It picks one of two endpoints based on login state at the moment it
 * is called.
 */
package com.gx.trade.mvp.model;

import com.gx.core.app.RetryWithDelay;
import com.gx.core.model.ContractUserInfo;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.LoginManager;
import com.gx.trade.app.api.AccountService;
import com.gx.trade.app.api.UserService;
import com.gx.trade.domain.Charge;
import com.gx.trade.domain.DialogImageBean;
import com.gx.trade.domain.Withdraw;
import com.gx.trade.mvp.contract.MainContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<ContractUserInfo>> getUserContractInfo() {
        // Takes no arguments; a retry repeats the same parameterless request.
        return mRepositoryManager.obtainRetrofitService(AccountService.class)
                .getUserContractInfo()
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<Charge>> getRechargeDetail(String assetCode, String txId) {
        // The asset code and transaction id are passed in that order to fetch the recharge detail.
        return mRepositoryManager.obtainRetrofitService(AccountService.class)
                .getRechargeDetail(assetCode,txId)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<Withdraw>> getWithdrawDetail(String assetCode, String txId) {
        // Mirrors getRechargeDetail but targets the withdraw-detail endpoint with the same
        // argument order.
        return mRepositoryManager.obtainRetrofitService(AccountService.class)
                .getWithdrawDetail(assetCode,txId)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<ArrayList<DialogImageBean>>> getDialogByServer(String uuid) {
        // A new map is built per call, and the same map is sent whichever endpoint is chosen
        // below.
        HashMap<String, String> options = new HashMap<>();
        // Sent as a fixed value on every dialog request.
        options.put("equipment", "2");
        // The language is read from LanguageUtil at call time, so a language change affects only
        // Observables built afterwards.
        options.put("language", LanguageUtil.getLang());
        options.put("uuid", uuid);
        // Login state is checked when the Observable is built, not when it is subscribed. If the
        // user is logged in now, getDialogByServerLogin is used even if subscription happens after
        // logout, and every retry keeps that endpoint.
        if (LoginManager.getInstance().isLogin()) {
            return mRepositoryManager.obtainRetrofitService(UserService.class)
                    .getDialogByServerLogin(options)
                    .retryWhen(new RetryWithDelay());
        } else {
            return mRepositoryManager.obtainRetrofitService(UserService.class)
                    .getDialogByServer(options)
                    .retryWhen(new RetryWithDelay());
        }
    }

    @Override
    public Observable<BaseResponse> readDialogImage(RequestBody requestBody) {
        // The caller's RequestBody is passed through untouched; a retry reuses this same body
        // instance.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .readDialogImage(requestBody)
                .retryWhen(new RetryWithDelay());
    }

    @Override
    public Observable<BaseResponse<Integer>> getRedPackageCount() {
        // Takes no arguments and returns the count inside BaseResponse, retried through
        // RetryWithDelay.
        return mRepositoryManager.obtainRetrofitService(UserService.class)
                .getRedPackageCount()
                .retryWhen(new RetryWithDelay());
    }
}
