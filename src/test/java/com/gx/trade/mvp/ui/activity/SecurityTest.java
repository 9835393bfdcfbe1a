/*
 * Runs the safe centre's flows: turning Google verification on and off, binding and unbinding a
 * phone, binding an email, and sending identity documents. Each test signs a user in with
 * Session.signIn, builds a SafeCenterActivity, follows each started screen with Ui.follow and
 * fills it with Ui.type and Ui.tap. Mail and SMS codes are read from the backend with
 * Session.code, and Google codes are computed with Totp from the user's secret. Outcomes are
 * checked on the backend user's fields as well as on toasts and on the safe centre's labels.
 */
package com.gx.trade.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.gx.server.Backend;
import com.gx.server.Totp;
import com.gx.trade.R;
import com.gx.trade.Screens;
import com.gx.trade.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.gx.trade.mvp.ui.activity.Ui.dialogView;
import static com.gx.trade.mvp.ui.activity.Ui.follow;
import static com.gx.trade.mvp.ui.activity.Ui.root;
import static com.gx.trade.mvp.ui.activity.Ui.tap;
import static com.gx.trade.mvp.ui.activity.Ui.tapInDialog;
import static com.gx.trade.mvp.ui.activity.Ui.tapRow;
import static com.gx.trade.mvp.ui.activity.Ui.text;
import static com.gx.trade.mvp.ui.activity.Ui.toast;
import static com.gx.trade.mvp.ui.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The safe centre's second factors and the identity check (jobs 3 and 4), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SecurityTest {
    /**
     * Assigned anew for each test in start and stopped in stop.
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
        // Strings come from the app's resources, so the checks follow whatever locale the
        // resources resolve to.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The safe centre takes a bind screen's RESULT_OK and shows the user's new state. */
    private static void returnTo(SafeCenterActivity safe, Activity from) throws InterruptedException {
        // from.getIntent() is the same intent the safe centre started, which lets the result match
        // its request. No result data is passed.
        shadowOf(safe).receiveResult(from.getIntent(), Activity.RESULT_OK, null);
    }

    @Test
    public void googleVerificationIsTurnedOnAndOffWithTheAuthenticatorCode() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        tap(root(safe), R.id.layoutOpenGoogleVerify);
        BindGoogleVerifyCodePreActivity pre = follow(safe, BindGoogleVerifyCodePreActivity.class);
        // Waits up to 10 s until the backend has made a secret and the screen shows that same
        // secret.
        assertTrue(Screens.runUntil(() -> user.googleSecret != null && text(root(pre), R.id.tv_google_code).equals(user.googleSecret), 10000));
        tap(root(pre), R.id.btn_ensure);
        BindVerifyCodeActivity bind = follow(pre, BindVerifyCodeActivity.class);
        View v = root(bind);
        // The mail button must be tapped before Session.code can read a mail code for the address.
        tap(v, R.id.sendMailButton);
        type(v, R.id.emailCode, Session.code(backend, "user@x.com"));
        String now = Totp.code(user.googleSecret, System.currentTimeMillis());
        // This yields a six-digit code that differs from the current one. It is 000000, unless the
        // current code happens to be 000000, in which case it is 111111.
        type(v, R.id.googleCode, now.equals("000000") ? "111111" : "000000");
        tap(v, R.id.submitButton);
        assertTrue(toast("Wrong Google verification code"));
        assertFalse(user.googleAuthActive);

        type(v, R.id.googleCode, Totp.code(user.googleSecret, System.currentTimeMillis()));
        Thread.sleep(1100);
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.google_verify_open_succ)));
        assertTrue(user.googleAuthActive);
        // Two screens were started in a chain, so the pre screen first gets the bind screen's
        // result, and then the safe centre gets the pre screen's.
        shadowOf(pre).receiveResult(bind.getIntent(), Activity.RESULT_OK, null);
        returnTo(safe, pre);
        // The label switches to the verify string once the safe centre has reloaded the user.
        assertTrue(Screens.runUntil(() -> text(root(safe), R.id.tvOpenGoogleVerify).equals(str(R.string.verify)), 10000));

        tap(root(safe), R.id.layoutOpenGoogleVerify);
        VerifyCodeCloseActivity close = follow(safe, VerifyCodeCloseActivity.class);
        ((CompoundButton) close.findViewById(R.id.switchGoogleAuth)).setChecked(false);
        // Unchecking the switch opens a dialog with the password and code fields, and the test
        // waits for it.
        assertTrue(Screens.runUntil(() -> dialogView(close, R.id.loginPasswordEt) != null, 5000));
        // The root of the dialog's view, so both of its fields can be typed into.
        View dialog = dialogView(close, R.id.loginPasswordEt).getRootView();
        type(dialog, R.id.loginPasswordEt, "Passw0rd1");
        type(dialog, R.id.verifyCodeEt, Totp.code(user.googleSecret, System.currentTimeMillis()));
        tapInDialog(close, R.id.btn_ensure);
        assertTrue(toast(str(R.string.google_verify_close_succ)));
        assertFalse(user.googleAuthActive);
    }

    @Test
    public void aPhoneIsBoundWithItsCodeAndUnboundWithThePassword() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        // A fresh user starts with no phone bound.
        assertEquals(str(R.string.in_unbind), text(root(safe), R.id.tvOpenPhoneVerify));
        tap(root(safe), R.id.layoutOpenPhoneVerify);
        BindVerifyCodeActivity bind = follow(safe, BindVerifyCodeActivity.class);
        View v = root(bind);
        type(v, R.id.phoneNumber, "13800138000");
        tap(v, R.id.sendPhoneCodeButton);
        type(v, R.id.phoneCode, Session.code(backend, "13800138000"));
        tap(v, R.id.sendMailButton);
        type(v, R.id.emailCode, Session.code(backend, "user@x.com"));
        type(v, R.id.password, "Passw0rd1");
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.phone_verify_open_succ)));
        assertEquals("13800138000", user.mobileNumber);
        // No country code is typed, so 86 comes from the bind screen itself.
        assertEquals("86", user.mobileCountryCode);
        returnTo(safe, bind);
        assertTrue(Screens.runUntil(() -> text(root(safe), R.id.tvOpenPhoneVerify).equals(str(R.string.in_bind)), 10000));

        tap(root(safe), R.id.layoutOpenPhoneVerify);
        VerifyCodeCloseActivity close = follow(safe, VerifyCodeCloseActivity.class);
        ((CompoundButton) close.findViewById(R.id.switchPhone)).setChecked(false);
        // tv_operate is tapped in the dialog before the phone's code is read from the backend.
        tapInDialog(close, R.id.tv_operate);
        View dialog = dialogView(close, R.id.loginPasswordEt).getRootView();
        type(dialog, R.id.verifyCodeEt, Session.code(backend, "13800138000"));
        // This is not the sign-in password Passw0rd1, so the unbind is refused and the phone stays
        // bound.
        type(dialog, R.id.loginPasswordEt, "Passw0rd2");
        tapInDialog(close, R.id.btn_ensure);
        assertTrue(toast("Wrong login password"));
        assertEquals("13800138000", user.mobileNumber);

        ((CompoundButton) close.findViewById(R.id.switchPhone)).setChecked(false);
        // Unchecking again opens a new dialog. An empty password field tells it apart from the
        // earlier one, which still holds Passw0rd2.
        assertTrue(Screens.runUntil(() -> dialogView(close, R.id.loginPasswordEt) != null
                && ((android.widget.EditText) dialogView(close, R.id.loginPasswordEt)).length() == 0, 5000));
        dialog = dialogView(close, R.id.loginPasswordEt).getRootView();
        // The code is read straight from backend.codes without another send, so the code from the
        // failed attempt is reused.
        type(dialog, R.id.verifyCodeEt, backend.codes.get("13800138000"));
        type(dialog, R.id.loginPasswordEt, "Passw0rd1");
        tapInDialog(close, R.id.btn_ensure);
        assertTrue(toast(str(R.string.phone_verify_close_succ)));
        assertNull(user.mobileNumber);
    }

    @Test
    public void anEmailAddressIsBoundWithTheCodesSentToItAndToThePhone() throws Exception {
        // The user signs in by phone, so binding an email needs a code sent to the new address and
        // one sent to the phone.
        Backend.User user = Session.signIn(backend, "13800138000");
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        tap(root(safe), R.id.layoutOpenMailVerify);
        BindVerifyCodeActivity bind = follow(safe, BindVerifyCodeActivity.class);
        View v = root(bind);
        type(v, R.id.extMail, "new@x.com");
        tap(v, R.id.sendMailButton);
        type(v, R.id.emailCode, Session.code(backend, "new@x.com"));
        tap(v, R.id.sendPhoneCodeButton);
        type(v, R.id.phoneCode, Session.code(backend, "13800138000"));
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.email_verify_open_succ)));
        assertEquals("new@x.com", user.email);
    }

    @Test
    public void identityDocumentsAreUploadedAndSentForReview() throws Exception {
        // Storage and camera permissions are granted before the identity screen opens, so it needs
        // no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Backend.User user = Session.signIn(backend, "user@x.com");
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        tap(root(safe), R.id.layoutIdCardVerify);
        ChinaReadUserActivity kyc = follow(safe, ChinaReadUserActivity.class);
        View v = root(kyc);
        tap(v, R.id.aggreWrap);
        // Submitting before a nationality is chosen only toasts.
        tap(v, R.id.submitButton);
        assertTrue(toast(str(R.string.please_input_nationality)));

        // The first tap may come before the country list has loaded: it only loads it again.
        for (int i = 0; i < 10 && dialogView(kyc, R.id.tvCancel) == null; i++) {
            // Up to 10 rounds, each waiting up to 1 s for the country dialog's cancel view, stop
            // as soon as the dialog shows.
            tap(v, R.id.guojiaWrap);
            Screens.runUntil(() -> dialogView(kyc, R.id.tvCancel) != null, 1000);
        }
        // tapRow takes the lowest row with the text, past a hot-picks row that may show it too.
        tapRow((RecyclerView) dialogView(kyc, R.id.recycler_view), "Singapore");
        assertEquals("Singapore", text(v, R.id.guojiaTx));
        // After a country is picked, the first name field asks for the last name.
        assertEquals(str(R.string.please_input_last_name), ((EditText) v.findViewById(R.id.userEt)).getHint().toString());
        type(v, R.id.userEt, "Tan");
        type(v, R.id.nameEt, "Mei Ling");
        type(v, R.id.noEt, "S1234567A");
        File photo = new File(kyc.getCacheDir(), "id.jpg");
        // A blank 64 × 40 JPEG in the cache serves as the picked image for each of the three
        // slots.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        for (int slot : new int[]{R.id.zhengMianWrapFl, R.id.fanMianWrapFl, R.id.handMianWrapFl}) {
            tap(v, slot);
            // A one-element array lets the lambda keep the intent it found.
            Intent[] picker = new Intent[1];
            assertTrue(Screens.runUntil(() -> (picker[0] = shadowOf(kyc).getNextStartedActivity()) != null, 5000));
            // The picker's result is returned with the file's URI as its data.
            shadowOf(kyc).receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        // Each slot hides its placeholder once its image is uploaded.
        assertTrue(Screens.runUntil(() -> v.findViewById(R.id.ivZheng).getVisibility() == View.INVISIBLE
                && v.findViewById(R.id.ivFan).getVisibility() == View.INVISIBLE
                && v.findViewById(R.id.iv_shouchiWrap).getVisibility() == View.INVISIBLE, 10000));
        tap(v, R.id.submitButton);
        // The screen finishes only when the submission is accepted.
        assertTrue(Screens.runUntil(kyc::isFinishing, 10000));
        assertEquals("Tan", user.kyc.get("lastName"));
        // Picking Singapore sends 65 as the country code.
        assertEquals("65", user.kyc.get("countryCode"));
        // Three distinct values starting with "kyc-" mean each slot uploaded its own image.
        assertEquals(3, user.kyc.values().stream().filter(s -> s.startsWith("kyc-")).distinct().count());

        tap(root(safe), R.id.layoutIdCardVerify);
        RealUserStateActivity state = follow(safe, RealUserStateActivity.class);
        // The state screen and the safe centre both show the pending review state.
        assertEquals(str(R.string.ad_applying), text(root(state), R.id.tv_real_user));
        assertEquals(str(R.string.pending_review), text(root(safe), R.id.certificated));
    }
}
