// Stand-in for the exchange backend, a server that can't be had here. It listens on 127.0.0.1
// (okhttp's MockWebServer serves both REST and websocket), keeps its state in memory and answers
// each path the app calls from that state and the request. Seed data (symbols, coins, contract
// products, rates) is its configuration; there is no order-matching engine.
package com.gx.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend extends Dispatcher {
    /** The port the app's base_url and base_url_ws string resources name. */
    public static final int PORT = 18080;

    /** A request as the routes see it: query and form fields merged, and the signed-in account. */
    public static class Call {
        public final RecordedRequest request;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        public final byte[] bytes;
        public User user;

        Call(RecordedRequest request) {
            this.request = request;
            this.bytes = request.getBody().readByteArray();
            this.body = new String(bytes, StandardCharsets.UTF_8);
            HttpUrl url = request.getRequestUrl();
            for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.get("http://x/?" + body);
                for (String name : form.queryParameterNames()) params.put(name, form.queryParameter(name));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public User requireUser() {
            if (user == null) throw new Failure("login_required", "Please log in first");
            return user;
        }
    }

    /** An answer with a result code other than "ok". */
    public static class Failure extends RuntimeException {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    public static class User {
        public String account;
        public String password;
        public String email;
        public String mobileNumber;
        public String mobileCountryCode;
        public String invitationCode;
        public boolean kycPassed;
        public boolean googleAuthActive;
        public boolean assetPasswordActive;
        public String assetPassword;
        public boolean c2cActive;
        /** The authenticator key handed out for binding; it checks Google codes once googleAuthActive. */
        public String googleSecret;
        /** The identity documents sent for review (field -> value), null until sent. */
        public Map<String, String> kyc;
        public final List<String> favorites = new ArrayList<>();
    }

    public final Gson gson = new Gson();
    public final Seed seed = new Seed();
    public final Accounts accounts = new Accounts(seed);
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** The C2C market's state (ads, orders, payment methods). */
    public final CtcRoutes ctc;
    /** The asset stream's listener keys (handed out by getListenerKey) and their users. */
    public final Map<String, User> listenerKeys = new ConcurrentHashMap<>();
    /** The verification codes "sent" by e-mail or SMS, by target (address or phone number); one use each. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The files uploaded (file id -> bytes), served as images under their id. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger uploads = new AtomicInteger();
    private final Map<String, Route> routes = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Streams streams;

    public Backend() {
        MarketRoutes.install(this);
        UserRoutes.install(this);
        PublicRoutes.install(this);
        HomeRoutes.install(this);
        UpgradeRoutes.install(this);
        AssetRoutes.install(this);
        SaleRoutes.install(this);
        ctc = CtcRoutes.install(this);
        OtcRoutes.install(this);
        ContractRoutes.install(this);
        MainRoutes.install(this);
        OrderRoutes.install(this);
        SecurityRoutes.install(this);
        AccountRoutes.install(this);
        streams = new Streams(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getByName("127.0.0.1"), PORT);
        return backend;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** Adds an account (registration): the user signs in with the account and password. */
    public User addUser(String account, String password) {
        User user = new User();
        user.account = account;
        user.password = password;
        if (account.contains("@")) user.email = account;
        else user.mobileNumber = account;
        users.put(account, user);
        return user;
    }

    /** Signs a user in and hands back the new token. */
    public String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Keeps the file of a multipart upload (its first part) and hands back the id it is served under. */
    public String storeUpload(Call call) {
        String type = call.request.getHeader("Content-Type");
        byte[] data = call.bytes;
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at >= 0) {
            // ISO-8859-1 keeps one char per byte, so the indexes hold for the bytes.
            String body = new String(data, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n") + 4;
            data = java.util.Arrays.copyOfRange(data, start, body.indexOf("\r\n--" + type.substring(at + 9), start));
        }
        String id = "upload-" + uploads.incrementAndGet();
        files.put(id, data);
        return id;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath().substring(1);
        WebSocketListener stream = "websocket".equalsIgnoreCase(request.getHeader("Upgrade")) ? streams.listener(path) : null;
        if (stream != null) return new MockResponse().withWebSocketUpgrade(stream);
        Route route = routes.get(path);
        if (route == null) return new MockResponse().setResponseCode(404);
        Call call = new Call(request);
        call.user = tokens.get(tokenOf(request));
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object data = route.handle(call);
            // Files (images, downloads) are answered as they are.
            if (data instanceof MockResponse) return (MockResponse) data;
            answer.put("resultCode", "ok");
            answer.put("resultMessage", "success");
            answer.put("data", data);
        } catch (Failure failure) {
            answer.put("resultCode", failure.code);
            answer.put("resultMessage", failure.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(answer));
    }

    /** The token comes as a "token" header or as a "token" cookie. */
    private static String tokenOf(RecordedRequest request) {
        String token = request.getHeader("token");
        String cookie = request.getHeader("Cookie");
        if (token == null && cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("token")) token = pair[1];
            }
        }
        return token == null ? "" : token;
    }
}
