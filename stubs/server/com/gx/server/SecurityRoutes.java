// Backend stand-in: the safe centre's paths, binding and unbinding the Google authenticator, the phone and the
// e-mail address. Each change asks for the codes sent to what the user already has (UserRoutes.checkOwn).
package com.gx.server;

class SecurityRoutes {
    static void install(Backend b) {
        b.route("remote/public/getGoogleAuthenticator", call -> UserRoutes.map("android", b.seed.authenticatorUrl));
        // A new key for the authenticator app; it counts once a code made from it binds it.
        b.route("remote/user/genGoogleAuthKey", call -> {
            Backend.User user = call.requireUser();
            if (user.googleAuthActive) throw new Backend.Failure("google_bound", "Google verification is already on");
            user.googleSecret = Totp.newKey();
            return UserRoutes.map("seckey", user.googleSecret,
                    "qrcode", "otpauth://totp/Exchange:" + user.account + "?secret=" + user.googleSecret + "&issuer=Exchange");
        });
        b.route("remote/user/sendSms4BindGoogleAuth", call -> UserRoutes.send(b, call.requireUser().mobileNumber));
        b.route("remote/user/bindGoogleAuth", call -> {
            Backend.User user = call.requireUser();
            if (user.googleSecret == null || !Totp.check(user.googleSecret, String.valueOf(call.param("googleCode")))) {
                throw new Backend.Failure("google_code_error", "Wrong Google verification code");
            }
            UserRoutes.checkOwn(b, user, call.param("emailCode"), call.param("smsCode"));
            user.googleAuthActive = true;
            return null;
        });
        b.route("remote/user/unbindGoogleAuth", call -> {
            Backend.User user = call.requireUser();
            UserRoutes.checkPassword(user, call.param("password"));
            if (!user.googleAuthActive || !Totp.check(user.googleSecret, String.valueOf(call.param("googleCode")))) {
                throw new Backend.Failure("google_code_error", "Wrong Google verification code");
            }
            user.googleAuthActive = false;
            user.googleSecret = null;
            return null;
        });
        // phone: a code to the new number, then the number
        b.route("remote/user/sendSms4BindMobile", call -> {
            call.requireUser();
            return UserRoutes.send(b, unused(b, call.param("mobile")));
        });
        b.route("remote/user/bindMobile", call -> {
            Backend.User user = call.requireUser();
            String mobile = unused(b, call.param("mobile"));
            UserRoutes.check(b, mobile, call.param("smsCode"));
            UserRoutes.checkOwn(b, user, call.param("emailCode"), null);
            user.mobileNumber = mobile;
            user.mobileCountryCode = call.param("countryCode");
            return null;
        });
        b.route("remote/user/sendSms4UnbindMobile", call -> UserRoutes.send(b, call.requireUser().mobileNumber));
        b.route("remote/user/unbindMobile", call -> {
            Backend.User user = call.requireUser();
            UserRoutes.checkPassword(user, call.param("password"));
            if (user.email == null) throw new Backend.Failure("last_contact", "Bind an e-mail address before unbinding the phone");
            UserRoutes.check(b, user.mobileNumber, call.param("smsCode"));
            user.mobileNumber = null;
            user.mobileCountryCode = null;
            return null;
        });
        // e-mail: a code to the new address and one to the bound phone, then the address
        b.route("remote/user/sendEmailCodeByEmail", call -> {
            call.requireUser();
            return UserRoutes.send(b, unused(b, call.param("email")));
        });
        b.route("remote/user/sendBindEmailSms", call -> UserRoutes.send(b, call.requireUser().mobileNumber));
        b.route("remote/user/bindMail", call -> {
            Backend.User user = call.requireUser();
            String email = unused(b, call.param("email"));
            UserRoutes.check(b, email, call.param("emailCode"));
            UserRoutes.check(b, user.mobileNumber, call.param("smsCode"));
            user.email = email;
            return null;
        });
    }

    private static String unused(Backend b, String target) {
        if (target == null || target.trim().isEmpty()) throw new Backend.Failure("param_error", "Enter the e-mail address or phone number");
        if (UserRoutes.find(b, target) != null) throw new Backend.Failure("account_exists", "This account is already bound to a user");
        return target;
    }
}
