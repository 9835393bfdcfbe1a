/*
 * Full-screen invite poster screen. It hides the system bars, loads a background image whose path
 * is stored per user, and fits that image to the screen in setImage. Both file paths come from
 * SharedPref under MD5 keys built from the logged-in user name. The share button hands the stored
 * share image to the system share flow. Opening another app shows a loading dialog, and onRestart
 * closes it when the user comes back.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.core.support.base.activity.I18nActivityArms;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.Codec;
import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.IntentUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LoginManager;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.bralevo.mmkv.SharedPref;

public class InviteActivity extends I18nActivityArms {
    public static void start(Context context) {
        Router.newIntent(context)
                .to(InviteActivity.class)
                .launch();
    }

    private ImageView imgInviteBg;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

        RelativeLayout headRightLayout = findViewById(R.id.head_rl);
        ImageView mHeadBack = findViewById(R.id.head_back);
        TextView tvShareImmediately = findViewById(R.id.tv_share_immediately);
        TextView tvShareWechat = findViewById(R.id.tv_share_wechat);
        TextView tvSavePoster = findViewById(R.id.tv_save_poster);
        imgInviteBg = findViewById(R.id.img_invite_bg);
        headRightLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        // The header's top margin is set to the status bar height so the header sits below the
        // area the hidden bar used.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headRightLayout.getLayoutParams();
        layoutParams.topMargin = DeviceUtils.getStatuBarHeight(this);
        headRightLayout.setLayoutParams(layoutParams);

        mHeadBack.setVisibility(View.VISIBLE);
        mHeadBack.setImageDrawable(DrawableUtil.getResId(R.drawable.ic_back));
        mHeadBack.setOnClickListener(v -> finish());

        // Both paths are read once here. The background key is the MD5 of the user name, and the
        // share key is the MD5 of the user name plus "_share". The click lambdas capture these
        // values, so later changes in SharedPref are not seen until the screen is rebuilt.
        String userName = LoginManager.getInstance().getUserInfoResp().getUserName();
        String fileBackground = SharedPref.getString(Codec.MD5.getStringMD5(userName));
        String filePath = SharedPref.getString(Codec.MD5.getStringMD5(userName + "_share"));

        tvShareImmediately.setOnClickListener(v -> {
            // If no file exists at the stored share path, the click does nothing.
            if (Kits.File.isFileExist(filePath)) {
                IntentUtils.shareLinkWithImage(this, "", Uri.parse(filePath));
            }
        });

        tvShareWechat.setOnClickListener(v -> {
            // The dialog stays up while the other app is in front, and onRestart closes it on
            // return.
            DialogLoading.getInstance().showDialog(this);
            IntentUtils.openApp(this, "微信");
        });

        tvSavePoster.setOnClickListener(v -> {
            ToastUtils.show(getString(R.string.post_image_save_success));
        });


        // decodeFile returns null for a missing or undecodable file, and in that case the image
        // view keeps its layout content.
        result = BitmapFactory.decodeFile(fileBackground);
        if (result != null) {
            setImage(result);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        DialogLoading.getInstance().closeDialog();
    }

    /**
     * Holds the decoded background, and setImage reads its height when clamping the crop.
     */
    private Bitmap result;

    private void setImage(Bitmap result) {
        int[] realScreenSize = DeviceUtils.getRealScreenSize(this);
        int screenWidth = realScreenSize[0];
        int screenHeight = realScreenSize[1];
        LogManage.e("setImage", "screenWidth " + screenWidth + " screenHeight " + screenHeight + " screenWidth/screenHeight" + (screenWidth * 1f / screenHeight));
        LogManage.e("setImage", "bitmap.getWidth() " + result.getWidth() + " bitmap.getHeight() " + result.getHeight() + " bitmap.getWidth()/bitmap.getHeight()" + (result.getWidth() * 1f / result.getHeight()));
        // Both ratios use int division, so each keeps only the whole-number part. For example,
        // 1080/2340 gives 0 and a 1080x1920 bitmap gives 1080/1920 = 0, so this compares 0 < 0 and
        // takes the crop branch.
        if (screenWidth / screenHeight < result.getWidth() / result.getHeight()) {
            imgInviteBg.setImageBitmap(result);
        } else {
            // The crop keeps the screen's aspect at the bitmap's width. A 1080-wide bitmap on a
            // 1080x2340 screen gives 2340, which is clamped to the bitmap height, so a 1920-high
            // bitmap is kept whole from the top.
            int cropHeight = (int) (result.getWidth() * screenHeight * 1f / screenWidth);
            LogManage.e("setImage", "cropHeight $cropHeight");
            imgInviteBg.setImageBitmap(Bitmap.createBitmap(result, 0, 0, result.getWidth(), Math.min(cropHeight, this.result.getHeight()), null, true));
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }
}
