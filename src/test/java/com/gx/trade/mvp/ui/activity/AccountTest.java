/*
 * Tests signing up, signing in and the password screens, each against a fresh Backend. Each test
 * builds a screen directly, enters values, and follows the activities it starts. It then checks
 * both the toast messages and the backend's state: stored passwords, issued tokens and the user's
 * country code. Verification codes are read from the backend with Session.code. Activity results
 * are handed back between screens by hand through the Robolectric shadows, since nothing delivers
 * them on its own.
 */
package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.mmkv.SharedPref;
import com.gx.server.Backend;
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

import static com.gx.trade.mvp.ui.activity.Ui.follow;
import static com.gx.trade.mvp.ui.activity.Ui.passSlideCheck;
import static com.gx.trade.mvp.ui.activity.Ui.root;
import static com.gx.trade.mvp.ui.activity.Ui.tap;
import static com.gx.trade.mvp.ui.activity.Ui.tapInDialog;
import static com.gx.trade.mvp.ui.activity.Ui.tapRow;
import static com.gx.trade.mvp.ui.activity.Ui.text;
import static com.gx.trade.mvp.ui.activity.Ui.toast;
import static com.gx.trade.mvp.ui.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing up and in, and the passwords (jobs 1 and 2), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Started fresh in start() and stopped in stop(), so users, codes and tokens never carry over
     * between tests.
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
        // Resolves a string resource, so assertions compare against the same localized text the
        // app shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void registerWithAPhoneNumberThenLogInWithTheSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(root(login), R.id.registerTv);
        RegisterActivity register = follow(login, RegisterActivity.class);
        View r = root(register);
        ((ViewGroup) r.findViewById(R.id.tabLayout)).getChildAt(1).performClick();
        tap(r, R.id.countrycodeText);
        CountryCodeActivity countries = follow(register, CountryCodeActivity.class);
        tapRow(countries.findViewById(R.id.recycler_view), "Korea");
        // Robolectric does not pass results between activities, so the country screen's result and
        // data are handed to the register screen here.
        shadowOf(register).receiveResult(countries.getIntent(), shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        // Choosing Korea fills in +82.
        assertEquals("+82", text(r, R.id.countrycodeText));

        type(r, R.id.phone_number, "1012345678");
        type(r, R.id.passwordEt, "Secret123");
        tap(r, R.id.agreeUsernameXieyiRb);
        tap(r, R.id.sendButton);
        passSlideCheck();
        // The code is recorded under the phone number as typed, without the country code.
        type(r, R.id.verifyCodeEt, Session.code(backend, "1012345678"));
        tap(r, R.id.submitButton);
        assertTrue(Screens.runUntil(register::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        Backend.User user = backend.users.get("1012345678");
        // The backend stores the country code without the plus sign.
        assertEquals("82", user.mobileCountryCode);

        // The phone is a second factor: the login asks for the code sent to it.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(login), R.id.accountEt, "1012345678");
        type(root(login), R.id.passwordEt, "Secret123");
        tap(root(login), R.id.submitButton);
        passSlideCheck();
        // After the password is accepted, the phone's second factor screen opens instead of the
        // main screen.
        SecondAuthVerifyActivity second = follow(login, SecondAuthVerifyActivity.class);
        tap(root(second), R.id.sendButton);
        type(root(second), R.id.codeEt, Session.code(backend, "1012345678"));
        tap(root(second), R.id.submitButton);
        assertTrue(Screens.runUntil(second::isFinishing, 10000));
        // The stored token must map to this same user object, not just an equal one.
        assertSame(user, backend.tokens.get(SharedPref.getString("token", "")));
        // The second factor screen's result is passed back with no data, after which the login
        // screen starts MainActivity.
        shadowOf(login).receiveResult(second.getIntent(), shadowOf(second).getResultCode(), null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        backend.addUser("user@x.com", "Passw0rd1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(login), R.id.accountEt, "user@x.com");
        type(root(login), R.id.passwordEt, "Passw0rd2");
        tap(root(login), R.id.submitButton);
        passSlideCheck();
        // The toast shows the server's own message text.
        assertTrue(toast("Wrong account or password"));
        // A refused login issues no token.
        assertTrue(backend.tokens.isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToTheAccount() throws Exception {
        Backend.User user = backend.addUser("user@x.com", "Passw0rd1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(login), R.id.accountEt, "user@x.com");
        // The account typed above is where the reset code is later sent.
        tap(root(login), R.id.forgetPasswordTv);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        tap(root(forget), R.id.sendMailButton);
        passSlideCheck();
        type(root(forget), R.id.verifyCodeEt, Session.code(backend, "user@x.com"));
        tap(root(forget), R.id.submitButton);
        ReSetPasswordActivity reset = follow(forget, ReSetPasswordActivity.class);
        type(root(reset), R.id.passwordEt, "NewPass123");
        type(root(reset), R.id.passwordRepeatEt, "NewPass123");
        tap(root(reset), R.id.submitButton);
        // The reset is confirmed in a dialog before it is sent.
        tapInDialog(reset, R.id.btn_ensure);
        assertTrue(Screens.runUntil(reset::isFinishing, 5000));
        assertEquals("NewPass123", user.password);
    }

    @Test
    public void theLoginPasswordChangesOnlyWithTheRightEmailCode() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        SafeCenterActivity safe = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
        tap(root(safe), R.id.updateLoginPasswordFl);
        UpdateLoginPasswordActivity change = follow(safe, UpdateLoginPasswordActivity.class);
        View v = root(change);
        type(v, R.id.newPassword, "NewPass123");
        type(v, R.id.confirmPassword, "NewPass124");
        tap(v, R.id.submitButton);
        // With the old password empty, this check fails first, before the two new passwords are
        // compared.
        assertTrue(toast(str(R.string.please_input_password_login)));
        type(v, R.id.oldPassword, "Passw0rd2");
        tap(v, R.id.submitButton);
        // Once an old password is given, the different confirmation is caught next.
        assertTrue(toast(str(R.string.password_not_equals)));

        type(v, R.id.confirmPassword, "NewPass123");
        tap(v, R.id.sendMailButton);
        String code = Session.code(backend, "user@x.com");
        type(v, R.id.emailCode, code);
        tap(v, R.id.submitButton);
        // The server rejects the wrong old password, and the stored password stays unchanged.
        assertTrue(toast("Wrong login password"));
        assertEquals("Passw0rd1", user.password);

        type(v, R.id.oldPassword, "Passw0rd1");
        // Picks a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(v, R.id.emailCode, code.equals("000000") ? "111111" : "000000");
        tap(v, R.id.submitButton);
        assertTrue(toast("Wrong verification code"));
        assertEquals("Passw0rd1", user.password);

        type(v, R.id.emailCode, code);
        tap(v, R.id.submitButton);
        // Only the right old password together with the right code lets the screen finish with
        // RESULT_OK.
        assertTrue(Screens.runUntil(change::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("NewPass123", user.password);
    }

    @Test
    public void theFundPasswordIsSetWithTheEmailCode() throws Exception {
        Backend.User user = Session.signIn(backend, "user@x.com");
        BindAssetPasswordActivity bind = Robolectric.buildActivity(BindAssetPasswordActivity.class).setup().get();
        View v = root(bind);
        type(v, R.id.newPassword, "123456");
        // The submit button stays disabled until the confirmation is typed.
        assertFalse(v.findViewById(R.id.submitButton).isEnabled());
        type(v, R.id.confirmPassword, "123456");
        tap(v, R.id.submitButton);
        // Without an email code, the screen asks for one instead of sending.
        assertTrue(toast(str(R.string.please_input_email_code)));

        tap(v, R.id.sendMailButton);
        type(v, R.id.emailCode, Session.code(backend, "user@x.com"));
        tap(v, R.id.submitButton);
        assertTrue(Screens.runUntil(bind::isFinishing, 5000));
        assertEquals("123456", user.assetPassword);
        // Setting the fund password both stores it and marks it active.
        assertTrue(user.assetPasswordActive);
    }
}
