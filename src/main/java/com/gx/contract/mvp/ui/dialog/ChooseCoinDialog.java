/*
 * Shows a full-screen picker that lists coin asset codes and reports the one the user taps. The
 * caller passes the list through setData, which also pushes it into the adapter, and registers a
 * listener with setOnEnsureClickedListener. Tapping a row calls that listener, if one is set, with
 * the row's balance item and then closes the dialog. Tapping outside the list or pressing the
 * close button closes it without a callback.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.contract.R;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.DividerItemDecoration;
import com.gx.core.utils.BaseViewHolderImpl;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

public class ChooseCoinDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;

    private List<ExchangeBalanceBean> coinList;
    /**
     * The adapter is built when the dialog object is created, so it exists before any view;
     * setData feeds it the list and onCreateView attaches it to the list view. Each row shows only
     * the asset code.
     */
    private BaseQuickAdapter<ExchangeBalanceBean, BaseViewHolderImpl> mAdapter =
            new BaseQuickAdapter<ExchangeBalanceBean, BaseViewHolderImpl>(R.layout.item_coin, coinList) {
                @Override
                protected void convert(BaseViewHolderImpl helper, ExchangeBalanceBean item) {
                    helper.setText(R.id.tvCoin, item.getAssetCode());
                }
            };

    public static ChooseCoinDialog newInstance() {
        ChooseCoinDialog fragment = new ChooseCoinDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can be called before the view exists, because the adapter is created together with the
     * dialog.
     */
    public void setData(List<ExchangeBalanceBean> coinList) {
        this.coinList = coinList;
        mAdapter.setNewData(coinList);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_coin, container, false);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        final TextView tvHint = inflate.findViewById(R.id.tvHint);
        tvHint.setText(R.string.coin_chose);
        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Fixes the list height at 378dp, converted to pixels for the screen, so a long coin list
        // scrolls inside that area. The cast holds only while the list's parent is a LinearLayout.
        layoutParams.height = ArmsUtils.dip2px(getActivity(), 378);
        recyclerView.setLayoutParams(layoutParams);
        // The listener gets the item at the tapped position, and the dialog closes whether or not
        // a listener is set.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != onEnsureClickedListener) {
                onEnsureClickedListener.onEnsureClickedListener(mAdapter.getItem(position));
            }
            dismiss();
        });
        return inflate;
    }

    /**
     * Returns this so that creation and listener setup can be chained.
     */
    public ChooseCoinDialog setOnEnsureClickedListener(
            OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {

        void onEnsureClickedListener(ExchangeBalanceBean coin);
    }
}
