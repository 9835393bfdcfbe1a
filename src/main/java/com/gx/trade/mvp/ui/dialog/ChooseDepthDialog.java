/*
 * Full-screen dialog listing the depth decimal choices that SymbolConfig supports for the symbol
 * given as the argument. The list height grows with the item count up to three rows. Tapping a row
 * sends that depth value to the listener and closes the dialog; cancel and the outside area only
 * close it.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.core.utils.SymbolConfig;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseDepthDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;

    public static ChooseDepthDialog newInstance(String symbol) {
        ChooseDepthDialog fragment = new ChooseDepthDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SYMBOL", symbol);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_depth, container, false);
        inflate.findViewById(R.id.touchOutSide).setOnClickListener(v -> dismiss());
        String symbol = getArguments().getString("KEY_SYMBOL");
        // The symbol must have a config entry, since the rows come straight from its supported
        // depth decimals.
        List<Integer> dataSet = SymbolConfig.getConfig(symbol).getSupportedDepthDecimal();

        BaseQuickAdapter<Integer, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<Integer, BaseViewHolderImpl>(R.layout.item_popup_view, dataSet) {
            @Override
            protected void convert(BaseViewHolderImpl helper, Integer item) {
                // Shown as plain digits, e.g. 4 shows "4".
                helper.setText(R.id.item_tv, String.valueOf(item));
            }
        };

        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Each row is taken as 58dp, capped at three rows: 2 items give 116dp, 5 items give 174dp
        // and scroll, and an empty list gives 0.
        lp.height = ArmsUtils.dip2px(getActivity(), mAdapter.getItemCount() > 3 ? 174f : mAdapter.getItemCount() * 58);

        recyclerView.setLayoutParams(lp);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onEnsureClickedListener != null) {
                // Passes the value at the row, not its position, unboxed from Integer to int.
                onEnsureClickedListener.onEnsureClickedListener(mAdapter.getItem(position));
            }
            dismiss();
        });

        RxView.clicks(inflate.findViewById(R.id.tvCancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
        return inflate;
    }

    public ChooseDepthDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(int depth);
    }
}
