/*
 * Shows an ad application screen. Its confirm button builds the application page URL, using the
 * user's name and current language, and posts it with a title on the EventBus under the
 * GOTO_WEBVIEW tag for a subscriber to open.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.constants.GlobalConstant;
import com.gx.core.model.UserCertification;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.LanguageUtil;
import com.gx.ctc.R;
import com.gx.router.Router;
import com.gyf.immersionbar.ImmersionBar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.MessageFormat;
import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class AdApplyActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump first, then applies MultiLanguageUtil's language
        // setting to the wrapped context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    public static void start(Context context) {
        Router.newIntent(context)
                .to(AdApplyActivity.class)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_apply);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        ViewHelper.initTitleBar(getString(R.string.ad_apply), this);
        findViewById(R.id.btn_ensure).setOnClickListener(v -> {
            gotoApplyAdver();
        });
    }

    private void gotoApplyAdver() {
        UserCertification userCert = C2cManager.getInstance().getUserCertification();
        // Joins last name and first name in that order with no separator, so "A" and "B" give
        // "AB".
        String name = MessageFormat.format("{0}{1}", userCert.getLastName(), userCert.getFirstName());
        HashMap<String, Object> params = new HashMap<>();
        // The name is URL-encoded with '@' left as is. The path is appended straight after
        // BASE_URL, so the base URL must end with a slash to form a valid path.
        params.put("KEY_URL", MessageFormat.format("{0}rebate/adApply.html?header=false&lang={1}&name={2}",
                GlobalConstant.BASE_URL, LanguageUtil.getLang(), Uri.encode(name, "@")));
        params.put("KEY_TITLE",getString(R.string.ad_apply));
        EventBus.getDefault().post(params, "GOTO_WEBVIEW");
    }
}
