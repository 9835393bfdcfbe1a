/*
 * Opens the settings menu through SettingsTest.openMenu, picks Chinese on the language screen, and
 * checks that the choice is stored, that the app starts MainActivity again, and that a newly built
 * language screen shows its title in Chinese. A Backend is started before the test and stopped
 * after it.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

import com.gx.server.Backend;
import com.gx.trade.R;
import com.pelnodor.languagelib.MultiLanguageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static com.gx.trade.mvp.ui.activity.Ui.contains;
import static com.gx.trade.mvp.ui.activity.Ui.follow;
import static com.gx.trade.mvp.ui.activity.Ui.root;
import static com.gx.trade.mvp.ui.activity.Ui.tapInDialog;
import static com.gx.trade.mvp.ui.activity.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app language (job 5), in a class of its own: the language store is set up once per process, on the
 * first application, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    @Test
    public void theChosenLanguageIsKeptAndTheScreensShowIt() throws Exception {
        AppCompatActivity host = SettingsTest.openMenu();
        tapInDialog(host, R.id.language);
        SelectLanguageActivity languages = follow(host, SelectLanguageActivity.class);
        tapRow(languages.findViewById(R.id.recycler_view), "中文");
        // Only the next started intent is checked; Robolectric does not build MainActivity from
        // it.
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zh", MultiLanguageUtil.getInstance().getLanguage());

        // The expected title is resolved in a copy of the configuration set to Chinese,
        // independent of the app's current locale; the assertNotEquals keeps the check from
        // passing on the English text.
        Configuration zh = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        zh.setLocale(Locale.CHINESE);
        String title = RuntimeEnvironment.getApplication().createConfigurationContext(zh).getString(R.string.language);
        assertNotEquals("Language", title);
        // A screen built after the choice must show the Chinese title, so the stored language
        // reaches new screens.
        SelectLanguageActivity again = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        assertTrue(contains(root(again), title));
    }
}
