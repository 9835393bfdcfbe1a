/*
 * Persists OkHttp cookies per request host in SharedPreferences. addCookies wraps each Cookie in
 * SerializableOkHttpCookies, Java-serializes the whole list, Base64-encodes the bytes and stores
 * the text under url.host(). get reverses those steps for a host and yields an empty list when
 * nothing is stored or decoding fails. removeAll wipes the preferences file and the in-memory map
 * together.
 */
package com.gx.core.support.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.gx.core.utils.log.LogManage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore {
    private static final String LOG_TAG = "PersistentCookieStore";

    private static final String COOKIE_PREFS = "Cookies_Prefs";

    private final  SharedPreferences cookiePrefs;

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;


    /**
     * Opens the private preferences file named by COOKIE_PREFS; every read and write below goes
     * through this one instance.
     */
    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        cookies = new HashMap<>();

        cookiePrefs.getAll();
    }

    protected String getCookieToken(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    /**
     * Stores the given list as the host's whole entry, replacing what was there instead of
     * merging, so a later call with fewer cookies drops the others; an empty list still writes a
     * serialized empty list.
     */
    public void addCookies(HttpUrl url, List<Cookie> httpCookies) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            List<SerializableOkHttpCookies> listSerializableOkHttpCookies = new ArrayList<>(httpCookies.size());
            for (int i = 0; i < httpCookies.size(); i++) {
                listSerializableOkHttpCookies.add(new SerializableOkHttpCookies(httpCookies.get(i)));
            }
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(listSerializableOkHttpCookies);
            objectOutputStream.flush();
            // SharedPreferences holds only strings, so the serialized bytes are Base64-encoded
            // first; apply() then writes to disk asynchronously.
            String encodedCookie = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

            SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
            prefsWriter.putString(url.host(), encodedCookie);
            prefsWriter.apply();
        } catch (IOException e) {
            LogManage.e(e);
        } finally {
            // Closing the ObjectOutputStream also closes the byte stream it wraps; the else branch
            // closes the byte stream alone when the wrapper was never created.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // SerializableOkHttpCookies转换为cookie
    public List<Cookie> get(HttpUrl url) {
        // Lookup is by host only, so path and scheme do not matter; the "" default marks a host
        // with no stored entry.
        String encodeCookie = cookiePrefs.getString(url.host(), "");
        if ("".equals(encodeCookie)) {
            return Collections.emptyList();
        }
        byte[] cookieBytes = Base64.decode(encodeCookie, Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(cookieBytes);
        ObjectInputStream objectInputStream = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // A stored value that does not deserialize to this list type throws, and the catch
            // below turns that into an empty result.
            List<SerializableOkHttpCookies> listSerializableOkHttpCookies = (List<SerializableOkHttpCookies>) objectInputStream.readObject();
            objectInputStream.close();
            List<Cookie> listCookie = new ArrayList<>();
            for (int i = 0; i < listSerializableOkHttpCookies.size(); i++) {
                listCookie.add(listSerializableOkHttpCookies.get(i).getCookies());
            }
            return listCookie;
        } catch (Exception e) {
            LogManage.e(e);
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    byteArrayInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when decoding or deserializing threw.
        return Collections.emptyList();
    }

    /**
     * Clears both stores and reports true in every case.
     */
    public boolean removeAll() {
        SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
        prefsWriter.clear();
        prefsWriter.apply();
        cookies.clear();
        return true;
    }

}
