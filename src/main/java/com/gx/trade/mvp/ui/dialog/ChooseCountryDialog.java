/*
 * Full-screen list dialog that shows the caller's strings, one per row, in a fixed-height list
 * with dividers. Tapping a row reports the row's position to the listener and closes the dialog.
 * Cancel and the outside area only close it. The strings travel in the fragment arguments, so they
 * are read back whenever the view is rebuilt.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.BaseViewHolderImpl;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseCountryDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;
    private BaseQuickAdapter<String, BaseViewHolderImpl> mAdapter;

    public static ChooseCountryDialog newInstance(List<String> dataSet) {
        // The list is copied into an ArrayList because Bundle.putStringArrayList only accepts that
        // type; dataSet must not be null.
        ArrayList<String> items = new ArrayList<>();
        items.addAll(dataSet);
        ChooseCountryDialog fragment = new ChooseCountryDialog();
        Bundle bundle = new Bundle();
        // onCreateView reads the list back under this same key.
        bundle.putStringArrayList("KEY_SYMBOL", items);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_depth, container, false);
        inflate.findViewById(R.id.touchOutSide).setOnClickListener(v -> dismiss());

        List<String> dataSet = getArguments().getStringArrayList("KEY_SYMBOL");

        mAdapter = new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.item_popup_view, dataSet) {
            @Override
            protected void convert(BaseViewHolderImpl helper, String item) {
                helper.setText(R.id.item_tv, item);
            }
        };

        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Fixed at 290dp whatever the item count; longer lists scroll inside it.
        lp.height = ArmsUtils.dip2px(getActivity(), 290f);
        recyclerView.setLayoutParams(lp);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onEnsureClickedListener != null) {
                // Only the index is passed, so the caller must keep the same list in the same
                // order to map it back to a string.
                onEnsureClickedListener.onEnsureClickedListener(position);
            }
            dismiss();
        });

        // Only the first tap per second is handled, so a rapid double tap triggers one dismiss.
        RxView.clicks(inflate.findViewById(R.id.tvCancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
        return inflate;
    }

    public ChooseCountryDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }


    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(int pos);
    }
}
