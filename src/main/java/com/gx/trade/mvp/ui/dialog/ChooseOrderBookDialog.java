/*
 * Full-screen dialog offering three order book filters: all, buy and sell. Each is stored as a
 * localised label and a type number joined by '#'. Rows show only the label, and a tap parses the
 * number, passes it to the listener and closes the dialog. Cancel and outside taps only close it.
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
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.jess.arms.utils.ArmsUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ChooseOrderBookDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;

    public static ChooseOrderBookDialog newInstance(int orderBookType) {
        ChooseOrderBookDialog fragment = new ChooseOrderBookDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_SYMBOL", orderBookType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_choose_orderbook, container, false);
        inflate.findViewById(R.id.touchOutSide).setOnClickListener(v -> dismiss());

        // each entry is "label#orderBookType"
        ArrayList<String> dataSet = new ArrayList<>();
        // All maps to 0, buy to 2 and sell to 1; for example the buy row is its label followed by
        // "#2".
        dataSet.add(MessageFormat.format("{0}#{1}", getString(R.string.all), Integer.valueOf(0)));
        dataSet.add(MessageFormat.format("{0}#{1}", getString(R.string.buy), Integer.valueOf(2)));
        dataSet.add(MessageFormat.format("{0}#{1}", getString(R.string.sell), Integer.valueOf(1)));
        BaseQuickAdapter<String, BaseViewHolderImpl> mAdapter = new BaseQuickAdapter<String, BaseViewHolderImpl>(R.layout.item_popup_view, dataSet) {
            @Override
            protected void convert(BaseViewHolderImpl helper, String item) {
                // Shows the part before '#', so labels must not contain '#' themselves.
                helper.setText(R.id.item_tv, item.split("#")[0]);
            }
        };

        RecyclerView recyclerView = ViewHelper.initRecyclerView(inflate, mAdapter);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // With exactly three rows the count is not above 3, so the height is 3 × 58 = 174dp, the
        // same as the cap.
        lp.height = ArmsUtils.dip2px(getActivity(), mAdapter.getItemCount() > 3 ? 174f : mAdapter.getItemCount() * 58);

        recyclerView.setLayoutParams(lp);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onEnsureClickedListener != null) {
                // Takes the part after '#', so the sell row yields 1; parsing runs only when a
                // listener is set.
                int orderBookType = Integer.parseInt(mAdapter.getItem(position).split("#")[1]);
                onEnsureClickedListener.onEnsureClickedListener(orderBookType);
            }
            // Closes whether or not a listener was set.
            dismiss();
        });

        RxView.clicks(inflate.findViewById(R.id.tvCancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
        return inflate;
    }

    public ChooseOrderBookDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        /**
         * orderBookType is 0, 2 or 1, as built in onCreateView.
         */
        void onEnsureClickedListener(int orderBookType);
    }
}
