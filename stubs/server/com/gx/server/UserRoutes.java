// Backend stand-in: sign-in and the user's own paths (register, log in with a second factor, passwords,
// verification codes, identity documents, user info, favourite markets, countries and languages).
// A code is "sent" by storing it in Backend.codes under its target, the e-mail address or phone number.
package com.gx.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

class UserRoutes {
    private final Backend b;
    /** Logins waiting for their second factor, by auth id. */
    private final Map<String, Backend.User> pending = new ConcurrentHashMap<>();
    /** Password resets whose code was checked, by reset token. */
    private final Map<String, Backend.User> resets = new ConcurrentHashMap<>();
    /** Uploaded images, by file id. */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /** Counts the uploaded images, so that each gets its own id however close together they come. */
    private final AtomicInteger uploads = new AtomicInteger();

    private UserRoutes(Backend b) {
        this.b = b;
    }

    static void install(Backend b) {
        UserRoutes r = new UserRoutes(b);
        b.route("remote/user/getUserInfo", call -> info(call.requireUser()));
        b.route("remote/user/getFavoriteMarkets", call -> new ArrayList<>(call.requireUser().favorites));
        b.route("remote/user/updateFavoriteMarkets", call -> {
            // Each symbol sent is toggled: added when missing, removed when there.
            Backend.User user = call.requireUser();
            String fav = call.param("fav");
            for (String symbol : fav == null || fav.isEmpty() ? new String[0] : fav.split(",")) {
                if (!user.favorites.remove(symbol)) user.favorites.add(symbol);
            }
            return null;
        });
        b.route("remote/public/getCountries", call -> {
            List<Object> out = new ArrayList<>();
            for (Object[] c : b.seed.countries) out.add(map("name", c[0], "code", c[1]));
            return out;
        });
        b.route("remote/public/getLanguageConfig", call -> {
            List<Object> out = new ArrayList<>();
            for (String[] l : b.seed.languages) out.add(map("language", l[0], "languageI18", l[1]));
            return out;
        });
        b.route("remote/public/login", r::login);
        b.route("remote/public/sendAuthSms", call -> send(b, r.pending(call).mobileNumber));
        b.route("remote/public/process2FA", r::secondFactor);
        b.route("remote/user/logout", call -> {
            Backend.User user = call.requireUser();
            b.tokens.values().removeIf(u -> u == user);
            return null;
        });
        // the device's push registration and sign-in events (the push service is not rebuilt)
        for (String path : new String[]{"remote/user/userEvent", "api/contract/core/pushMsg/addOrUpdate",
                "api/contract/core/pushMsg/delete", "api/tool/pushMsg/addOrUpdate", "api/tool/pushMsg/delete"}) {
            b.route(path, call -> null);
        }
        // registration: a code to the new e-mail address or phone number (after the human check), then the account
        b.route("remote/public/requestEmailVerifyCode", call -> send(b, r.unused(call, call.param("email"))));
        b.route("remote/public/sendRegistMobileCode", call -> send(b, r.unused(call, call.param("mobile"))));
        b.route("remote/public/registerWithEmailCode", call -> r.register(call, call.param("username"), call.param("emailCode")));
        b.route("remote/public/registerWithMobile", call -> r.register(call, call.param("mobile"), call.param("mobileCode")));
        // forgotten password: a code to the account, checked for a reset token, which sets the new password
        b.route("remote/public/sendResetPasswdEmailOrSms", call -> {
            human(call);
            return send(b, r.account(call.param("username")).account);
        });
        b.route("remote/public/resetPasswdCheck", call -> {
            Backend.User user = r.account(call.param("username"));
            check(b, user.account, call.param("code"));
            String token = UUID.randomUUID().toString();
            r.resets.put(token, user);
            return token;
        });
        b.route("remote/public/saveResetPassword", call -> {
            Backend.User user = r.resets.remove(String.valueOf(call.param("token")));
            if (user == null) throw new Backend.Failure("token_invalid", "The reset has expired, please start again");
            user.password = password(call.param("password"));
            return null;
        });
        // codes to the signed-in user's own e-mail address or phone
        b.route("remote/user/sendEmailCode", call -> send(b, call.requireUser().email));
        b.route("remote/user/sendSmsVerificationCode", call -> send(b, call.requireUser().mobileNumber));
        b.route("remote/user/sendSms4ModifyLoginPass", call -> send(b, call.requireUser().mobileNumber));
        b.route("remote/user/modifyLoginPassword", call -> {
            Backend.User user = call.requireUser();
            checkPassword(user, call.param("oldPassword"));
            String password = password(call.param("password"));
            checkOwn(b, user, call.param("emailCode"), call.param("smsCode"));
            user.password = password;
            return null;
        });
        b.route("remote/user/modifyAssetsPassword", call -> {
            Backend.User user = call.requireUser();
            Map<?, ?> data = b.gson.fromJson(String.valueOf(call.param("data")), Map.class);
            String password = data == null ? null : (String) data.get("assetPassword");
            if (password == null || !password.matches("\\d{6}")) throw new Backend.Failure("password_invalid", "The fund password is 6 digits");
            checkOwn(b, user, (String) data.get("emailVerifyCode"), (String) data.get("smsVerifyCode"));
            user.assetPassword = password;
            user.assetPasswordActive = true;
            return null;
        });
        // identity verification: the document images, then the documents for review
        b.route("api/tool/upload/image", call -> {
            call.requireUser();
            byte[] file = r.file(call);
            if (file.length == 0) throw new Backend.Failure("file_empty", "No image was sent");
            String id = "kyc-" + r.uploads.incrementAndGet();
            r.images.put(id, file);
            return id;
        });
        b.route("remote/user/saveUserKyc", call -> {
            Backend.User user = call.requireUser();
            Map<String, String> kyc = new LinkedHashMap<>();
            for (String field : new String[]{"lastName", "firstName", "idNo", "countryCode", "frontImage", "backImage", "handImage"}) {
                String value = call.param(field);
                if (value == null || value.trim().isEmpty()) throw new Backend.Failure("param_error", "Missing " + field);
                if (field.endsWith("Image") && !r.images.containsKey(value)) throw new Backend.Failure("image_invalid", "Upload the " + field + " again");
                kyc.put(field, value.trim());
            }
            user.kyc = kyc;
            return null;
        });
    }

