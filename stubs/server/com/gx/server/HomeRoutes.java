// Backend stand-in: the message centre of the home tab (push messages per user: list, unread
// count, detail, all read). Each user starts with the seed's notices, all unread.
package com.gx.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HomeRoutes {
    /** One push message of one user. */
    static class Notice {
        int id;
        String pushTime, title, content;
        boolean read;
    }

    static void install(Backend b) {
        Map<Backend.User, List<Notice>> inbox = new ConcurrentHashMap<>();
        long started = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Newest first, as the list shows them.
        java.util.function.Function<Backend.User, List<Notice>> notices = user -> inbox.computeIfAbsent(user, u -> {
            List<Notice> list = new ArrayList<>();
            for (Object[] n : b.seed.notices) {
                Notice notice = new Notice();
                notice.id = list.size() + 1;
                notice.title = (String) n[0];
                notice.content = (String) n[1];
                notice.pushTime = format.format(new Date(started - (Integer) n[2] * 3600_000L));
                list.add(0, notice);
            }
            return Collections.synchronizedList(list);
        });
        b.route("api/tool/pushMsg/list", call -> {
            List<Notice> all = notices.apply(call.requireUser());
            JsonObject body = json(call);
            int size = body.get("pageSize").getAsInt(), from = (body.get("pageIndex").getAsInt() - 1) * size;
            List<Object> rows = new ArrayList<>();
            for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
                Notice n = all.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", n.id);
                row.put("pushTime", n.pushTime);
                row.put("read", n.read ? 1 : 0);
                row.put("list", Collections.singletonList(texts(n, false)));
                rows.add(row);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rows", rows);
            return page;
        });
        b.route("api/tool/pushMsg/unreadCount", call -> {
            int unread = 0;
            for (Notice n : notices.apply(call.requireUser())) if (!n.read) unread++;
            return unread;
        });
        b.route("api/tool/pushMsg/clearAll", call -> {
            for (Notice n : notices.apply(call.requireUser())) n.read = true;
            return null;
        });
        b.route("api/tool/pushMsg/detail", call -> {
            int id = json(call).get("id").getAsInt();
            for (Notice n : notices.apply(call.requireUser())) {
                if (n.id != id) continue;
                n.read = true;
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("pushTime", n.pushTime);
                detail.put("list", Collections.singletonList(texts(n, true)));
                return detail;
            }
            throw new Backend.Failure("message_not_found", "Message not found");
        });
    }

    private static Map<String, Object> texts(Notice n, boolean withContent) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", n.title);
        if (withContent) m.put("content", n.content);
        return m;
    }

    private static JsonObject json(Backend.Call call) {
        return new JsonParser().parse(call.body).getAsJsonObject();
    }
}
