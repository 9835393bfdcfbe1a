/*
 * MVP contract for the main screen. The Model fetches server dialogs for a display position, a
 * red-package count, deposit and withdrawal details per asset and chain, and the user's contract
 * info, and marks a dialog as read with a raw request body. The View hosts fragments through its
 * FragmentManager and receives the dialog list and the red-package counts.
 */
package com.gx.trade.mvp.contract;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.gx.core.model.ContractUserInfo;
import com.gx.core.model.base.BaseResponse;
import com.gx.trade.domain.Charge;
import com.gx.trade.domain.DialogImageBean;
import com.gx.trade.domain.Withdraw;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * TypeName: MainContract
 * Description:主页面
 */
public interface MainContract {

    interface View extends IView{

        FragmentManager getSupportFragmentManager();

        /**
         * Both callbacks take the same Integer count; the choice between them is left to the
         * presenter.
         */
        void getRedPackageCount(Integer count);
        void getRedPackageCountIsByBinding(Integer count);

        Activity getActivity();

        void getDialogByServer(ArrayList<DialogImageBean> dialogs);

    }

    interface Model extends IModel{

        Observable<BaseResponse<ArrayList<DialogImageBean>>> getDialogByServer(String showPositionType);
        Observable<BaseResponse<Integer>> getRedPackageCount();
        Observable<BaseResponse> readDialogImage(RequestBody body);
        Observable<BaseResponse<Charge>> getRechargeDetail(String assetCode, String chain);
        /**
         * Returns the Withdraw record from the domain package and, like the deposit call above, is
         * keyed by asset code and chain.
         */
        Observable<BaseResponse<Withdraw>> getWithdrawDetail(String assetCode, String chain);
        Observable<BaseResponse<ContractUserInfo>> getUserContractInfo();
    }
}
