// Backend stand-in: the newest app release, from the seed configuration.
package com.gx.server;

import java.util.LinkedHashMap;
import java.util.Map;

class UpgradeRoutes {
    static void install(Backend b) {
        b.route("remote/public/getAppNewVersion", call -> {
            String[] v = b.seed.appVersion;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("version", v[0]);
            m.put("downloadUrl", v[1]);
            m.put("releaseNote", v[2]);
            m.put("forceUpdate", Boolean.parseBoolean(v[3]));
            return m;
        });
    }
}
