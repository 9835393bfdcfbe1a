/*
 * Shows a payment QR code image fetched from the server in a full-screen dialog, titled by payment
 * method. newInstance stores the method key and a file id in the arguments. onCreateView reads
 * them back, starts the image load and picks the title. The confirm button calls the optional
 * listener and then dismisses, while the close icon and touch_out_side dismiss without calling it.
 */
package com.gx.otc.mvp.ui.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.GlideManger;
import com.gx.otc.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class QrCodeDialog extends FullScreenDialogFragment {

    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_URL = "KEY_URL";
    private OnEnsureClickedListener onEnsureClickedListener;

    /**
     * qrCodeUrl ends up as the fileId query value, so it is an id appended to a fixed path rather
     * than a complete address.
     */
    public static QrCodeDialog newInstance(String type, String qrCodeUrl) {
        QrCodeDialog fragment = new QrCodeDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        args.putString(KEY_URL, qrCodeUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_otc_qrcode, container, false);
        // type must be present, because a null key would make the string switch below throw.
        String type = getArguments().getString(KEY_TYPE);
        String url = getArguments().getString(KEY_URL);
        ImageView ivQrcode = inflate.findViewById(R.id.iv_qrcode);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The empty listener makes layout_root consume taps on itself.
        inflate.findViewById(R.id.layout_root).setOnClickListener(v -> {
        });

        RadiusTextView btn_ensure = inflate.findViewById(R.id.btn_ensure);
        // throttleFirst lets only the first click per second through, so the listener cannot fire
        // twice from a double tap.
        RxView.clicks(btn_ensure).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (null != onEnsureClickedListener) {
                onEnsureClickedListener.onEnsureClickedListener();
            }
            dismiss();
        });

        // The address is built by concatenation, e.g. file id 42 gives BASE_URL +
        // "remote/public/getImageFile?fileId=42". Glide.with(this) ties the load to this
        // fragment's lifecycle.
        Glide.with(this)
                .load(Uri.parse(GlobalConstant.BASE_URL + "remote/public/getImageFile?fileId=" + url))
                .apply(GlideManger.OPTIONS_IMAGE)
                .into(ivQrcode);

        // Only alipay and wechat set a title, and any other key keeps the layout's default text.
        switch (type) {
            case "alipay":
                tvTitle.setText("支付宝二维码");
                break;
            case "wechat":
                tvTitle.setText("微信二维码");
                break;
        }
        return inflate;
    }

    /**
     * Returns this for chaining after newInstance. The field is read when the confirm button is
     * clicked.
     */
    public QrCodeDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        void onEnsureClickedListener();
    }
}
