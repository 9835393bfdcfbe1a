/*
 * Asks for a six-character asset password and checks it with the server before confirming. Text
 * changes enable the confirm button by length and hide any earlier error. Confirm hides the
 * keyboard and sends the text through CtcService.checkAssetPassword. A true answer passes the
 * password to the optional listener and dismisses the dialog; a false answer shows the error label
 * and keeps the dialog open.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.os.Bundle;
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
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.ctc.R;
import com.gx.ctc.app.api.CtcService;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 验证资产密码
 * @ClassName VerifyAssetDialog
 */
public class VerifyAssetDialog extends FullScreenDialogFragment {
    /**
     * Takes no parameters, but an empty arguments bundle is still attached.
     */
    public static VerifyAssetDialog newInstance() {
        VerifyAssetDialog fragment = new VerifyAssetDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    OnEnsureClickedListener onEnsureClickedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_verify_asset, container, false);
        EditText assetPasswordEt = inflate.findViewById(R.id.assetPasswordEt);
        ImageView showIv = inflate.findViewById(R.id.showIv);
        TextView tvErrorResult = inflate.findViewById(R.id.tvErrorResult);

        // The field's current transformation decides the state: the plain-text singleton means
        // visible, and anything else is treated as hidden. Afterwards the cursor is placed at the
        // end of the text, so typing continues after the last character.
        showIv.setOnClickListener(v -> {
            //判断密码当前是否以明文显示
            if (assetPasswordEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                showIv.setImageResource(R.drawable.icon_pwd_hide);
                assetPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                assetPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showIv.setImageResource(R.drawable.icon_pwd_show);
            }
            assetPasswordEt.setSelection(assetPasswordEt.getText().length());
        });

        RxView.clicks(inflate.findViewById(R.id.ivClose))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> dismiss());


        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);

        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    ////判断，密码是否是对的。
                    KeyboardUtil.hideKeyboard(assetPasswordEt);
                    String assetPassword = Kits.Text.getText(assetPasswordEt);
                    // Request errors go to the app's shared RxErrorHandler through
                    // ErrorHandleSubscriber, so only onNext is handled here.
                    RxUtils.transform(ctcService.checkAssetPassword(assetPassword))
                            .subscribe(new ErrorHandleSubscriber<BaseResponse<Boolean>>(ComponentApplication.getRxErrorHandler()) {
                                @Override
                                public void onNext(BaseResponse<Boolean> t) {
                                    // Only a true answer reaches the listener, so the result flag
                                    // this dialog sends is always true, and the entered password
                                    // goes with it.
                                    if (t.getData()) {
                                        if (onEnsureClickedListener != null) {
                                            onEnsureClickedListener.onEnsureClickedListener(true,assetPassword);
                                        }
                                        dismiss();
                                    } else {
                                        // The label stays visible until the next text change hides
                                        // it.
                                        tvErrorResult.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                });

        // skipInitialValue ignores the text present at subscription, and debounce waits until 100
        // ms pass without a change. Results move to the main thread because debounce emits on
        // RxJava's computation scheduler by default.
        RxTextView.textChanges(assetPasswordEt)
                .skipInitialValue()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(t -> {
                    tvErrorResult.setVisibility(View.INVISIBLE);
                    // The button is enabled only at exactly six characters: for example, 5 or 7
                    // characters disable it. Its state before the first change comes from the
                    // layout.
                    ensure.setEnabled(!Kits.Empty.check(t) && t.length() == 6);
                });


        return inflate;
    }

    /**
     * Created together with the dialog instance, so it exists before the confirm handler uses it.
     */
    private CtcService ctcService = RetrofitFactory.getRetrofit(CtcService.class);




    /**
     * Returns this so the call can be chained after newInstance.
     */
    public VerifyAssetDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }


    /**
     * Receives the check result and the entered password.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(boolean result,String content);
    }


}
