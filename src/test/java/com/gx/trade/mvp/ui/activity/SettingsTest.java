/*
 * Checks the mine menu, shown as a MineDialog on a bare AppCompatActivity. The up and down colour
 * choice is stored in SharedPref under COLOR_TYPE and read back when the menu opens again. Log out
 * clears the local token and the backend's record of it. Invite loads the referral page with the
 * signed-in token set as a cookie.
 */
package com.gx.trade.mvp.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.LoginManager;
import com.gx.server.Backend;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;
import com.gx.trade.mvp.ui.dialog.MineDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.gx.trade.mvp.ui.activity.Ui.contains;
import static com.gx.trade.mvp.ui.activity.Ui.dialogView;
import static com.gx.trade.mvp.ui.activity.Ui.follow;
import static com.gx.trade.mvp.ui.activity.Ui.root;
import static com.gx.trade.mvp.ui.activity.Ui.tap;
import static com.gx.trade.mvp.ui.activity.Ui.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" menu's settings, log out and invite page (jobs 5 and 9), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Assigned anew for each test in start and stopped in stop; the colour test never uses it.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The menu, as the home tab opens it over the main screen. */
    static AppCompatActivity openMenu() throws InterruptedException {
        // Any FragmentActivity can host the dialog, so a plain, fully set up AppCompatActivity
        // stands in for the main screen.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineDialog.newInstance().show(host.getSupportFragmentManager(), "mine");
        // The menu counts as open once its dialog view holds the logout entry; the wait is up to 5
        // s.
        assertTrue(Screens.runUntil(() -> dialogView(host, R.id.logout) != null, 5000));
        return host;
    }

    @Test
    public void theUpDownColoursAreSwapped() throws Exception {
        AppCompatActivity host = openMenu();
        assertTrue(contains(dialogView(host, R.id.upDownColor), str(R.string.select_green_red)));
        tapInDialog(host, R.id.colorLayout);
        ColorSelectActivity colours = follow(host, ColorSelectActivity.class);
        // The second colour option closes the screen at once and stores 1 under COLOR_TYPE.
        tap(root(colours), R.id.layoutColorType2);
        assertTrue(colours.isFinishing());
        assertEquals(1, SharedPref.getInt("COLOR_TYPE", 0));
        // A new menu is opened so the label is read again from the stored choice.
        host = openMenu();
        assertTrue(contains(dialogView(host, R.id.upDownColor), str(R.string.select_red_green)));
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        AppCompatActivity host = openMenu();
        tapInDialog(host, R.id.logout);
        // Tapping logout only asks for confirmation; btn_ensure confirms it.
        tapInDialog(host, R.id.btn_ensure);
        assertTrue(Screens.runUntil(() -> !LoginManager.getInstance().isLogin(), 10000));
        // The stored token is cleared to an empty string, not left in place.
        assertEquals("", SharedPref.getString("token", ""));
        // No token on the backend maps to this user any more.
        assertFalse(backend.tokens.containsValue(user));
    }

    @Test
    public void inviteOpensTheReferralPageAsTheSignedInUser() throws Exception {
        Session.signIn(backend, "user@x.com");
        // The token is read before the page opens, to compare it with the cookie later.
        String token = SharedPref.getString("token", "");
        AppCompatActivity host = openMenu();
        tapInDialog(host, R.id.layoutRebate);
        ReferralWebViewActivity invite = follow(host, ReferralWebViewActivity.class);
        // The expected address is built from the base_url resource with the English language
        // parameter.
        String url = str(R.string.base_url) + "rebate/index.html#/?lang=en";
        assertEquals(url, shadowOf((WebView) invite.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("token=" + token));
    }
}
