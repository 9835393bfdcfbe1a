/*
 * Status page for real-name verification. It shows an icon and message chosen by the status string
 * passed through start, under a title bar whose back button closes the page.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gyf.immersionbar.ImmersionBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RealUserStateActivity extends AppCompatActivity {
  private static final String KEY_STATUS = "KEY_STATUS";
  public static final String ALREADY = "KEY_REFUSE";
  public static final String VERIFYING = "KEY_VERIFYING";

  /**
   * status is stored under KEY_STATUS and is matched against ALREADY and VERIFYING in onCreate.
   */
  public static void start(Context context, String status) {
    Router.newIntent(context)
        .putString(KEY_STATUS, status)
        .to(RealUserStateActivity.class)
        .launch();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // ViewPump wraps the incoming context first, and the multi-language helper then wraps that
    // result.
    super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Context context = this;
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_already_real_user);
    TitleBarView mTitleBarView = ViewHelper.initTitleBar(getString(R.string.real_user_verify), this);
    mTitleBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color_mask));
    ImageView ivRealUser = findViewById(R.id.iv_real_user);
    TextView tvRealUser = findViewById(R.id.tv_real_user);
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .init();
    // The status extra must be present, because switching on a null String throws
    // NullPointerException. Values matching neither constant leave the layout's default image and
    // text in place.
    switch (getIntent().getStringExtra(KEY_STATUS)) {
      case ALREADY:
        ivRealUser.setImageResource(R.drawable.icon_real_already);
        tvRealUser.setText(R.string.already_real_username);
        break;
      case VERIFYING:
        ivRealUser.setImageResource(R.drawable.ic_read_verifing);
        tvRealUser.setText(R.string.ad_applying);
        break;
    }
    findViewById(R.id.head_back).setOnClickListener(view -> finish());
  }
}
