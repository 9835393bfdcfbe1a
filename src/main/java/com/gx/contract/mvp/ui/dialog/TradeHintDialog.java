/*
 * Shows a trade-success dialog whose confirm button depends on the isRestrictPrice flag passed in
 * the arguments. The image and both texts are the same fixed success resources either way; only
 * the confirm label changes. Confirm calls the optional listener only when the flag is false, and
 * always dismisses. The close icon only dismisses.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.contract.R;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * description:交易成功提示框
 */
public class TradeHintDialog extends FullScreenDialogFragment {
    /**
     * The bundle key for the flag, written by newInstance and read in onCreateView.
     */
    private static final String KEY_ISRESTRICT_PRICE = "KEY_ISRESTRICT_PRICE";
    private OnEnsureClickedListener onEnsureClickedListener;

    public static TradeHintDialog newInstance(boolean isRestrictPrice) {
        TradeHintDialog fragment = new TradeHintDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ISRESTRICT_PRICE, isRestrictPrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_trade_hint, container, false);
        // The flag is read from the arguments, so the dialog has to be created through
        // newInstance.
        boolean isRestrictPrice  = getArguments().getBoolean(KEY_ISRESTRICT_PRICE);
        ImageView image = inflate.findViewById(R.id.image);
        TextView hint = inflate.findViewById(R.id.hint);
        TextView hint_secondary = inflate.findViewById(R.id.hint_secondary);
        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);

        // The close icon dismisses the dialog, with taps throttled to one per second.
        RxView.clicks(inflate.findViewById(R.id.ivClose)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            dismiss();
        });
        RxView.clicks(inflate.findViewById(R.id.ivClose)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->{
            dismiss();
        });
        RxView.clicks(ensure).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // With isRestrictPrice true, the button reads i_see and a tap only dismisses. With
            // false, it reads show_hold and the listener runs first, if one is set.
            if (onEnsureClickedListener != null && !isRestrictPrice) {
                onEnsureClickedListener.onEnsureClickedListener();
            }
            dismiss();
        });

            // This content does not depend on the flag; only the button text below does.
            image.setImageResource(R.drawable.ic_contract_trade_success);
            hint.setText(getString(R.string.trade_succ_c));
            hint_secondary.setText(getString(R.string.trade_hint));
            ensure.setText(getString(isRestrictPrice ? R.string.i_see : R.string.show_hold));

        return inflate;
    }

    /**
     * Returns this so the setter can be chained onto newInstance().
     */
    public TradeHintDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener{
        void onEnsureClickedListener();
    }

}
