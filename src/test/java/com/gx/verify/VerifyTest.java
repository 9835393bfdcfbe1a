/*
 * Calls the verify component the way the login screen does. The call starts VerifyActivity instead
 * of answering at once, and the test builds that activity from the recorded intent. It drives the
 * seek bar's listener by hand: a short slide must reset with no answer, and a full slide must
 * answer success with a VerifyBean as JSON and finish the screen.
 */
package com.gx.verify;

import android.content.Intent;
import android.widget.SeekBar;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.google.gson.Gson;
import com.gx.core.model.VerifyBean;
import com.gx.trade.Screens;
import com.gx.verify.mvp.ui.activity.VerifyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "module_verify" ACTION_OPEN_MAIN as the login screen calls it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    @Test
    public void slideToTheEndAnswersTheVerifyBeanJson() throws Exception {
        CCResult[] result = new CCResult[1];
        CC.obtainBuilder("module_verify").setActionName("ACTION_OPEN_MAIN").build()
                .callAsyncCallbackOnMainThread((cc, r) -> result[0] = r);
        // The intent is recorded before any answer, so the component waits for the screen before
        // answering.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), next.getComponent().getClassName());
        VerifyActivity screen = Robolectric.buildActivity(VerifyActivity.class, next).setup().get();
        SeekBar bar = screen.findViewById(R.id.seekBar);
        // The listener is taken from the shadow and called directly, because setProgress alone
        // does not fire onStopTrackingTouch.
        SeekBar.OnSeekBarChangeListener slide = shadowOf(bar).getOnSeekBarChangeListener();

        // A slide released short of the end starts over and answers nothing.
        bar.setProgress(60);
        slide.onStopTrackingTouch(bar);
        // The bar snaps back to 0, no result is delivered and the screen stays open.
        assertEquals(0, bar.getProgress());
        assertNull(result[0]);
        assertFalse(screen.isFinishing());

        bar.setProgress(bar.getMax());
        slide.onStopTrackingTouch(bar);
        assertTrue(Screens.runUntil(() -> result[0] != null, 3000));
        assertTrue(result[0].isSuccess());
        // KEY_RESULT holds a JSON string, parsed here with Gson; the scene must be nc_login and
        // the session, signature and token must not be empty.
        VerifyBean bean = new Gson().fromJson((String) result[0].getDataItem("KEY_RESULT"), VerifyBean.class);
        assertEquals("nc_login", bean.getNc_scene());
        assertFalse(bean.getNc_sessionId().isEmpty());
        assertFalse(bean.getNc_sig().isEmpty());
        assertFalse(bean.getNc_token().isEmpty());
        assertTrue(screen.isFinishing());
    }
}