    private Object login(Backend.Call call) {
        Backend.User user = find(b, call.param("username"));
        if (user == null || !user.password.equals(call.param("password"))) {
            throw new Backend.Failure("login_error", "Wrong account or password");
        }
        boolean sms = user.mobileNumber != null;
        Map<String, Object> m = map("googleAuthActive", user.googleAuthActive, "smsAuthActive", sms,
                "need2FA", user.googleAuthActive || sms, "mobileCountryCode", user.mobileCountryCode, "mobileNumber", user.mobileNumber);
        if (user.googleAuthActive || sms) {
            String authId = UUID.randomUUID().toString();
            pending.put(authId, user);
            m.put("authId", authId);
        } else {
            m.put("token", b.issueToken(user));
        }
        return m;
    }

    /** The second factor of a pending login: the authenticator code ("google") or the code sent by SMS ("sms"). */
    private Object secondFactor(Backend.Call call) {
        Backend.User user = pending(call);
        if ("google".equals(call.param("verifyMethod"))) {
            if (!user.googleAuthActive || !Totp.check(user.googleSecret, String.valueOf(call.param("value")))) {
                throw new Backend.Failure("google_code_error", "Wrong Google verification code");
            }
        } else {
            check(b, user.mobileNumber, call.param("value"));
        }
        pending.remove(call.param("authId"));
        return map("token", b.issueToken(user));
    }

    private Backend.User pending(Backend.Call call) {
        Backend.User user = pending.get(String.valueOf(call.param("authId")));
        if (user == null) throw new Backend.Failure("auth_expired", "The login has expired, please log in again");
        return user;
    }

