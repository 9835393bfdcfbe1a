package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.BannerBean;
import com.gx.core.utils.ACache;

import java.util.List;

/**
 * Splash ad: shows the first ad cached under ACache "KEY_AD" (see BootInitIntentService) for a
 * few seconds with a skip button. Opened from the splash (source "KEY_SOURCE_SPLASH") it then goes
 * on to MainActivity, and a tap on the ad opens MainActivity with the ad's target url; opened on
 * screen unlock (InjectSplashGlobally, no source) it just closes.
 */
public class AdActivity extends Activity {
    private static final String KEY_SOURCE = "KEY_SOURCE";
    private static final String SOURCE_SPLASH = "KEY_SOURCE_SPLASH";
    private static final int SHOW_SECONDS = 3;

    private CountDownTimer timer;
    private boolean left;

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, AdActivity.class).putExtra(KEY_SOURCE, source);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BannerBean ad = cachedAd();
        if (ad == null) {
            leave(null);
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(this);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x66000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad, pad * 4, pad * 2, pad);
        root.addView(skip, skipParams);
        setContentView(root);

        Glide.with(this).load(GlobalConstant.BASE_URL + ad.getBannerPath()).into(image);
        image.setOnClickListener(v -> leave(ad.getTargetUrl()));
        skip.setOnClickListener(v -> leave(null));
        timer = new CountDownTimer(SHOW_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                skip.setText((millisUntilFinished + 999) / 1000 + "s  ×");
            }

            @Override
            public void onFinish() {
                leave(null);
            }
        }.start();
    }

    /**
     * The first cached ad, or null when there is none or the entry cannot be read.
     */
    private BannerBean cachedAd() {
        String json = ACache.get(this).getAsString("KEY_AD");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<BannerBean> ads = new Gson().fromJson(json, new TypeToken<List<BannerBean>>() {
            }.getType());
            return ads == null || ads.isEmpty() ? null : ads.get(0);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Runs once: from the splash it opens MainActivity (with the ad url when one was tapped).
     */
    private void leave(String url) {
        if (left) {
            return;
        }
        left = true;
        if (SOURCE_SPLASH.equals(getIntent().getStringExtra(KEY_SOURCE))) {
            if (TextUtils.isEmpty(url)) {
                MainActivity.start(this);
            } else {
                MainActivity.start(this, url);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
