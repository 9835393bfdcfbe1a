/*
 * Tests both actions of the web component. ACTION_OPEN_MAIN is called without a context, so the
 * application starts WebViewActivity; the test builds it from that intent and checks the title
 * text and the URL its WebView loaded. ACTION_FRAGMENT returns a WebFragment in the result data
 * under the same key. Once attached to a plain FragmentActivity, its WebView must load the URL.
 * Two recursive helpers search the view tree for the WebView and for visible texts.
 */
package com.gx.webview;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.gx.trade.Screens;
import com.gx.webview.mvp.ui.activity.WebViewActivity;
import com.gx.webview.mvp.ui.fragment.WebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "module_web": the web page screen and the web page fragment. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Only the URL recorded by Robolectric's WebView shadow is checked, not the page content.
     */
    private static final String URL = "http://127.0.0.1:18080/notice/welcome";

    @Test
    public void openMainShowsThePageWithItsTitleAndFragmentActionReturnsThePage() throws Exception {
        // As MainActivity opens a banner's page (with the title bar): no context, so the application starts the screen.
        CC.obtainBuilder("module_web").setActionName("ACTION_OPEN_MAIN").addParam("KEY_URL", URL)
                .addParam("KEY_TITLE", "Welcome").addParam("KEY_HEAD_LAYOUT", true)
                .addParam("statusBarNotDefaultColor", false).build().call();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // A fixed 300 ms run lets the screen set up its title bar and start loading.
        Screens.runUntil(() -> false, 300);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Welcome"));
        assertEquals(URL, shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());

        WebFragment fragment = CC.obtainBuilder("module_web").setActionName("ACTION_FRAGMENT")
                .addParam("KEY_URL", URL).build().call().getDataItem("ACTION_FRAGMENT");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(URL, shadowOf(webView(fragment.getView())).getLastLoadedUrl());
    }

    private static WebView webView(View v) {
        // Depth-first in child order; returns the first WebView found, or null if the tree has
        // none.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A view that is not VISIBLE is skipped with all its children, so hidden title texts are
        // not counted.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
