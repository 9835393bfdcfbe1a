/*
 * Confirmation dialog that shows a stop-loss text and a stop-profit text, each only when given,
 * and reports the user's confirmation. newInstance stores both strings in the arguments, and
 * onCreateView reveals one row for each non-empty string and wires two buttons. The submit button
 * calls the optional listener and then dismisses. The close button only dismisses, so the listener
 * never hears about it.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.contract.R;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * desc   : 奖励待确认
 */
public class ContractAwardEnsureDialog extends FullScreenDialogFragment {

    private static final String KEY_STOP_LOSS = "KEY_STOP_LOSS";
    private static final String KEY_STOP_PROFIT = "KEY_STOP_PROFIT";

    public static ContractAwardEnsureDialog newInstance(String stopLoss, String stopAward) {
        ContractAwardEnsureDialog fragment = new ContractAwardEnsureDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_STOP_LOSS, stopLoss);
        // The second parameter is stored under KEY_STOP_PROFIT and is read back as stopAward.
        bundle.putString(KEY_STOP_PROFIT, stopAward);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnEnsureClickedListener onEnsureClickedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract_open_setting, container, false);
        String stopLoss = getArguments().getString(KEY_STOP_LOSS);
        String stopAward = getArguments().getString(KEY_STOP_PROFIT);
        // Null and "" both count as empty and leave that row at its layout visibility; e.g.
        // passing ("5%", null) reveals only the stop-loss row.
        if (!TextUtils.isEmpty(stopLoss)) {
            view.findViewById(R.id.layoutStopLoss).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tvStopLoss)).setText(stopLoss);
        }
        if (!TextUtils.isEmpty(stopAward)) {
            view.findViewById(R.id.layoutStopAward).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tvStopAward)).setText(stopAward);
        }
        // Each button lets only its first click per second through, so one quick double tap cannot
        // confirm twice.
        RxView.clicks(view.findViewById(R.id.submitButton))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });
        RxView.clicks(view.findViewById(R.id.close))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());
        return view;
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public ContractAwardEnsureDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return ContractAwardEnsureDialog.this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }

}
