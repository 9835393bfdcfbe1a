// Backend stand-in: the signed-in user's paths (user info, favourite markets).
package com.gx.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

class UserRoutes {
    static void install(Backend b) {
        b.route("remote/user/getUserInfo", call -> info(call.requireUser()));
        b.route("remote/user/getFavoriteMarkets", call -> new ArrayList<>(call.requireUser().favorites));
        b.route("remote/user/updateFavoriteMarkets", call -> {
            Backend.User user = call.requireUser();
            user.favorites.clear();
            String fav = call.param("fav");
            if (fav != null && !fav.isEmpty()) user.favorites.addAll(Arrays.asList(fav.split(",")));
            return null;
        });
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
        return m;
    }
}
