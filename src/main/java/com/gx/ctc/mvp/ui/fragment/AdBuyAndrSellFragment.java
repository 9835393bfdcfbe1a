/*
 * Shows the user's own ads of one kind, chosen by a type string fixed at creation, in a list that
 * supports pull-to-refresh and load-more. The initial load, the refresh gesture and the load-more
 * gesture all ask the presenter for the list with that same type. They pass true for a fresh first
 * page and false to append the next one. Row buttons lead to the presenter's delete, take-down or
 * put-up calls, or to the edit screen; deleting and taking down first need the user to confirm in
 * a dialog. A CODE_REFRESH_UI message given to setData reloads the first page.
 */
package com.gx.ctc.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.core.constants.Constants;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.C2cManager;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerAdByAndrSellComponent;
import com.gx.ctc.mvp.contract.AdByAndrSellContract;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.gx.ctc.mvp.presenter.AdByAndrSellPresenter;
import com.gx.ctc.mvp.ui.activity.EditAdActivity;
import com.gx.ctc.mvp.ui.activity.PaymentAddActivity;
import com.gx.ctc.mvp.ui.adapter.AdManageAdapter;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.ctc.mvp.ui.dialog.CtcPaymentHintDialog;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import javax.inject.Inject;

public class AdBuyAndrSellFragment extends BaseFragment<AdByAndrSellPresenter> implements AdByAndrSellContract.View {

    /**
     * Bundle key: newInstance stores the type under it and initView reads it back.
     */
    private static final String TYPE = "TYPE";

    @Inject
    AdManageAdapter mAdapter;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Every list request and ad action sends this value, so the list and the actions always
     * concern the same kind of ad.
     */
    private String type;

    public static AdBuyAndrSellFragment newInstance(String type) {
        Bundle args = new Bundle();
        AdBuyAndrSellFragment fragment = new AdBuyAndrSellFragment();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerAdByAndrSellComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments set by newInstance. The type must be read here, before the refresh
        // callbacks and initData use it.
        type = getArguments().getString(TYPE);
        View v = inflater.inflate(R.layout.default_rv_refresh_loadmore, container, false);
        // mAdapter must already be injected at this point, because setupFragmentComponent fills it
        // and the list is bound to it here.
        RecyclerView mRecyclerView = ViewHelper.initRecyclerView(v, mAdapter);
        ViewHelper.initEmptyView(mAdapter, mRecyclerView);
        // The refresh callback asks for a first page (true) and the load-more callback asks for
        // the next page (false), both with the current type.
        mRefreshLayout =ViewHelper.initRefreshLayout(v, refreshLayout -> mPresenter.getAdManagerTypeList(true, type), refreshLayout -> mPresenter.getAdManagerTypeList(false, type));

        // The item is looked up once when the tap happens, so the dialog callbacks below act on
        // that ad's id.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            AdManageListBean.RowsBean item = mAdapter.getItem(position);
            if (id == R.id.btn_cancel) {
                // 删除广告
                CtcOrderTypeDialog.newInstance(getString(R.string.delete_ad),
                        getString(R.string.delete_ad_describe),
                        getString(R.string.cancel),
                        getString(R.string.sure_delete), false)
                        .setOnEnsureClickedListener(() -> mPresenter.removeAd(item.getId(), type))
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            } else if (id == R.id.btn_edit) {
                // 修改广告
                if( C2cManager.getInstance().checkPaymentEmpty2()){
                    // When checkPaymentEmpty2 returns true, the edit screen is not opened. A hint
                    // dialog appears instead, and its confirm opens the payment-method picker.
                    CtcPaymentHintDialog.newInstance()
                            .setOnEnsureClickedListener(() -> {
                                CTCPayMethodAddDialog.newInstance()
                                        .setOnEnsureClickedListener(result -> {
                                            // If checkPaymentEmpty is true, the add screen opens
                                            // with only the picked method. Otherwise the stored
                                            // payments are searched for one with the same
                                            // paymentType, and that one is passed along too.
                                            if (C2cManager.getInstance().checkPaymentEmpty()) {
                                                PaymentAddActivity.start(getActivity(), result);
                                            } else {
                                                // The return ends the tap at the first match, so the
                                                // fallback below runs only when nothing matches. For
                                                // example, stored types [A, B] and picked B gives
                                                // start(result, rowB).
                                                // CtcBuyAndSellFragment.openPaymentSelect does the
                                                // same lookup.
                                                for (CTCPaymenBean.RowsBean row : C2cManager.getInstance().getPayments().getRows()) {
                                                    if (row.getPaymentType().equals(result.getPaymentType())) {
                                                        PaymentAddActivity.start(getActivity(), result, row);
                                                        return;
                                                    }
                                                }
                                                PaymentAddActivity.start(getActivity(), result);
                                            }
                                        }).show(getChildFragmentManager(), getClass().getSimpleName());
                            })
                            .show(getChildFragmentManager(), getClass().getSimpleName());
                } else {
                    EditAdActivity.start(getActivity(), item);
                }
            } else if (id == R.id.btn_up) {
                // 上架
                mPresenter.onAd(item.getId(), type);
            } else if (id == R.id.btn_withdraw) {
                // 下架
                CtcOrderTypeDialog.newInstance(getString(R.string.pl_withdraw_ad),
                        getString(R.string.pl_withdraw_this_ad),
                        getString(R.string.cancel),
                        getString(R.string.sure_withdraw), false)
                        .setOnEnsureClickedListener(() -> mPresenter.offAd(item.getId(), type))
                        .show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });

        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the first page for this fragment's type.
        mPresenter.getAdManagerTypeList(true, type);
    }

    @Override
    public void setData(Object data) {
        // Objects that are not a Message, and other message codes, are ignored.
        if (data instanceof Message) {
            Message message = (Message) data;
            if (message.what == Constants.CODE_REFRESH_UI) {
                initData(null);
            }
        }
    }


    @Override
    public void showMessage(String message) {
        // A null message throws here, before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        // Returns the layout built in initView, so it is null until the view has been created.
        return mRefreshLayout;
    }
}
