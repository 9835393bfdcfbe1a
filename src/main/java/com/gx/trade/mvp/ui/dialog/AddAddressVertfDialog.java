/*
 * Full-screen dialog that collects a one-time code from the user: by SMS when the logged-in user
 * has SMS auth active, and by email otherwise. Only the matching input layout stays visible. Its
 * send button asks the user service to deliver a code, and on success it records the send time and
 * restyles itself. The confirm button passes the typed code and a channel number (102 for SMS, 103
 * for email) to the listener, then closes the dialog. If no listener is set when the user
 * confirms, the code is dropped.
 */
package com.gx.trade.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.gx.core.model.base.BaseResponse;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.font.NumberEditText;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.RetrofitFactory;
import com.gx.core.utils.RxUtils;
import com.gx.trade.GXApplication;
import com.gx.trade.R;
import com.gx.trade.app.api.UserService;
import com.jakewharton.rxbinding2.view.RxView;
import com.bralevo.verifybutton.VerifyCodeButton;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class AddAddressVertfDialog extends FullScreenDialogFragment {

    /**
     * The mail and phone keys are distinct so each channel's last send time is recorded under its
     * own name by its send button.
     */
    private static final String KEY_SEND_MAIL = "KEY_SEND_MAIL-5";
    private static final String KEY_SEND_PHONE = "KEY_SEND_PHONE-5";
    /**
     * Set through setOnEnsureClickedListener; it may stay null, in which case confirm only
     * dismisses.
     */
    private OnEnsureClickedListener onEnsureClickedListener;

    /**
     * The bundle is empty; onCreateView reads no arguments back.
     */
    public static AddAddressVertfDialog newInstance() {
        AddAddressVertfDialog fragment = new AddAddressVertfDialog();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_verify_address, container, false);

        // Channel code handed to the listener: 102 means the SMS field was used, 103 the email
        // field.
        int verifyType;

        ImageView backIv = inflate.findViewById(R.id.backIv);
        backIv.setOnClickListener(v -> dismiss());

        TextView verify_desc = inflate.findViewById(R.id.verify_desc);

        VerifyCodeButton mobileSendTv = inflate.findViewById(R.id.mobileSendTv);
        VerifyCodeButton emailSendTv = inflate.findViewById(R.id.emailSendTv);

        NumberEditText emailCodeEt = inflate.findViewById(R.id.emailCodeEt);
        NumberEditText mobileCodeEt = inflate.findViewById(R.id.mobileCodeEt);

        LinearLayout emailLayout = inflate.findViewById(R.id.emailLayout);
        LinearLayout mobileLayout = inflate.findViewById(R.id.mobileLayout);

        RadiusTextView ensure = inflate.findViewById(R.id.ensure);

        //sms or email
        if (LoginManager.getInstance().getUserInfoResp().isSmsAuthActive()) {
            // SMS is chosen from the user info held by LoginManager, so that info must already be
            // loaded when the view is built.
            verifyType = 102;
            emailLayout.setVisibility(View.GONE);
            verify_desc.setText(getString(R.string.phone_verify_desc));
            //点击 确认 动作
            final int finalVerifyType = verifyType;
            // throttleFirst lets only the first tap in each one-second window through, so a double
            // tap cannot report the code twice.
            RxView.clicks(ensure).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        if (onEnsureClickedListener != null) {
                            onEnsureClickedListener.onEnsureClickedListener(Kits.Text.getText(mobileCodeEt), finalVerifyType);
                        }
                        // Dismissal happens whether or not a listener is set.
                        dismiss();
                    });


            RxView.clicks(mobileSendTv).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // Errors go to the app's shared RxErrorHandler, so onNext runs only on a
                        // successful response and a failed send leaves the button unchanged.
                        RxUtils.transform(RetrofitFactory.getRetrofit(UserService.class)
                                .sendSmsVerificationCode()).subscribe(new ErrorHandleSubscriber<BaseResponse>(GXApplication.getRxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                // The send time is recorded under the phone key first, then the
                                // button is recoloured and given the sent-state background.
                                mobileSendTv.recordLastGetVerifiCodeTime(KEY_SEND_PHONE);
                                mobileSendTv.setTextColor(ResUtil.getColor(R.color.blue_color));
                                mobileSendTv.setBackground(DrawableUtil.getResId(R.drawable.send_identify_code_dialog_2));

                            }
                        });
                    });

        } else {
            // The email branch mirrors the SMS one, using the email field, the email send endpoint
            // and the mail key.
            verifyType = 103;
            mobileLayout.setVisibility(View.GONE);
            verify_desc.setText(getString(R.string.email_verify_desc));

            //点击 确认 动作
            final int finalVerifyType = verifyType;
            RxView.clicks(ensure).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        if (onEnsureClickedListener != null) {
                            onEnsureClickedListener.onEnsureClickedListener(Kits.Text.getText(emailCodeEt), finalVerifyType);
                        }
                        dismiss();
                    });

            RxView.clicks(emailSendTv).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        RxUtils.transform(RetrofitFactory.getRetrofit(UserService.class)
                                .sendEmailCode()).subscribe(new ErrorHandleSubscriber<BaseResponse>(GXApplication.getRxErrorHandler()) {
                            @Override
                            public void onNext(BaseResponse baseResponse) {
                                emailSendTv.recordLastGetVerifiCodeTime(KEY_SEND_MAIL);
                                emailSendTv.setTextColor(ResUtil.getColor(R.color.blue_color));
                                emailSendTv.setBackground(DrawableUtil.getResId(R.drawable.send_identify_code_dialog_2));
                            }
                        });
                    });

        }


        return inflate;
    }

    /**
     * Returns this so the caller can chain it after newInstance before showing the dialog.
     */
    public AddAddressVertfDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        /**
         * code is the text of the visible code field; verifyType is 102 or 103 as chosen in
         * onCreateView.
         */
        void onEnsureClickedListener(String code, int verifyType);
    }
}
