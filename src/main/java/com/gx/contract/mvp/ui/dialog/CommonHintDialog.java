/*
 * Shows one of three full-screen hints, chosen by an int type passed through the fragment
 * arguments, each with its own icon, title, text and a single confirm button. newInstance stores
 * the type, and onCreateView reads it back, wires the button and fills the views for that type.
 * Pressing the button calls the optional listener set through setOnEnsureClickedListener. For the
 * night type it then records the check-box choice under KEY_NIGHT_MONEY_HIDE, and finally it
 * closes the dialog.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.contract.R;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.DrawableUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.bralevo.mmkv.SharedPref;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

/**
 * @desc : 通用提示
 */
public class CommonHintDialog extends FullScreenDialogFragment {

    public static final int TYPE_NIGHT_MONEY = 1;
    public static final int TYPE_PROMISE_MONERY = 2;
    public static final int TYPE_ADD_MARGIN_AUTO = 3;
    private static final String KEY_TYPE = "KEY_TYPE";
    /**
     * Public, so code outside this class can read the same preference key that the confirm button
     * writes.
     */
    public static final String KEY_NIGHT_MONEY_HIDE = "KEY_NIGHT_MONEY_HIDE";

    /**
     * The type goes into the arguments rather than a field, so it is restored with the fragment
     * and onCreateView can read it back through getArguments.
     */
    public static CommonHintDialog newInstance(@Type int type) {
        CommonHintDialog fragment = new CommonHintDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Optional; while it is null, the confirm button still saves the check-box choice and
     * dismisses.
     */
    private OnEnsureClickedListener onEnsureClickedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract_common, container, false);
        // A missing type falls back to TYPE_NIGHT_MONEY, and a value that matches no case below
        // leaves every view as it was inflated.
        int type = getArguments().getInt(KEY_TYPE, TYPE_NIGHT_MONEY);
        TextView hint = view.findViewById(R.id.hint);
        ImageView imType = view.findViewById(R.id.ivOrderType);
        RadiusCheckBox mCheckBox = view.findViewById(R.id.checkbox);
        TextView hintSecondary = view.findViewById(R.id.hint_secondary);
        TextView hint_secondary_2 = view.findViewById(R.id.hint_secondary_2);
        RadiusTextView ensure = view.findViewById(R.id.btn_ensure);
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap runs the listener and dismiss once.
        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    //夜间手续费提示勾选后不再提示
                    if (type == TYPE_NIGHT_MONEY && mCheckBox.isChecked()) {
                        SharedPref.putBoolean(KEY_NIGHT_MONEY_HIDE, true);
                    }
                    dismiss();
                });
        switch (type) {
            case TYPE_PROMISE_MONERY://追加保证金
                imType.setImageDrawable(DrawableUtil.getResId(R.drawable.im_auto_margin));
                hint.setText(getString(R.string.margin_asset_title));
                hintSecondary.setText(getString(R.string.margin_asset_desc));
                ensure.setText(getString(R.string.i_see));
                break;
            case TYPE_NIGHT_MONEY://夜间手续费
                // Only this type shows the second hint line and the check box, and it start-aligns
                // the HTML-formatted description.
                hint_secondary_2.setVisibility(View.VISIBLE);
                imType.setImageDrawable(DrawableUtil.getResId(R.drawable.im_nignt_warnning));
                hint.setText(getString(R.string.nignt_warnning));
                mCheckBox.setVisibility(View.VISIBLE);
                hintSecondary.setText(ViewHelper.fromHtml(getString(R.string.nignt_warnning_desc)));
                hintSecondary.setGravity(Gravity.START);
                ensure.setText(getString(R.string.i_see));
                break;
            case TYPE_ADD_MARGIN_AUTO://增加保证金
                imType.setImageDrawable(DrawableUtil.getResId(R.drawable.im_auto_margin));
                hint.setText(getString(R.string.add_margin_auto));
                hintSecondary.setText(getString(R.string.add_margin_auto_desc));
                ensure.setText(getString(R.string.i_see));
                break;
        }
        return view;
    }

    /**
     * Returns this so the call can be chained, e.g.
     * newInstance(TYPE_ADD_MARGIN_AUTO).setOnEnsureClickedListener(listener).
     */
    public CommonHintDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return CommonHintDialog.this;
    }

    /**
     * Kept only in source; it marks the int that newInstance accepts.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }

}
