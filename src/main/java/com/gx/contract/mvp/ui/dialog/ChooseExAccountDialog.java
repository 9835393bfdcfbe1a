/*
 * Offers a full-screen choice between two fixed account keys and reports the one chosen. It reuses
 * the coin-picker layout with its own hint text. The keys "legal" and "contract" are built inside
 * onCreateView and shown through getTitleByKey. A tap passes the raw key, not the shown title, to
 * the listener and then closes the dialog.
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
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.DividerItemDecoration;
import com.gx.core.utils.BaseViewHolderImpl;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

public class ChooseExAccountDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;

    public static ChooseExAccountDialog newInstance() {
        ChooseExAccountDialog fragment = new ChooseExAccountDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_coin, container, false);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.tvClose).setOnClickListener(v -> dismiss());
        final TextView tvHint = inflate.findViewById(R.id.tvHint);
        tvHint.setText(R.string.asset_coin_account);
        // The order here is the display order: legal first, then contract.
        ArrayList<String> integers = new ArrayList<>();
        integers.add("legal");
        integers.add("contract");
        // The adapter is local to onCreateView, so each view creation rebuilds both the list and
        // the adapter; the click handler below captures this local adapter to look up the tapped
        // key.
        BaseQuickAdapter<String, BaseViewHolderImpl> mAdapter =
                new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.item_coin, integers) {
                    @Override
                    protected void convert(BaseViewHolderImpl helper, String item) {
                        helper.setText(R.id.tvCoin, getTitleByKey(item));
                    }
                };
        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Fixes the list height at 108dp, converted to pixels; the cast needs the list's parent to
        // be a LinearLayout.
        layoutParams.height = ArmsUtils.dip2px(getActivity(), 108);
        recyclerView.setLayoutParams(layoutParams);
        // The listener receives the key string, such as "contract", and the dialog closes even
        // when no listener is set.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null != onEnsureClickedListener) {
                onEnsureClickedListener.onEnsureClickedListener(mAdapter.getItem(position));
            }
            dismiss();
        });
        return inflate;
    }

    /**
     * Maps a key to its display label. Any key other than "exchange" or "contract" falls to the
     * default, so "legal" shows the fabi account label.
     */
    private String getTitleByKey(String key) {
        switch (key) {
            case "exchange":
                return getString(R.string.coin_account);
            case "contract":
                return getString(R.string.contract_account);
            default:
                return getString(R.string.fabi_account);
        }
    }

    /**
     * Returns this so the listener can be set in the same chain as newInstance.
     */
    public ChooseExAccountDialog setOnEnsureClickedListener(
            OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {

        void onEnsureClickedListener(String key);
    }
}
