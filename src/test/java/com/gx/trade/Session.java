package com.gx.trade;

import com.bralevo.mmkv.SharedPref;
import com.gx.core.utils.LoginManager;
import com.gx.server.Backend;

/** Test helper: a signed-in user, as the login screen leaves it (token stored, user info loaded). */
public final class Session {
    private Session() {
    }

    public static Backend.User signIn(Backend backend, String account) throws InterruptedException {
        Backend.User user = backend.addUser(account, "Passw0rd1");
        SharedPref.putString("token", backend.issueToken(user));
        LoginManager.getInstance().getUserInfo();
        if (!Screens.runUntil(() -> LoginManager.getInstance().isLogin(), 10000)) {
            throw new AssertionError("user info did not load");
        }
        return user;
    }

    /** The verification code the backend "sent" to that address or phone number, once it has. */
    public static String code(Backend backend, String target) throws InterruptedException {
        String[] code = new String[1];
        if (!Screens.runUntil(() -> (code[0] = backend.codes.get(target)) != null, 10000)) {
            throw new AssertionError("no code sent to " + target);
        }
        return code[0];
    }
}
