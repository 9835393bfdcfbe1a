/*
 * Shows a hint that trading is closed, filling its text from opening and closing times passed in
 * as longs. It offers close and confirm actions, and confirm notifies an optional listener before
 * dismissing.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.Kits;
import com.gx.ctc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class OffTradeHintDialog extends FullScreenDialogFragment {
    private OnEnsureClickedListener onEnsureClickedListener;

    private static final String KEY_OPENTIME = "KEY_OPENTIME";
    private static final String KEY_CLOSETIME = "KEY_CLOSETIME";

    /**
     * Stores both times in the arguments. onCreateView reads them back with getLong, which yields
     * 0 for a missing key.
     */
    public static OffTradeHintDialog newInstance(long openTime, long closeTime) {
        OffTradeHintDialog fragment = new OffTradeHintDialog();
        Bundle args = new Bundle();
        args.putLong(KEY_OPENTIME, openTime);
        args.putLong(KEY_CLOSETIME, closeTime);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_off_trade_hint, container, false);
        TextView hintSecondary = inflate.findViewById(R.id.hint_secondary);
        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);

        // Clicks within one second of the last accepted one are ignored; an accepted click
        // dismisses the dialog.
        RxView.clicks(inflate.findViewById(R.id.ivClose))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());

        RxView.clicks(inflate.findViewById(R.id.ivClose))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());


        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The listener is optional; the dialog closes either way.
                    if (onEnsureClickedListener != null) {
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });


        long openTime = getArguments().getLong(KEY_OPENTIME);
        long closeTime = getArguments().getLong(KEY_CLOSETIME);
        // MessageFormat fills the string resource's placeholders in order with the opening hour,
        // the opening time as hour and minute, and the closing time as hour and minute.
        hintSecondary.setText(MessageFormat.format(getString(R.string.ctc_off_trade_hint), Kits.Date.getHH(openTime), Kits.Date.getHm(openTime), Kits.Date.getHm(closeTime)));

        return inflate;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public OffTradeHintDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }
}
