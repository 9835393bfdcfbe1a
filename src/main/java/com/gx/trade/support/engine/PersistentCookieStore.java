/*
 * Persists OkHttp cookies per request host in a private SharedPreferences file, so they survive
 * restarts. addCookies wraps each Cookie in SerializableOkHttpCookies, Java-serializes the list,
 * Base64-encodes it and stores it under the URL's host. get reverses those steps for the same
 * host, and removeAll wipes every stored host.
 */
package com.gx.trade.support.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.gx.core.support.engine.SerializableOkHttpCookies;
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

/**
 * Cookie持久化
 */
public class PersistentCookieStore{

	private static final String LOG_TAG = "PersistentCookieStore";

	private static final String COOKIE_PREFS = "Cookies_Prefs";

	/**
	 * Reads and writes in this class go straight to SharedPreferences; this map is only cleared in
	 * removeAll.
	 */
	private final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
	private final SharedPreferences cookiePrefs;

	public PersistentCookieStore(Context context){
		cookiePrefs = context.getSharedPreferences(COOKIE_PREFS,
				Context.MODE_PRIVATE);
		cookies = new HashMap<String, ConcurrentHashMap<String, Cookie>>();

		cookiePrefs.getAll();
	}

	protected String getCookieToken(Cookie cookie){
		return cookie.name() + "@" + cookie.domain();
	}

	/**
	 * The parameter shadows the cookies field, so the caller's list is what gets written. Each
	 * call overwrites the whole entry for the host, so cookies left out of the list are dropped
	 * for that host. An empty list stores an empty serialized list rather than removing the key.
	 */
	public void addCookies(HttpUrl url, List<Cookie> cookies){
		ObjectOutputStream objectOutputStream = null;
		ByteArrayOutputStream byteArrayOutputStream =
				new ByteArrayOutputStream();
		try{
			List<SerializableOkHttpCookies> serializableOkHttpCookieses = new
					ArrayList<SerializableOkHttpCookies>(cookies.size());
			for(int i = 0; i < cookies.size(); i++){
				serializableOkHttpCookieses.add(new
						SerializableOkHttpCookies(cookies.get(i)));
			}
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream
			);
			objectOutputStream.writeObject(serializableOkHttpCookieses);
			objectOutputStream.flush();
			byte[] bytes = byteArrayOutputStream.toByteArray();
			String b64 = Base64.encodeToString(bytes, Base64.DEFAULT);
			SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
			prefsWriter.putString(url.host(), b64);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background, so a following get already sees the new value.
			prefsWriter.apply();
		} catch(IOException e){
			LogManage.e(e);
		} finally{
			// Closing the object stream also closes the byte stream it wraps; the else branch
			// covers a failure before the object stream was created.
			if(null != objectOutputStream){
				try{
					objectOutputStream.close();
				} catch(IOException e){
					e.printStackTrace();
				}
			}else{
				try{
					byteArrayOutputStream.close();
				} catch(IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	public List<Cookie> get(HttpUrl url){
		// Lookup is by exact host, so a subdomain and its parent domain have separate entries.
		String b64 = cookiePrefs.getString(url.host(), "");
		if("".equals(b64)){
			return Collections.emptyList();
		}
		byte[] bytes = Base64.decode(b64, Base64.DEFAULT);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream
				(bytes);
		ObjectInputStream objectInputStream = null;
		try{
			objectInputStream = new ObjectInputStream(byteArrayInputStream);
			// The cast is unchecked. A mismatched stored type, corrupt data or a missing class is
			// caught below and yields an empty list instead of an exception.
			List<SerializableOkHttpCookies> serializableOkHttpCookieses =
					(List<SerializableOkHttpCookies>) objectInputStream
							.readObject();

			objectInputStream.close();

			List<Cookie> cookies = new ArrayList<Cookie>();
			for(int i = 0; i < serializableOkHttpCookieses.size(); i++){
				cookies.add(serializableOkHttpCookieses.get(i).getCookies());
			}

			return cookies;
		} catch(Exception e){
			LogManage.e(e);
		} finally{
			if(null != objectInputStream){
				try{
					objectInputStream.close();
				} catch(IOException e){
					e.printStackTrace();
				}
			}else{
				try{
					byteArrayInputStream.close();
				} catch(IOException e){
					e.printStackTrace();
				}
			}
		}

		return Collections.emptyList();
	}

	/**
	 * Clears every host's entry and the map, and always reports true.
	 */
	public boolean removeAll(){
		SharedPreferences.Editor prefsWriter = cookiePrefs.edit();
		prefsWriter.clear();
		prefsWriter.apply();
		cookies.clear();
		return true;
	}

}
