/*
 * Lists the user's enabled payment methods in a two-column grid, lets them pick up to three and,
 * on confirm, hands the picked rows to a listener and closes. Rows come from C2cManager's stored
 * payments. The selected flag on each row is the only selection state: taps toggle it, and both
 * the tap handler and the confirm check count selections by scanning the adapter data with
 * getSelectedPayment.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.gx.ctc.mvp.ui.adapter.PayMethodAddedAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CTCPayMethodAddedDialog extends FullScreenDialogFragment {

    /**
     * Set through the chainable setter; while null the confirm button does nothing and the dialog
     * stays open.
     */
    private OnEnsureClickedListener onEnsureClickedListener;

    public static CTCPayMethodAddedDialog newInstance() {
        CTCPayMethodAddedDialog fragment = new CTCPayMethodAddedDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 将自定义的布局文件设置给dialog
        View inflate = inflater.inflate(R.layout.dialog_ctc_pay_method_added, container, false);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, LinearLayoutManager.VERTICAL, false);
        PayMethodAddedAdapter mAdapter = new PayMethodAddedAdapter();
        ViewHelper.initRecyclerView(inflate, mAdapter, gridLayoutManager);

        RadiusTextView tvAddPayMethod = inflate.findViewById(R.id.tvAddPayMethod);

        // When checkPaymentEmpty2 reports true the adapter never gets data and the grid stays
        // empty, so confirming with a listener set shows the please-choose toast.
        if (!C2cManager.getInstance().checkPaymentEmpty2()) {
            List<CTCPaymenBean.RowsBean> rowsBeans = C2cManager.getInstance().getPayments().getRows();
            ArrayList<CTCPaymenBean.RowsBean> dataSet = new ArrayList<>();
            for (CTCPaymenBean.RowsBean rowsBean : rowsBeans) {
                // The flag is reset on every row, disabled ones too, so the dialog always opens
                // with nothing selected.
                rowsBean.setSelected(false);
                if (rowsBean.isEnabled()) dataSet.add(rowsBean);
            }
            mAdapter.setNewData(dataSet);
        }

        // throttleFirst passes the first tap and drops any others for one second, so a double tap
        // cannot call the listener twice.
        RxView.clicks(tvAddPayMethod)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        // The listener gets the list only when one to three rows are selected;
                        // otherwise a toast explains and the dialog stays open.
                        if (checkPaymentCount(mAdapter.getData())) {
                            onEnsureClickedListener.onEnsureClickedListener(getSelectedPayment(mAdapter.getData()));
                            dismiss();
                        }
                    }
                });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CTCPaymenBean.RowsBean item = mAdapter.getItem(position);
            ArrayList<CTCPaymenBean.RowsBean> result = getSelectedPayment(mAdapter.getData());
            // Caps the selection at three: with three rows already selected, tapping a fourth
            // unselected row shows the limit toast and changes nothing, while tapping one of the
            // three deselects it and brings the count to two.
            if (result.size() >= 3 && !item.getSelected()) {
                ToastUtils.show(getString(R.string.payment_methods));
                return;
            }

            item.setSelected(!item.getSelected());
            mAdapter.notifyItemChanged(position);
        });
        return inflate;
    }

    /**
     * 检查下添加的支付方式是否符合支付要求
     */
    private boolean checkPaymentCount(List<CTCPaymenBean.RowsBean> dataSet) {
        ArrayList<CTCPaymenBean.RowsBean> result = getSelectedPayment(dataSet);
        if (result.size() > 3) {
            ToastUtils.show(getString(R.string.payment_methods));
            return false;
        }

        if (result.isEmpty()) {
            ToastUtils.show(getString(R.string.please_choose_payment_limit));
            return false;
        }

        return true;
    }

    /**
     * 获取用户选中的支付方式
     */
    private ArrayList<CTCPaymenBean.RowsBean> getSelectedPayment(List<CTCPaymenBean.RowsBean> dataSet) {
        // Keeps grid order; an empty input yields an empty list.
        ArrayList<CTCPaymenBean.RowsBean> result = new ArrayList<>();
        for (CTCPaymenBean.RowsBean rowsBean : dataSet) {
            if (rowsBean.getSelected()) result.add(rowsBean);
        }
        return result;
    }

    public CTCPayMethodAddedDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(ArrayList<CTCPaymenBean.RowsBean> selectedPayments);
    }
}
