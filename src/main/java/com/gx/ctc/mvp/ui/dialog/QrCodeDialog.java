/*
 * Shows a titled QR image that Glide loads from a URL, and lets the user save it to the device.
 * The Glide callback stores the loaded bitmap in a field that the save button reads, so a tap
 * before loading finishes does nothing. The saved file's path is recorded under the MD5 of the
 * URL, and that same key stops the same URL from being saved twice.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.Codec;
import com.gx.core.utils.ImageUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ToastUtils;
import com.gx.ctc.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.bralevo.mmkv.SharedPref;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class QrCodeDialog extends FullScreenDialogFragment {
    /**
     * Title and image URL travel in the arguments and are read back in onCreateView.
     */
    public static QrCodeDialog newInstance(String title, String picUrl) {
        QrCodeDialog fragment = new QrCodeDialog();
        Bundle args = new Bundle();
        args.putString("KEY_TITLE", title);
        args.putString("KEY_URL", picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null until Glide delivers the bitmap; it is written on delivery and read by the save
     * handler.
     */
    private Bitmap resource;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_ctc_qrcode, container, false);
        final ImageView ivQrcode = inflate.findViewById(R.id.iv_qrcode);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);

        inflate.findViewById(R.id.touch_out_side).setOnClickListener(v -> dismiss());
        inflate.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // An empty listener makes the root consume taps on itself, so those taps do nothing.
        inflate.findViewById(R.id.layout_root).setOnClickListener(v -> {
        });
        RadiusTextView ensure = inflate.findViewById(R.id.btn_ensure);
        tvTitle.setText(getArguments().getString("KEY_TITLE"));
        String picUrl = getArguments().getString("KEY_URL");


        RxView.clicks(ensure)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    //保存二维码到相册，并保存到sp
                    if (resource == null) {
                        // The dialog stays open, so the user can tap again once the image arrives.
                        return;
                    }
                    // The URL's MD5 is both the saved file name and the preference key. If the key
                    // already exists, saving is skipped without a toast and the dialog just
                    // closes.
                    String stringMD5 = Codec.MD5.getStringMD5(picUrl);
                    if (!SharedPref.contains(stringMD5)) {
                        // The bitmap is compressed before writing, and the returned file's
                        // absolute path is the value stored under the key.
                        File file = Kits.File.savePhoto(stringMD5, ImageUtils.compressImage(resource));
                        SharedPref.putString(stringMD5, file.getAbsolutePath());
                        Kits.File.flushMedia(getActivity(), file);
                        ToastUtils.show(R.string.save_success);
                    }
                    dismiss();
                });

        // The memory cache is skipped, but the disk cache keeps both source and transformed data,
        // so reopening the same URL can be served from disk.
        Glide.with(this)
                .asBitmap()
                .load(Uri.parse(picUrl))
                .apply(RequestOptions.skipMemoryCacheOf(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivQrcode.setImageBitmap(resource);
                        QrCodeDialog.this.resource = resource;
                    }
                });

        return inflate;
    }
}
