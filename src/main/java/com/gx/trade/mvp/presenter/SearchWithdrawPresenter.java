/*
 * Builds the list of withdrawable accounts for a search screen and hands it to the injected
 * adapter. When the view is created, it loads every account that has withdrawals enabled. Later
 * calls that pass search text narrow that list to accounts whose asset code contains the text,
 * ignoring case. Each call rebuilds the list from the shared account source, sorts it and gives it
 * to the adapter, so no filter state is kept between calls.
 */
package com.gx.trade.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.gx.core.model.Api2Account;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.Kits;
import com.gx.trade.mvp.contract.SearchWithdrawContract;
import com.gx.trade.mvp.ui.adapter.SearchWithdrawAdaper;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class SearchWithdrawPresenter extends BasePresenter<SearchWithdrawContract.Model, SearchWithdrawContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    SearchWithdrawAdaper mAdapter;

    @Inject
    public SearchWithdrawPresenter(SearchWithdrawContract.Model model, SearchWithdrawContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Runs when the bound lifecycle reaches ON_CREATE. It passes null, so no search text is
     * applied and every withdrawable account is listed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void handlerTickerData() {
        handlerTickerData(null);
    }

    public void handlerTickerData(String inputStr) {
        ArrayList<Api2Account.AccountsBean> dataSet = new ArrayList<>();
        List<Api2Account.AccountsBean> accounts = AssetManager.getInstance().getAccountExchange().getAccounts();
        for (Api2Account.AccountsBean accountsBean : accounts) {
            if (!accountsBean.isWithdrawEnabled()) {
                //不可提取的币种过滤掉
                continue;
            }
            // With no search text every withdrawable account is kept, and the continue keeps
            // toUpperCase from being called on that input below.
            if (Kits.Empty.check(inputStr)) {
                dataSet.add(accountsBean);
                continue;
            }
            // Both sides are upper-cased before a substring test, so input "usd" matches asset
            // code "USDT" and input "DT" matches it too.
            if (accountsBean.getAssetCode().toUpperCase().contains(inputStr.toUpperCase())) {
                dataSet.add(accountsBean);
            }
        }
        sortRules(dataSet);

        // The freshly built list goes to the adapter on every call, including an empty one when
        // nothing matches.
        mAdapter.setNewData(dataSet);
    }

    private void sortRules(ArrayList<Api2Account.AccountsBean> dataSet) {
        Collections.sort(dataSet, new Comparator<Api2Account.AccountsBean>() {
            @Override
            public int compare(Api2Account.AccountsBean o1, Api2Account.AccountsBean o2) {
                // Orders by token-unit value, largest first, and falls back to asset code order
                // only when both values are zero. For values 5 and 0, o2 compared with o1 is
                // negative, so the 5 comes first. Two zero-valued codes "BTC" and "ETH" sort
                // alphabetically. Equal nonzero values return 0 and keep their filtered order,
                // because Collections.sort is stable.
                if (o1.getTokenUnitToUnitValue().floatValue() == 0 && o2.getTokenUnitToUnitValue().floatValue() == 0) {
                    return o1.getAssetCode().compareTo(o2.getAssetCode());
                }
                return o2.getTokenUnitToUnitValue().compareTo(o1.getTokenUnitToUnitValue());
            }
        });
    }
}