    private Object register(Backend.Call call, String account, String code) {
        unused(call, account);
        String password = password(call.param("password"));
        check(b, account, code);
        Backend.User user = b.addUser(account, password);
        if (call.param("countryCode") != null) user.mobileCountryCode = call.param("countryCode");
        user.invitationCode = String.valueOf(ThreadLocalRandom.current().nextInt(10000000, 100000000));
        return map("token", b.issueToken(user), "need2FA", false);
    }

    /** The account for an address or number nobody uses yet. */
    private String unused(Backend.Call call, String account) {
        if (account == null || account.trim().isEmpty()) throw new Backend.Failure("account_empty", "Enter an e-mail address or phone number");
        if (find(b, account) != null) throw new Backend.Failure("account_exists", "This account is already registered");
        return account;
    }

    private Backend.User account(String name) {
        Backend.User user = find(b, name);
        if (user == null) throw new Backend.Failure("account_not_found", "No account with this e-mail address or phone number");
        return user;
    }

    /** The bytes of the "file" part of a multipart upload. */
    private byte[] file(Backend.Call call) {
        String type = String.valueOf(call.request.getHeader("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return new byte[0];
        String raw = new String(call.bytes, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + type.substring(at + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"file\"")) {
                return part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return new byte[0];
    }

    /** The user who signs in with an account name, e-mail address or phone number. */
    static Backend.User find(Backend b, String name) {
        if (name == null) return null;
        for (Backend.User u : b.users.values()) {
            if (name.equals(u.account) || name.equals(u.email) || name.equals(u.mobileNumber)) return u;
        }
        return null;
    }

    /** Sends a fresh 6-digit code to the target. */
    static Object send(Backend b, String target) {
        if (target == null) throw new Backend.Failure("target_missing", "No e-mail address or phone number to send the code to");
        b.codes.put(target, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
        return null;
    }

    /** Takes the code sent to the target; fails when it is not that code. */
    static void check(Backend b, String target, String code) {
        if (target == null || code == null || code.isEmpty() || !b.codes.remove(target, code)) {
            throw new Backend.Failure("verify_code_error", "Wrong verification code");
        }
    }

    /** The codes sent to the user's own e-mail address and phone, each one needed when the user has it. */
    static void checkOwn(Backend b, Backend.User user, String emailCode, String smsCode) {
        if (user.email != null) check(b, user.email, emailCode);
        if (user.mobileNumber != null) check(b, user.mobileNumber, smsCode);
    }

    static void checkPassword(Backend.User user, String password) {
        if (!user.password.equals(password)) throw new Backend.Failure("password_error", "Wrong login password");
    }

    /** A new login password: 8 to 20 characters with letters and digits. */
    static String password(String password) {
        if (password == null || !password.matches("(?=.*[A-Za-z])(?=.*\\d).{8,20}")) {
            throw new Backend.Failure("password_invalid", "Use 8 to 20 characters with letters and digits");
        }
        return password;
    }

    /** The slide check of the human verification screen came with the request. */
    static void human(Backend.Call call) {
        if (call.param("nc_sessionId") == null || call.param("nc_sig") == null) {
            throw new Backend.Failure("human_check", "Please complete the verification");
        }
    }

    static Map<String, Object> info(Backend.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("email", u.email);
        m.put("mobileNumber", u.mobileNumber);
        m.put("mobileCountryCode", u.mobileCountryCode);
        m.put("invitationCode", u.invitationCode);
        m.put("kycPassed", u.kycPassed);
        m.put("googleAuthActive", u.googleAuthActive);
        m.put("smsAuthActive", u.mobileNumber != null);
        m.put("assetPasswordActive", u.assetPasswordActive);
        m.put("c2cActive", u.c2cActive);
        m.put("favoriteMarkets", String.join(",", u.favorites));
        // Daily withdrawal limit in BTC, raised once the identity is verified.
        m.put("withdrawLimitBTC", new java.math.BigDecimal(u.kycPassed ? "100" : "2"));
        // Partner (rebate) grade: every user is on the first one; nothing here raises it.
        m.put("userPartnerGradeType", "lower");
        m.put("userPartnerGradeName", "V1");
        return m;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
