package com.bralevo.mmkv;

import com.tencent.mmkv.MMKV;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Static key/value store on the default MMKV instance. MMKV.initialize must have run before the
 * first call. A missing key reads as the given default (null for getString(key)).
 */
public class SharedPref {

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static void putString(String key, String value) {
        kv().encode(key, value);
    }

    public static String getString(String key) {
        return kv().decodeString(key);
    }

    public static String getString(String key, String def) {
        return kv().decodeString(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        kv().encode(key, value);
    }

    public static boolean getBoolean(String key) {
        return kv().decodeBool(key);
    }

    public static boolean getBoolean(String key, boolean def) {
        return kv().decodeBool(key, def);
    }

    public static void putInt(String key, int value) {
        kv().encode(key, value);
    }

    public static int getInt(String key) {
        return kv().decodeInt(key);
    }

    public static int getInt(String key, int def) {
        return kv().decodeInt(key, def);
    }

    public static void putLong(String key, long value) {
        kv().encode(key, value);
    }

    public static long getLong(String key, long def) {
        return kv().decodeLong(key, def);
    }

    /**
     * Stored as a JSON array string, so the order of the list is kept.
     */
    public static void putStringList(String key, List<String> list) {
        kv().encode(key, new JSONArray(list).toString());
    }

    public static List<String> getStringList(String key, List<String> def) {
        String json = kv().decodeString(key);
        if (json == null) {
            return def;
        }
        List<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            return def;
        }
        return list;
    }

    /**
     * Keeps only the last max entries, which are the most recently appended ones.
     */
    public static List<String> getStringList(String key, List<String> def, int max) {
        List<String> list = getStringList(key, def);
        if (list == null || list.size() <= max) {
            return list;
        }
        return new ArrayList<>(list.subList(list.size() - max, list.size()));
    }

    public static boolean contains(String key) {
        return kv().containsKey(key);
    }

    public static void remove(String key) {
        kv().removeValueForKey(key);
    }
}
