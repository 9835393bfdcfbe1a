/*
 * Wraps an okhttp Cookie, which is not Serializable itself, so it can be stored through Java
 * object streams. writeObject writes nine cookie properties in a fixed order and readObject reads
 * them back in that order, then rebuilds an equal cookie with Cookie.Builder. The wrapped cookie
 * is held in a transient field and set only by the constructor or by deserialization.
 */
package com.gx.core.support.engine;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Java-serializable form of an okhttp Cookie: its fields are written one by one and the cookie
 * is rebuilt on reading.
 */
public class SerializableOkHttpCookies implements Serializable {
    /**
     * Fixed so stored cookies stay readable across builds of this class; changing it makes earlier
     * streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Transient because Cookie cannot be serialized by default; the custom writeObject and
     * readObject carry its content instead.
     */
    private transient Cookie cookie;

    public SerializableOkHttpCookies(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookies() {
        return cookie;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder().name(name).value(value).path(path);
        // A host-only cookie is rebuilt with hostOnlyDomain so it again matches that exact host
        // only, while domain() would also let it match subdomains.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        if (persistent) {
            // Setting an expiry marks the rebuilt cookie persistent; a session cookie is left
            // without one so it stays a session cookie, as it was written.
            builder.expiresAt(expiresAt);
        }
        if (secure) {
            builder.secure();
        }
        if (httpOnly) {
            builder.httpOnly();
        }
        cookie = builder.build();
    }
}
