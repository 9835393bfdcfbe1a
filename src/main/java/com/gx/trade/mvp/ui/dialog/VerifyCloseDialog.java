/*
 * Shows a full-screen verification dialog that collects a login password and a verification code,
 * in one of two modes set by the integer given to newInstance. Value 101 makes the operate button
 * paste a code from the clipboard; any other value makes it a send-code button that calls the mail
 * listener. Callers attach listeners through the chaining setters, which return the dialog. The
 * ensure button passes both field texts to the ensure listener and then dismisses, and it is
 * enabled only while both fields are non-empty. setTimerButtonStatus records the send time on the
 * operate button, so it only works after onCreateView has assigned tvOperate.
 */
package com.gx.trade.mvp.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.clipboard.ClipboardManagerCompat;
import com.gx.trade.R;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bralevo.verifybutton.VerifyCodeButton;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class VerifyCloseDialog extends FullScreenDialogFragment {

    /**
     * The same key is used by setKeyAndInitState and recordLastGetVerifiCodeTime, so both calls
     * refer to one record kept for this button.
     */
    public static final String KEY_SEND_PHONE_CLOSE="KEY_SEND_PHONE_CLOSE";
    private OnEnsureClickedListener onEnsureClickedListener;
    private OnCancelClickedListener onCancelClickedListener;
    private OnMailClickedListener onMailClickedListener;
    private OnDismissListener onDismissListener;
    /**
     * Assigned only in onCreateView. setTimerButtonStatus dereferences it, so calling that method
     * before the view exists throws a NullPointerException.
     */
    private VerifyCodeButton tvOperate;

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String loginPassword, String verifyCode);
    }

    public interface OnCancelClickedListener {
        void onCancelClickedListener();
    }

    public interface OnMailClickedListener {
        void onMailClickedListener();
    }

    public interface OnDismissListener {
        void onDismiss(DialogInterface dialog);
    }


    /**
     * The type is read back in onCreateView: 101 selects the clipboard mode, and every other value
     * selects the send-code mode.
     */
    public static VerifyCloseDialog newInstance(int type) {
        VerifyCloseDialog instance = new VerifyCloseDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_TYPE", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_verify_close, container, false);
        // 101: Google verification, otherwise phone verification
        int verifyType = getArguments().getInt("KEY_TYPE", 101);
        EditText loginPasswordEt = root.findViewById(R.id.loginPasswordEt);
        ImageView showIv = root.findViewById(R.id.loginPasswordShowIv);
        // Any transformation method other than the HideReturnsTransformationMethod singleton
        // counts as hidden, so a tap on a hidden field reveals the text and swaps in the matching
        // icon.
        showIv.setOnClickListener(v -> {
            //切换是否可见密码
            if (loginPasswordEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                showIv.setImageResource(R.drawable.icon_pwd_hide);
                loginPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                loginPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showIv.setImageResource(R.drawable.icon_pwd_show);
            }
            // Moves the cursor to the end of the text after the switch, so further typing appends.
            loginPasswordEt.setSelection(loginPasswordEt.getText().length());
        });
        TextView tvTitle = root.findViewById(R.id.tvTitle);
        TextView verify_desc = root.findViewById(R.id.verify_desc);
        TextView verifyCodeText = root.findViewById(R.id.verifyCodeText);
        EditText verifyCodeEt = root.findViewById(R.id.verifyCodeEt);
        tvOperate = root.findViewById(R.id.tv_operate);

        if (verifyType == 101) {
            verify_desc.setText(getString(R.string.google_verify_desc));
            tvTitle.setText(MessageFormat.format("{0}{1}", getString(R.string.google_name),getString(R.string.safe_verify)));
            verifyCodeText.setText(getString(R.string.google_verify_tag));
            verifyCodeEt.setHint(R.string.please_input_google_code);
            tvOperate.setText(getString(R.string.paste));

            //粘贴
            RxView.clicks(tvOperate)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        tvOperate.setTextColor(ResUtil.getColor(R.color.blue_color));
                        tvOperate.setBackground(DrawableUtil.getResId(R.drawable.send_identify_code_dialog_2));
                        CharSequence clipData = ClipboardManagerCompat.create(getActivity()).getText();

                        // Clipboard text is accepted only if it is non-empty and all digits. For
                        // example, "123456" fills the field, while "12 34" or "abc" shows a toast
                        // and leaves the field unchanged.
                        if (TextUtils.isEmpty(clipData) || !TextUtils.isDigitsOnly(clipData)) {
                            ToastUtils.show(R.string.copy_google_verify_pls);
                        } else{
                            verifyCodeEt.setText(clipData);
                        }
                    });
        } else {
            verify_desc.setText(getString(R.string.phone_verify_desc));
            tvTitle.setText(MessageFormat.format("{0}{1}", getString(R.string.phone_name),getString(R.string.safe_verify)));
            verifyCodeEt.setHint(R.string.please_input_phone_code);
            verifyCodeText.setText(getString(R.string.phone_verify_tag));
            tvOperate.setText(R.string.send);
            // Binds the button to KEY_SEND_PHONE_CLOSE, the same key that setTimerButtonStatus
            // later records under.
            tvOperate.setKeyAndInitState(KEY_SEND_PHONE_CLOSE);

            RxView.clicks(tvOperate)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // With no listener attached, a click does nothing at all; the restyling
                        // and the send request happen only together.
                        if (onMailClickedListener != null) {
                            //如果点击成功，当成功收到通知后再设置定时，否则什么都不做
                            tvOperate.setTextColor(ResUtil.getColor(R.color.blue_color));
                            tvOperate.setBackground(DrawableUtil.getResId(R.drawable.send_identify_code_dialog_2));
                            onMailClickedListener.onMailClickedListener();
                        }
                    });
        }

        ImageView cancel = root.findViewById(R.id.btn_cancel);
        RadiusTextView ensure = root.findViewById(R.id.btn_ensure);
        RxView.clicks(cancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onCancelClickedListener != null) {
                        onCancelClickedListener.onCancelClickedListener();
                    }
                    // The dialog dismisses after the callback whether or not a cancel listener is
                    // set.
                    this.dismiss();
                });

        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (onEnsureClickedListener != null) {
                        // Both texts are read when the button is clicked. The combineLatest below
                        // keeps the button disabled unless both are non-empty.
                        onEnsureClickedListener.onEnsureClickedListener(Kits.Text.getText(loginPasswordEt),
                                Kits.Text.getText(verifyCodeEt));
                    }
                    this.dismiss();
                });

        InitialValueObservable<CharSequence> observableLoginPassword = RxTextView.textChanges(loginPasswordEt);
        InitialValueObservable<CharSequence> observableVerifyCode = RxTextView.textChanges(verifyCodeEt);

        // textChanges emits each field's current text on subscription, so this runs at once and
        // sets the starting enabled state. It then re-evaluates on every edit to either field. For
        // example, a password with an empty code gives false and disables ensure.
        Observable.combineLatest(observableLoginPassword, observableVerifyCode, (loginPassword, verifyCode) ->
                !Kits.Empty.check(loginPassword) && !Kits.Empty.check(verifyCode))
                .subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(Boolean verify) {
                        ensure.setEnabled(verify);
                    }
                });
        return root;
    }

    public VerifyCloseDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public VerifyCloseDialog setOnCancelClickedListener(OnCancelClickedListener onCancelClickedListener) {
        this.onCancelClickedListener = onCancelClickedListener;
        return this;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs before the superclass handles the dismissal.
        if(onDismissListener!=null)
            onDismissListener.onDismiss(dialog);
        super.onDismiss(dialog);
    }

    public VerifyCloseDialog setOnSendMailClickedListener(OnMailClickedListener onMailClickedListener) {
        this.onMailClickedListener = onMailClickedListener;
        return this;
    }

    public VerifyCloseDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Records the send time under KEY_SEND_PHONE_CLOSE on the button created in onCreateView.
     */
    public void setTimerButtonStatus(){
        tvOperate.recordLastGetVerifiCodeTime(KEY_SEND_PHONE_CLOSE);
    }
}
