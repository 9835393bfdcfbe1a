// Backend stand-in: the main screen's paths: the asset-stream listener key, the launch dialogs (each shown
// once per installation until it is read), the red-packet count and the server-side i18n strings.
package com.gx.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class MainRoutes {
    static void install(Backend b) {
        // Installation uuid -> ids of the dialogs it has read.
        Map<String, Set<Integer>> read = new ConcurrentHashMap<>();
        b.route("remote/user/getListenerKey", call -> {
            String key = UUID.randomUUID().toString();
            b.listenerKeys.put(key, call.requireUser());
            return key;
        });
        b.route("remote/public/getDialogs", call -> dialogs(b, read, call.param("uuid"), false));
        b.route("remote/user/getDialogs", call -> {
            call.requireUser();
            return dialogs(b, read, call.param("uuid"), true);
        });
        b.route("remote/user/readDialog", call -> {
            JsonObject body = JsonParser.parseString(call.body).getAsJsonObject();
            read.computeIfAbsent(body.get("uuid").getAsString(), u -> ConcurrentHashMap.newKeySet()).add(body.get("id").getAsInt());
            return null;
        });
        b.route("remote/user/getRedPackageCount", call -> {
            call.requireUser();
            return b.seed.redPackets;
        });
        // No strings are overridden from the server.
        b.route("api/tools/admin/i18n/v1/public/getI18nByLang", call -> new LinkedHashMap<>());
    }

    private static List<Object> dialogs(Backend b, Map<String, Set<Integer>> read, String uuid, boolean signedIn) {
        List<Object> out = new ArrayList<>();
        Set<Integer> seen = read.getOrDefault(uuid, Collections.emptySet());
        for (Object[] d : b.seed.launchDialogs) {
            if (seen.contains(d[0]) || ((boolean) d[5] && !signedIn)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", d[0]);
            m.put("imageUrl", d[1]);
            m.put("jumpType", d[2]);
            m.put("jumpUrl", d[3]);
            m.put("viewTime", d[4]);
            out.add(m);
        }
        return out;
    }
}
