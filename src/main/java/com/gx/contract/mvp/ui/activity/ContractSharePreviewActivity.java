/*
 * Builds a shareable poster for one contract position passed in the intent. It fills in prices,
 * profit percentage, side and a message, and loads a background and a face icon chosen by the sign
 * of the profit. When the presenter returns an invite code, a QR code is drawn into a separately
 * inflated bottom strip and the share and save buttons are wired up. Saving renders the poster
 * layout and that strip into one bitmap, writes it to a file named by order id, and records the
 * path in preferences under the same key.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerContractSharePreviewComponent;
import com.gx.contract.di.module.ContractSharePreviewModule;
import com.gx.contract.mvp.contract.ContractSharePreviewContract;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.contract.mvp.model.bean.InviteCodeResp;
import com.gx.contract.mvp.presenter.ContractSharePreviewPresenter;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.GlideManger;
import com.gx.core.utils.IntentUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.LanguageUtil;
import com.gx.core.utils.SymbolConfig;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.router.Router;
import com.gx.zxing.QRCodeUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.utils.bitmap.BitmapUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.bralevo.mmkv.SharedPref;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;

public class ContractSharePreviewActivity extends BaseActivity<ContractSharePreviewPresenter> implements ContractSharePreviewContract.View {
    private PercentRelativeLayout inviteLayout;
    private ImageView imgQrcode;
    private ContractPositionListBean bean;
    private ImageView ivBgShare;
    private RadiusTextView tvShareImmediately, tvSavePoster;
    /**
     * This view is inflated but never attached to the window. It is measured and laid out by hand
     * in getBottomBitmap each time a poster is saved.
     */
    private View inflate;
    private ImageView ivAvatarShare;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerContractSharePreviewComponent
                .builder()
                .appComponent(appComponent)
                .contractSharePreviewModule(new ContractSharePreviewModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_contract_share_preview;
    }

    /**
     * A type of 1 shows the current price with the "current price" label. Any other value shows
     * the close price with the close-price label.
     */
    public static void start(Context context, ContractPositionListBean bean, int type) {
        Router.newIntent(context)
                .to(ContractSharePreviewActivity.class)
                .putParcelable("KEY_CONTRACT_BEAN_ITEM", bean)
                .putInt("KEY_TYPE", type)
                .launch();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Hides both the status bar and the navigation bar.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)//隐藏状态栏和底部导航栏
                .init();
        bean = getIntent().getParcelableExtra("KEY_CONTRACT_BEAN_ITEM");
        // The config gives the number of price decimals. It is looked up by both the symbol and
        // the assure asset of the position.
        ContractPairConfBean configBean = ContractConfigManager.getInstance().getContractBySymbol(bean.getSymbol(), bean.getAssureAsset());
        // Falls back to 1, the current-price mode, when no type was passed.
        int type = getIntent().getIntExtra("KEY_TYPE", 1);
        tvShareImmediately = findViewById(R.id.tv_share_immediately);
        tvSavePoster = findViewById(R.id.tv_save_poster);
        ImageView ivBack = findViewById(R.id.ivBack);
        RelativeLayout.LayoutParams paramsBack = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        // Moves the back button down by the status-bar height.
        paramsBack.topMargin = DeviceUtils.getStatuBarHeight(this);
        ivBack.setLayoutParams(paramsBack);
        ivBack.setOnClickListener(v -> finish());

        inviteLayout = findViewById(R.id.layout_invite);
        ViewGroup.LayoutParams params = inviteLayout.getLayoutParams();
        // Keeps the poster at a 720:1280 aspect ratio. For example, a 1080-pixel-wide screen gives
        // a height of 1080 × 1280 / 720 = 1920.
        params.height = (int) (ArmsUtils.getScreenWidth(this) * 1280.0f / 720.0f);
        inviteLayout.setLayoutParams(params);

        // Inflated with no parent, so the root's XML layout params are not applied.
        // getBottomBitmap sets its size explicitly.
        inflate = LayoutInflater.from(this).inflate(R.layout.layout_share_preview_bottom, null, false);
        imgQrcode = inflate.findViewById(R.id.imgQrcode);
        ivBgShare = findViewById(R.id.ivBgShare);
        TextView tvPirce = findViewById(R.id.tvPirce);
        TextView tvPirceText = findViewById(R.id.tvPirceText);
        TextView tvPriceCurrent = findViewById(R.id.tvPriceCurrent);
        TextView tvOrderInfo = findViewById(R.id.tvOrderInfo);
        RadiusTextView tvOrderStatus = findViewById(R.id.tvOrderStatus);
        RadiusTextView tvPercent = findViewById(R.id.tvPercent);
        RadiusTextView tvPercentUnit = findViewById(R.id.tvPercentUnit);
        TextView tvAnnounce = findViewById(R.id.tvAnnounce);
        ivAvatarShare = findViewById(R.id.ivAvatarShare);
        BigDecimal price = type == 1 ? bean.getCurrentPrice() : bean.getClosePrice();
        // FLOOR drops the extra digits rather than rounding, e.g. 123.456 with 2 decimals shows
        // "$123.45". toPlainString avoids exponent notation.
        tvPriceCurrent.setText(MessageFormat.format("${0}", price.setScale(configBean.getPriceDecimal(), RoundingMode.FLOOR).toPlainString()));
        tvPirceText.setText(type == 1 ? getString(R.string.current_price) : getString(R.string.close_price_2));
        tvPirce.setText(MessageFormat.format("${0}", bean.getOpenPrice().setScale(configBean.getPriceDecimal(), RoundingMode.FLOOR).toPlainString()));
        // The profit ratio is a fraction scaled to a percentage, e.g. 0.1234 becomes 12.34. It
        // passes through float, so the digits can carry float rounding.
        tvPercent.setText(SymbolConfig.formatPercent(BigDecimal.valueOf(bean.getProfitRatio().floatValue() * 100), false));
        // Only a negative ratio counts as down. Zero gets the up colour and the laughing icon.
        boolean isDown = bean.getProfitRatio().floatValue() < 0;
        tvPercent.getDelegate().setSelected(isDown);
        tvPercent.getDelegate().setTextColor(ContextCompat.getColor(this, isDown ? R.color.down_color : R.color.green_color)).init();
        tvPercentUnit.getDelegate().setTextColor(ContextCompat.getColor(this, isDown ? R.color.down_color : R.color.green_color)).init();
        // Any side other than exactly "long" is labelled as short.
        tvOrderStatus.setText(bean.getBuySide().equals("long") ? R.string.long_seller : R.string.short_seller);
        tvOrderStatus.setSelected(bean.getBuySide().equals("long"));
        // Chinese gets one of six banded messages. Other languages get one of two English lines
        // chosen by the sign of the profit.
        tvAnnounce.setText(LanguageUtil.isZh() ? getAnnounceZh() : getAnnounceEn());
        tvOrderInfo.setText(bean.getSymbol().replace("_", "/"));
        // Loaded as a raw bitmap, not straight into the view, so setImage can crop it to the
        // poster ratio first.
        Glide.with(this).asBitmap().load(R.drawable.ic_contract_share_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                setImage(resource);
            }
        });
        Glide.with(this).asBitmap().load(isDown ? R.drawable.ic_contract_share_cry : R.drawable.ic_contract_share_laugh).apply(GlideManger.OPTIONS_IMAGE_CIRCLE).into(ivAvatarShare);
        // The share and save buttons have no click listeners until the invite-code callback below
        // runs.
        mPresenter.getInviteCode();
    }

    /**
     * Renders a detached view into a bitmap. EXACTLY specs force the given width and height,
     * layout places the view at the origin, and the view is drawn onto a white ARGB_8888 canvas.
     */
    public Bitmap getBottomBitmap(View inflate, int width, int height) {
        //大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.EXACTLY);

        inflate.measure(measuredWidth, measuredHeight);

        inflate.layout(0, 0,
                inflate.getMeasuredWidth(),
                inflate.getMeasuredHeight());

        // getWidth and getHeight are only non-zero after the layout call above. Without it,
        // createBitmap would reject a zero size.
        Bitmap bitmap = Bitmap.createBitmap(inflate.getWidth(), inflate.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        // Fills the canvas white first, so transparent parts of the strip appear white in the
        // saved image.
        c.drawColor(Color.WHITE);

        inflate.draw(c);
        return bitmap;
    }

    /**
     * Fits the background to the 720:1280 poster ratio (0.5625). A bitmap relatively wider than
     * that is shown unchanged. Otherwise the top part is kept at height width × 1280 / 720. For
     * example, a 720×1600 bitmap (ratio 0.45) is cut to its top 1280 rows.
     */
    private void setImage(Bitmap bitmap) {
        int screenWidth = 720;
        int screenHeight = 1280;
        LogManage.e("setImage", "screenWidth " + screenWidth + " screenHeight " + screenHeight + " screenWidth/screenHeight" + 1f * screenWidth / screenHeight);
        LogManage.e("setImage", "bitmap.getWidth() " + bitmap.getWidth() + " bitmap.getHeight() " + bitmap.getHeight() + " bitmap.getWidth()/bitmap.getHeight()" + 1f * bitmap.getWidth() / bitmap.getHeight());
        if (1f * screenWidth / screenHeight < 1f * bitmap.getWidth() / bitmap.getHeight()) {
            ivBgShare.setImageBitmap(bitmap);
        } else {
            int cropHeight = (int) (1f * bitmap.getWidth() * screenHeight / screenWidth);
            LogManage.e("setImage", "cropHeight " + cropHeight);
            // Cropping starts at the top-left corner. cropHeight never exceeds the bitmap height
            // in this branch, because the ratio is at most 0.5625.
            ivBgShare.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), cropHeight, null, true));

        }
    }

    @Override
    public void getInviteCode(InviteCodeResp data) {
        // Builds the register-page link from the base URL, with the invite code and the current
        // language as query parameters.
        String link = MessageFormat.format("{0}rebate/register.html?code={1}&lang={2}", GlobalConstant.BASE_URL, data.getCode(), LanguageUtil.getLang());
        // The QR code is drawn at a 66dp square size.
        imgQrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(link, ArmsUtils.dip2px(this, 66)));
        tvShareImmediately.setOnClickListener(v -> {
            // Every tap renders and saves the poster again. The returned absolute path is parsed
            // into the Uri passed to the share intent.
            String filePath = doSavePhoto();
            IntentUtils.shareLinkWithImage(this, "", Uri.parse(filePath));
        });
        tvSavePoster.setOnClickListener(v -> {
            doSavePhoto();
            ToastUtils.show(getString(R.string.post_image_save_success));
        });
    }

    /**
     * Snapshots the poster layout, renders the bottom strip at screen width × 75dp, and combines
     * the two with addWatermark. The result is saved under the order id and media-scanned so it
     * shows up in the gallery.
     */
    private String doSavePhoto() {
        String key = bean.getOrderId();
        Bitmap bitmapFromView = BitmapUtils.createBitmapFromView(inviteLayout);
        Bitmap bottomBitmap = getBottomBitmap(inflate, ArmsUtils.getScreenWidth(this), ArmsUtils.dip2px(this, 75));
        BitmapUtils.addWatermark(bottomBitmap, bitmapFromView, bitmapFromView.getWidth(), 0, 0, true);
        File file = Kits.File.savePhoto(key, bitmapFromView);
        Kits.File.flushMedia(this, file);
        String filePath = file.getAbsolutePath();
        // The order id serves as both the file key and the preference key, so a later save for the
        // same order replaces the stored path.
        SharedPref.putString(key, filePath);
        return filePath;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Closes the shared loading dialog whenever the activity restarts after being stopped.
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    private String getAnnounceEn() {
        // stripTrailingZeros does not change the value. A percentage of zero or above gives the
        // first line.
        if (bean.getProfitRatio().multiply(new BigDecimal("100")).stripTrailingZeros().floatValue() >= 0) {
            return "Boom！Boom！Boom！";
        } else {
            return "To trade or not to trade,\nthat's a question！";
        }
    }

    private String getAnnounceZh() {
        // Bands: above 200, above 50, above 0, down to −10, down to −50, down to −100. Zero falls
        // into the −10 band. A ratio of 0.75 gives 75 and picks the 50 message. Anything below
        // −100 yields an empty announcement.
        float percent = bean.getProfitRatio().multiply(new BigDecimal("100")).stripTrailingZeros().floatValue();
        if (percent > 200) {
            return getString(R.string.percent_announced_200);
        } else if (percent > 50) {
            return getString(R.string.percent_announced_50);
        } else if (percent > 0) {
            return getString(R.string.percent_announced_0);
        } else if (percent >= -10) {
            return getString(R.string.percent_announced_10);
        } else if (percent >= -50) {
            return getString(R.string.percent_announced_fu50);
        } else if (percent >= -100) {
            return getString(R.string.percent_announced_fu100);
        }
        return "";
    }
}
