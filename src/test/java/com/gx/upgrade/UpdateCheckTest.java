/*
 * Calls the upgrade component through CC the way the main presenter does, and reads the KEY_RESULT
 * code it answers. check() sends the app version, build type "gx" and never-ignore set to true. It
 * waits up to 10 s for the callback on the main thread, requires a successful CC result, and
 * returns the code. The codes asserted are -8001 for a newer optional release, 8001 for a forced
 * one, 0 when up to date, and -9002 when the check fails.
 */
package com.gx.upgrade;

import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.gx.server.Backend;
import com.gx.trade.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "module_upgrade" ACTION_OPEN_MAIN as MainPresenter.requestCheckUpdate calls it, answering KEY_RESULT. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Stays null in the test that runs without a server, which is why stop() checks it.
     */
    private Backend backend;

    @After
    public void stop() throws Exception {
        if (backend != null) backend.stop();
    }

    /** The KEY_RESULT the check answers for an app of the given version. */
    private static String check(String versionName) throws InterruptedException {
        // A one-element array lets the callback lambda store the result.
        CCResult[] result = new CCResult[1];
        CC.obtainBuilder("module_upgrade").setActionName("ACTION_OPEN_MAIN")
                .addParam("KEY_VERSION_NAME", versionName).addParam("KEY_BUILD_TYPE", "gx")
                .addParam("KEY_NEVER_IGNORE", true).build()
                .callAsyncCallbackOnMainThread((cc, r) -> result[0] = r);
        assertTrue(Screens.runUntil(() -> result[0] != null, 10000));
        // The CC call succeeds even when the check itself fails, so the outcome lies only in the
        // KEY_RESULT code.
        assertTrue(result[0].isSuccess());
        return (String) result[0].getDataMap().get("KEY_RESULT");
    }

    @Test
    public void newerReleaseAnswersNewVersion() throws Exception {
        backend = Backend.start();
        // The seeded release is newer than 2.1.2.
        assertEquals("-8001", check("2.1.2"));
        // A forced update is downloaded at once, then handed to the installer.
        backend.seed.appVersion[3] = "true";
        // With index 3 of the seeded version set to "true", the same check answers 8001 instead of
        // -8001.
        assertEquals("8001", check("2.1.2"));
        Intent[] install = new Intent[1];
        assertTrue(Screens.runUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The install intent carries the APK MIME type, so the system installer handles it.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void versionsCompareNumberByNumber() throws Exception {
        backend = Backend.start();
        assertEquals("0", check("2.2.0"));
        backend.seed.appVersion = new String[]{"2.10.0", "", "", "false"};
        // Against release 2.10.0, version 2.10.1 is up to date and 2.9.3 is older. Parts are
        // compared as numbers, 10 > 9; a plain string comparison would put "2.9.3" after "2.10.0".
        assertEquals("0", check("2.10.1"));
        assertEquals("-8001", check("2.9.3"));
    }

    @Test
    public void failedCheckAnswersFailure() throws Exception {
        // No backend: the request fails.
        assertEquals("-9002", check("2.1.2"));
        // The backend answers with an error code.
        backend = Backend.start();
        backend.route("remote/public/getAppNewVersion", call -> {
            // The version endpoint throws a Backend.Failure, and the client maps this to the same
            // -9002 as an unreachable server.
            throw new Backend.Failure("system_busy", "Try again later");
        });
        assertEquals("-9002", check("2.1.2"));
    }
}
