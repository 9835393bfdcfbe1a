/*
 * Shows a hint dialog whose image, texts and buttons are chosen by an integer type stored in the
 * fragment arguments. The static factories pack the type, secondary text, title and cancelable
 * flag into a Bundle. onCreateView reads them back, wires throttled click handlers and fills the
 * views for that type. Callers attach listeners through chained setters; the ensure and cancel
 * buttons call their listener and then dismiss, and onDismiss forwards to its own listener before
 * the base class. The cancelable flag is copied into a field during onCreateView and handed to the
 * base class through setCancelableAttr.
 */
package com.gx.trade.mvp.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

/**
 * Describe:通用提示dialog
 */
public class CommonHintDialog extends FullScreenDialogFragment {

    /**
     * Source-retention constraint, so lint flags any int passed as a type that is not one of the
     * ten constants below; it has no effect at run time.
     */
    @IntDef({TYPE_REAL_USER_REJECT,TYPE_REAL_USER_NAME_HINT,TYPE_CONTRACT,TYPE_BIND_MAIL_HINT
            ,TYPE_FORGET_PWD_SUCC,TYPE_CHANGE_PWD_SUCC,TYPE_CLOSE_VERIFY_SUCC,TYPE_OPEN_VERIFY_SUCC
            ,TYPE_NO_NET_HINT,TYPE_REOPEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{
    }
    public final static int TYPE_REAL_USER_REJECT = 1;
    public final static int TYPE_REAL_USER_NAME_HINT = 2;
    public final static int TYPE_CONTRACT = 3;
    public final static int TYPE_BIND_MAIL_HINT = 4;
    public final static int TYPE_FORGET_PWD_SUCC = 5;
    public final static int TYPE_CHANGE_PWD_SUCC = 6;
    public final static int TYPE_CLOSE_VERIFY_SUCC = 7;
    public final static int TYPE_OPEN_VERIFY_SUCC = 8;
    public final static int TYPE_NO_NET_HINT = 9;
    public final static int TYPE_REOPEN = 10;
    /**
     * Bundle keys shared by newInstance and onCreateView; the title key is written and read as the
     * literal "KEY_TITLE", so both of those places must change together.
     */
    private final static String KEY_TYPE = "KEY_TYPE";
    private final static String KEY_CANCELABLE = "KEY_CANCELABLE";
    private final static String KEY_CONTENT_SECONDARY = "KEY_CONTENT_SECONDARY";
    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;
    private OnDismissListener onDismissListener;
    /**
     * Stays false, the Java default, until onCreateView copies it from the arguments, so
     * setCancelableAttr returns false if the base class asks before the view is built.
     */
    private boolean cancelable;


    /**
     * Cancelable by default and equivalent to newInstance(type, secondary, "", true), so the types
     * that show the title get an empty headline.
     */
    public static CommonHintDialog newInstance(@Type int type,String contentSecondary){
        return newInstance(type,contentSecondary,true);
    }

    public static CommonHintDialog newInstance(@Type int type,String contentSecondary,boolean cancelable){
        return newInstance(type,contentSecondary,"",cancelable);
    }
    /**
     * Only the type, strings and flag go into the arguments; listeners stay in fields outside the
     * Bundle, so a fragment the system recreates from its arguments has no listeners until they
     * are set again.
     */
    public static CommonHintDialog newInstance(@Type int type,String contentSecondary,String title,boolean cancelable){
        CommonHintDialog fragment = new CommonHintDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE,type);
        args.putString(KEY_CONTENT_SECONDARY,contentSecondary);
        args.putString("KEY_TITLE",title);
        args.putBoolean(KEY_CANCELABLE,cancelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gx_common, container,false);
        // A missing type falls back to TYPE_REAL_USER_REJECT, so a fragment built without the
        // factories still renders the reject layout.
        @Type int type = getArguments().getInt(KEY_TYPE,TYPE_REAL_USER_REJECT);

        cancelable = getArguments().getBoolean(KEY_CANCELABLE,true);
        String secondary = getArguments().getString(KEY_CONTENT_SECONDARY);
        ImageView image = view.findViewById(R.id.image);
        TextView hint = view.findViewById(R.id.hint);
        TextView hintSecondary = view.findViewById(R.id.hint_secondary);

        RadiusTextView cancel = view.findViewById(R.id.btn_cancel);
        RadiusTextView ensure = view.findViewById(R.id.btn_ensure);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        // throttleFirst passes the first tap and drops any further taps for one second, e.g. taps
        // at 0 ms and 400 ms dismiss only once; the close icon calls no listener.
        RxView.clicks(ivClose).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o)->{
                    dismiss();
                });
        RxView.clicks(cancel).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{
                    // The listener runs before dismiss; when none is set, the button just closes
                    // the dialog.
                    if(onCancelClickedListener!=null){
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    dismiss();
                });
        RxView.clicks(ensure).throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(o->{
                    if(onEnsureClickedListener!=null){
                        onEnsureClickedListener.onEnsureClickedListener();
                    }
                    dismiss();
                });
        // No default branch: every Type constant has a case, and any other int leaves the layout's
        // own texts and images. Only TYPE_CONTRACT, TYPE_REAL_USER_NAME_HINT and TYPE_NO_NET_HINT
        // keep the cancel button, and only TYPE_BIND_MAIL_HINT makes the close icon visible.
        switch (type) {
            case TYPE_CONTRACT:
                image.setImageResource(R.drawable.ic_gx_shiming);
                hint.setText(R.string.contact_us);
                hintSecondary.setText(secondary);
                // The one-argument setTextSize is in sp units, and getActivity() supplies the
                // context for the colour lookup while the fragment is attached.
                hintSecondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_1));
                hintSecondary.setTextSize(14);
                cancel.setText(R.string.cancel);
                ensure.setText(getString(R.string.open_immediately));
                break;
            case TYPE_REAL_USER_REJECT:
                image.setImageResource(R.drawable.ic_real_user_reject);
                hint.setText(getString(R.string.audit_reject));
                hintSecondary.setText(secondary);
                cancel.setVisibility(View.GONE);
                ensure.setText(getString(R.string.ok));
                break;
            case TYPE_REAL_USER_NAME_HINT:
                image.setImageResource(R.drawable.ic_gx_shiming);
                hint.setText(getString(R.string.ensure_real_hint));
                hintSecondary.setText(secondary);
                hintSecondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_1));
                hintSecondary.setTextSize(14);
                cancel.setText(getString(R.string.ensure_again));
                ensure.setText(getString(R.string.ensured));
                break;
            case TYPE_BIND_MAIL_HINT:
                image.setImageResource(R.drawable.ic_gx_tc_bdyx);
                hint.setText(getString(R.string.bind_email_pls));
                hintSecondary.setText(secondary);
                hintSecondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_1));
                hintSecondary.setTextSize(12);
                cancel.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                ensure.setText(getString(R.string.goto_bind_email));
                break;
            // Four success types share one layout; their headline comes from KEY_TITLE, so only
            // the four-argument factory can fill it, and the single button is labelled for logging
            // in again.
            case TYPE_CHANGE_PWD_SUCC:
            case TYPE_CLOSE_VERIFY_SUCC:
            case TYPE_OPEN_VERIFY_SUCC:
            case TYPE_FORGET_PWD_SUCC:
                image.setImageResource(R.drawable.ic_gx_tc_xgcg);
                hint.setText(getArguments().getString("KEY_TITLE"));
                hintSecondary.setText(secondary);
                hintSecondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_1));
                hintSecondary.setTextSize(13);
                cancel.setVisibility(View.GONE);
                ensure.setText(getString(R.string.re_login));
                break;
            case TYPE_NO_NET_HINT:
                image.setImageResource(R.drawable.ic_common_no_net);
                hint.setText(getString(R.string.network_is_disable));
                hintSecondary.setText(secondary);
                cancel.setText(R.string.cancel);
                ensure.setText(getString(R.string.setting_title));
                break;
            // Same look as the success group, but the only button acknowledges the message instead
            // of asking to log in again.
            case TYPE_REOPEN:
                image.setImageResource(R.drawable.ic_gx_tc_xgcg);
                hint.setText(getArguments().getString("KEY_TITLE"));
                hintSecondary.setText(secondary);
                hintSecondary.setTextColor(ContextCompat.getColor(getActivity(), R.color.white_color_assist_1));
                hintSecondary.setTextSize(13);
                cancel.setVisibility(View.GONE);
                ensure.setText(getString(R.string.i_see));
                break;
        }
        return view;
    }

    @Override
    protected boolean setCancelableAttr() {
        return this.cancelable;
    }

    /**
     * Setters return this, so
     * newInstance(...).setOnEnsureClickedListener(...).setOnDismissListener(...) builds and
     * configures the dialog in one expression; a later call replaces the earlier listener.
     */
    public CommonHintDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public CommonHintDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(onDismissListener!=null){
            onDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    public CommonHintDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public interface OnDismissListener{
        void onDismiss(DialogInterface dialog);
    }
    public interface OnEnsureClickedListener{
        void onEnsureClickedListener();
    }
    public interface OnCancelClickedListener{
        void onCancelClickedListener();
    }
}
