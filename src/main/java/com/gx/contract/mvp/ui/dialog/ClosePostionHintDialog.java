/*
 * Asks the user to confirm a close action in a full-screen dialog with an optional title and
 * secondary message, then reports confirm or cancel. The texts travel in the fragment arguments,
 * so they survive the framework recreating the fragment. The two listeners live only in fields set
 * by the chained setters. Each button ignores further clicks within its throttle window and closes
 * the dialog after calling its listener, if one is set.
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
 * 平仓提示框
 */
public class ClosePostionHintDialog extends FullScreenDialogFragment {

    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    /**
     * Single-text form: the secondary message is null, so its view is hidden.
     */
    public static ClosePostionHintDialog newInstance(String title) {
        return newInstance(title, null);
    }

    public static ClosePostionHintDialog newInstance(String title, String hint_secondary) {
        ClosePostionHintDialog fragment = new ClosePostionHintDialog();
        Bundle args = new Bundle();
        args.putString("KEY_TITLE", title);
        args.putString("KEY_MSG", hint_secondary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_close_position, container, false);
        Bundle arguments = getArguments();
        String title = arguments.getString("KEY_TITLE");
        String message = arguments.getString("KEY_MSG");
        TextView hint = inflate.findViewById(R.id.hint);
        // An empty or null title hides the title view entirely instead of leaving a blank line;
        // the message follows the same rule.
        if (TextUtils.isEmpty(title)) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setText(title);
        }
        TextView hint_secondary = inflate.findViewById(R.id.hint_secondary);
        if (TextUtils.isEmpty(message)) {
            hint_secondary.setVisibility(View.GONE);
        } else {
            hint_secondary.setText(message);
        }

        // throttleFirst passes the first click and drops any others within two seconds, so a quick
        // double tap cannot confirm twice.
        RxView.clicks(inflate.findViewById(R.id.btn_ensure))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (null != onEnsureClickedListener) {
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });

        // Cancel uses a shorter one-second window; like confirm, it calls the listener first and
        // then dismisses.
        RxView.clicks(inflate.findViewById(R.id.btn_cancel))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (null != onCancelClickedListener) {
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    dismiss();
                });
        return inflate;
    }

    /**
     * Both setters return this for chaining after newInstance.
     */
    public ClosePostionHintDialog setOnEnsureClickedListener(
            OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public ClosePostionHintDialog setOnCancelClickedListener(
            OnCancelClickedListener onCancelClickedListener) {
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
