/*
 * A general confirm/cancel dialog whose title, HTML body, button labels and an optional
 * confirmation checkbox are all supplied at creation. newInstance packs these into the arguments
 * and onCreateView reads them back to fill the views. When the checkbox is shown, confirm works
 * only once it is ticked; confirm and cancel each call their optional listener and then close,
 * while touching outside closes without any callback.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class CtcOrderTypeDialog extends FullScreenDialogFragment {

    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String CANCEL = "CANCEL";
    private static final String SURE = "SURE";
    /**
     * Argument key for whether the checkbox is shown and required before confirming.
     */
    private static final String SHOW_CHEK = "showChek";

    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    public static CtcOrderTypeDialog newInstance(String title, String content, String cancel, String sure, boolean showChek) {
        CtcOrderTypeDialog fragment = new CtcOrderTypeDialog();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putString(CANCEL, cancel);
        args.putString(SURE, sure);
        args.putBoolean(SHOW_CHEK, showChek);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // 将自定义的布局文件设置给dialog
        View inflate = inflater.inflate(R.layout.dialog_ctc_order_types, container, false);
        // The TITLE argument is held in type and shown as the main hint text.
        String type = getArguments().getString(TITLE);
        String content = getArguments().getString(CONTENT);
        String cancel = getArguments().getString(CANCEL);
        String sure = getArguments().getString(SURE);
        boolean showChek = getArguments().getBoolean(SHOW_CHEK);

        TextView hint = inflate.findViewById(R.id.hint);
        TextView hintSecondary = inflate.findViewById(R.id.hint_secondary);
        RadiusCheckBox checkbox = inflate.findViewById(R.id.checkbox);
        RadiusTextView btnCancel = inflate.findViewById(R.id.btn_cancel);
        RadiusTextView btnEnsure = inflate.findViewById(R.id.btn_ensure);
        // GONE rather than INVISIBLE, so a hidden checkbox takes up no space.
        checkbox.setVisibility(showChek ? View.VISIBLE : View.GONE);

        hint.setText(type);
        // Only the body goes through ViewHelper.fromHtml; the title and button labels are set as
        // plain text.
        hintSecondary.setText(ViewHelper.fromHtml(content));
        btnCancel.setText(cancel);
        btnEnsure.setText(sure);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());

        RxView.clicks(btnEnsure)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // With showChek true and the box unticked, the tap shows a toast and returns,
                    // leaving the dialog open; because throttleFirst already took that tap, a
                    // second tap within one second is ignored even if the box was just ticked.
                    if (showChek) {
                        if (!checkbox.isChecked()) {
                            ToastUtils.show(R.string.pl_check_suer);
                            return;
                        }
                    }
                    // With showChek false the checkbox is never consulted, so confirm always
                    // reaches the listener.
                    if (onEnsureClickedListener != null) onEnsureClickedListener.onEnsureClickedListener();
                    dismiss();
                });
        RxView.clicks(btnCancel)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Cancel never checks the box; it only notifies and closes.
                    if (onCancelClickedListener != null) onCancelClickedListener.onCancelClickedListener();
                    dismiss();
                });

        return inflate;
    }

    public CtcOrderTypeDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public CtcOrderTypeDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }

    public interface OnCancelClickedListener {
        void onCancelClickedListener();
    }
}
