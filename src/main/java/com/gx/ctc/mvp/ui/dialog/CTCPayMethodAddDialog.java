/*
 * Full-screen dialog that lists the payment method configurations from C2cManager in a two-column
 * grid and reports the one the user taps. onCreateView clears each row's selected flag and, on a
 * tap, marks only that row. After a short delay it passes the row to the OnEnsureClickedListener
 * and dismisses.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.handler.HandlerUtil;
import com.gx.ctc.R;
import com.gx.ctc.mvp.ui.adapter.PayMethodConfAdapter;

import java.util.List;

/**
 * 收款方式添加
 */
public class CTCPayMethodAddDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;

    public static CTCPayMethodAddDialog newInstance() {
        CTCPayMethodAddDialog fragment = new CTCPayMethodAddDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_ctc_pay_method_add, container, false);
        // Tapping outside the content or the close button dismisses without calling the listener.
        contentView.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        PayMethodConfAdapter mAdapter = new PayMethodConfAdapter();
        ViewHelper.initRecyclerView(contentView, mAdapter, gridLayoutManager);
        List<PaymentConfBean.RowsBean> rows = C2cManager.getInstance().getPaymentConf().getRows();
        // The selected flag is cleared on the returned rows before display, so a choice made in an
        // earlier opening does not appear selected.
        for (PaymentConfBean.RowsBean row : rows) {
            row.setSelected(false);
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clearing every row first leaves at most one selected after each tap.
            for (PaymentConfBean.RowsBean rowsBean : mAdapter.getData()) {
                rowsBean.setSelected(false);
            }
            PaymentConfBean.RowsBean item = mAdapter.getItem(position);
            item.setSelected(true);
            mAdapter.notifyDataSetChanged();
            //执行关闭事件
            HandlerUtil.runOnUiThreadDelay(() -> {
                if (onEnsureClickedListener != null) {
                    onEnsureClickedListener.onEnsureClickedListener(item);
                }
                dismiss();
            } , 100);

        });
        mAdapter.setNewData(rows);
        return contentView;
    }

    /**
     * Receives the tapped configuration row, already marked selected.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(PaymentConfBean.RowsBean rowsBean);
    }
    public CTCPayMethodAddDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }
}
