/*
 * Shows a two-button confirmation dialog whose title, HTML body, button labels and an optional
 * required checkbox all come from the fragment arguments. newInstance packs them into a Bundle;
 * onCreateView reads them back and wires the buttons. Listeners attached through chained setters
 * are called before the dialog dismisses. When the checkbox is shown, confirming is blocked until
 * it is ticked.
 */
package com.gx.trade.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ToastUtils;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * Describe:C2C点击弹出框
 */
public class CtcOrderTypeDialog extends FullScreenDialogFragment {
    private final static String TITLE = "TITLE";
    private final static String CONTENT = "CONTENT";
    private final static String CANCEL = "CANCEL";
    private final static String SURE = "SURE";
    private final static String SHOW_CHEK = "showChek";
    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;

    public static CtcOrderTypeDialog newInstance(String title,String content,String cancel,String sure,boolean showChek){
        CtcOrderTypeDialog fragment = new CtcOrderTypeDialog();
        Bundle args = new Bundle();
        args.putString(TITLE,title);
        args.putString(CONTENT,content);
        args.putString(CANCEL,cancel);
        args.putString(SURE,sure);
        args.putBoolean(SHOW_CHEK,showChek);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ctc, container,false);
        String title = getArguments().getString(TITLE);
        String content = getArguments().getString(CONTENT);
        String cancel = getArguments().getString(CANCEL);
        String sure = getArguments().getString(SURE);
        // A missing flag reads as false, so the checkbox stays hidden and ensure is never blocked.
        boolean showChek = getArguments().getBoolean(SHOW_CHEK);

        TextView hint = view.findViewById(R.id.hint);
        TextView hintSecondary = view.findViewById(R.id.hint_secondary);
        RadiusCheckBox checkbox = view.findViewById(R.id.checkbox);
        RadiusTextView btnCancel = view.findViewById(R.id.btn_cancel);
        RadiusTextView btnEnsure = view.findViewById(R.id.btn_ensure);
        // The body is hidden when Kits.Empty.check reports the content as empty, yet it is still
        // set below, so only this line decides whether the body is visible.
        hintSecondary.setVisibility(Kits.Empty.check(content)?View.GONE:View.VISIBLE);
        checkbox.setVisibility(showChek?View.VISIBLE:View.GONE);
        hint.setText(title);
        hintSecondary.setText(ViewHelper.fromHtml(content));
        btnCancel.setText(cancel);
        btnEnsure.setText(sure);
        // Tapping the touchOutSide view dismisses the dialog without calling the cancel listener,
        // unlike btnCancel.
        view.findViewById(R.id.touchOutSide).setOnClickListener(v -> {
            dismiss();
        });
        // throttleFirst drops repeat taps within one second of the first one, so the listener runs
        // once per burst.
        RxView.clicks(btnEnsure).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{
                    // With the checkbox shown but unticked, the tap shows a toast and returns
                    // before the listener and dismiss, so the dialog stays open. With showChek
                    // true: unticked gives only the toast; ticked calls the listener, then
                    // dismisses.
                    if(showChek && !checkbox.isChecked()){
                        ToastUtils.show(R.string.pl_check_suer);
                        return;
                    }
                    if(onEnsureClickedListener!=null){
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });
        RxView.clicks(btnCancel).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{
                    if(onCancelClickedListener!=null){
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    dismiss();
                });
        return view;
    }

    /**
     * Listeners are read only when a button is tapped, so they can be set any time before the tap;
     * each setter returns this for chaining.
     */
    public CtcOrderTypeDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public CtcOrderTypeDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener{
        void onEnsureClickedListener();
    }
    public interface OnCancelClickedListener{
        void onCancelClickedListener();
    }
}
