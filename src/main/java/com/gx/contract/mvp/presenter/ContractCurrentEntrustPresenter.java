/*
 * Loads the logged-in user's entrust orders page by page into the injected ContractEnrustAdapter
 * and cancels single orders by id. A refresh, which runs on every resume and after each successful
 * cancel, restarts at page 1 and replaces the list; a load-more call requests pageIndex and
 * appends. Filters come from the hosting ContractEntrustActivity, which the view's activity must
 * be, and from ContractConfigManager. The only state kept between requests is pageIndex, which
 * goes up by one after each successful page.
 */
package com.gx.contract.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.mvp.contract.ContractCurrentEntrustContract;
import com.gx.contract.mvp.model.bean.ContractEnrust;
import com.gx.contract.mvp.ui.activity.ContractEntrustActivity;
import com.gx.contract.mvp.ui.adapter.ContractEnrustAdapter;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.I18nManger;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ContractCurrentEntrustPresenter extends BasePresenter<ContractCurrentEntrustContract.Model, ContractCurrentEntrustContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    ContractEnrustAdapter mAdapter;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and each successful response
     * increments it.
     */
    private int pageIndex = 1;

    @Inject
    public ContractCurrentEntrustPresenter(ContractCurrentEntrustContract.Model model, ContractCurrentEntrustContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler reference once the presenter is destroyed.
        this.mErrorHandler = null;
    }

    /**
     * Bound to ON_RESUME, so each return to the screen reloads from the first page.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void getValidEntrustOrdersByUserId() {
        getValidEntrustOrdersByUserId(true);
    }

    /**
     * isRefresh true resets paging and replaces the list; false fetches pageIndex and appends.
     * When the user is not logged in, no request is sent: the list is cleared and the matching
     * refresh or load-more indicator is stopped.
     */
    public void getValidEntrustOrdersByUserId(boolean isRefresh) {
        if (LoginManager.getInstance().isLogin()) {
            // The cast throws ClassCastException if the view lives in any other activity.
            ContractEntrustActivity activity = (ContractEntrustActivity) mRootView.getFragmentActivity();
            String assureAsset = activity.getMargin();
            String symbol = activity.getSymbol();

            // Reset happens before the map is built so pageNum below is 1, and clearing the
            // no-more-data flag lets load-more work again after an earlier end of data.
            if (isRefresh) {
                pageIndex = 1;
                mRootView.getRefreshLayout().setNoMoreData(false);
            }
            HashMap<String, String> maps = new HashMap<>();
            // Empty or null margin and symbol values are left out of the map, so those filters are
            // not sent.
            if (!TextUtils.isEmpty(assureAsset)) {
                maps.put("assureAsset", assureAsset);
            }
            if (!TextUtils.isEmpty(symbol)) {
                maps.put("symbol", symbol);
            }
            maps.put("codeType", ContractConfigManager.getInstance().getCodeType());
            maps.put("contractType", String.valueOf(ContractConfigManager.getInstance().getContractTypeInt()));
            maps.put("pageNum", String.valueOf(pageIndex));
            // Each page asks for 15 rows.
            maps.put("pageSize", String.valueOf(15));
            // doFinally stops the indicator that matches isRefresh after success, error or
            // disposal, so the layout does not stay in its loading state.
            mModel.getValidEntrustOrdersByUserId(maps).compose(RxUtils.applySchedulersLifeLoadView(mRootView)).doFinally(() -> {
                if (isRefresh) {
                    mRootView.getRefreshLayout().finishRefresh();
                } else {
                    mRootView.getRefreshLayout().finishLoadMore();
                }
            }).subscribe(new ErrorHandleSubscriber<BaseResponse<ContractEnrust>>(mErrorHandler) {
                @Override
                public void onNext(BaseResponse<ContractEnrust> t) {
                    // Compares the page just loaded with getTotal() before incrementing. Example:
                    // total 3 and pageIndex 3 sets no more data, then pageIndex becomes 4. The
                    // comparison treats total as a page count.
                    if (pageIndex >= t.getData().getTotal()) {
                        mRootView.getRefreshLayout().setNoMoreData(true);
                    }
                    pageIndex++;
                    // On refresh the adapter's rows are replaced; on load-more this page is
                    // appended to the rows already shown.
                    if (isRefresh) {
                        mAdapter.setNewData(t.getData().getList());
                    } else {
                        mAdapter.addData(t.getData().getList());
                    }
                }
            });
        } else {
            // Passes null to the adapter to clear any rows shown before.
            mAdapter.setNewData(null);
            if (isRefresh) {
                mRootView.getRefreshLayout().finishRefresh();
            } else {
                mRootView.getRefreshLayout().finishLoadMore();
            }
        }
    }

    /**
     * 撤销合约委托
     */
    public void cancelEntrust(String orderId) {
        // On success it shows a snackbar and reloads from page 1, so the list matches the server
        // after the cancel. onError is overridden without calling super, so this failure goes to
        // the view's onFailed with a localized message and not to mErrorHandler.
        mModel.cancelEntrust(orderId).compose(RxUtils.applySchedulersLife(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
            @Override
            public void onNext(BaseResponse t) {
                TSnackbar.make(mRootView.getFragmentActivity(), mRootView.getFragmentActivity().getString(R.string.order_state_cancel)).setPromptThemBackground(Prompt.SUCCESS).show();
                getValidEntrustOrdersByUserId(true);
            }

            @Override
            public void onError(Throwable t) {
                mRootView.onFailed(I18nManger.getLanguage(t));
            }
        });
    }
}
