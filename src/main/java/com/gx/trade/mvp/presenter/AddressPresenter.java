/*
 * Loads and deletes withdraw addresses for a chosen asset and chain. getAddress fetches the list
 * and puts it straight into the injected adapter rather than passing it through the view.
 * delAddress sends a delete, and on success it shows a toast and calls getAddress again with the
 * same asset and chain to refresh the list. Both requests run on view-lifecycle schedulers and
 * send their errors to the injected RxErrorHandler.
 */
package com.gx.trade.mvp.presenter;

import com.gx.core.model.AddAddressListBean;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.R;
import com.gx.trade.mvp.contract.AddressContract;
import com.gx.trade.mvp.ui.adapter.AddressAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class AddressPresenter extends BasePresenter<AddressContract.Model, AddressContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AddressAdapter mAdapter;

    @Inject
    public AddressPresenter(AddressContract.Model model, AddressContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void getAddress(String selectAssetId, String selectChainId) {
        mModel.getAddressList(selectAssetId, selectChainId)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<AddAddressListBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<List<AddAddressListBean>> response) {
                        List<AddAddressListBean> list = response.getData();
                        // The fetched list becomes the adapter's new data, so each load replaces
                        // what is shown instead of adding to it.
                        mAdapter.setNewData(list);
                    }
                });
    }
    /**
     * The delete sends only options; selectAssetId and selectChainId are kept so that the reload
     * after success asks for the same filtered list.
     */
    public void delAddress(HashMap<String, Object> options, String selectAssetId, String selectChainId) {
        mModel.deleteAddress(options)
                .compose(RxUtils.applySchedulersLife(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        // The message is looked up through the view's activity, so the view must
                        // still be attached when the delete response arrives.
                        ToastUtils.show(mRootView.getActivity().getString(R.string.delete_success));
                        // The reload is a second request that starts only after the delete
                        // succeeds; if the delete fails, the adapter keeps its old list.
                        getAddress(selectAssetId, selectChainId);
                    }
                });
    }

}
