package com.gx.core.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Small disk cache of strings under the app's cache dir, one file per key. An entry may carry a
 * lifetime; once it has passed the entry reads as absent and its file is deleted.
 */
public class ACache {

    private static ACache sInstance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (sInstance == null) {
            sInstance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return sInstance;
    }

    /**
     * Stored as "expiry millis (or -1 for none)" + newline + value.
     */
    public synchronized void put(String key, String value, int saveTimeSeconds) {
        long expiry = saveTimeSeconds > 0 ? System.currentTimeMillis() + saveTimeSeconds * 1000L : -1;
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((expiry + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file(key).delete();
        }
    }

    public void put(String key, boolean value, int saveTimeSeconds) {
        put(key, String.valueOf(value), saveTimeSeconds);
    }

    /**
     * The stored value, or null when absent, expired or unreadable.
     */
    public synchronized String getAsString(String key) {
        File file = file(key);
        if (!file.exists()) return null;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            String content = new String(bytes, StandardCharsets.UTF_8);
            int split = content.indexOf('\n');
            long expiry = Long.parseLong(content.substring(0, split));
            if (expiry == -1 || System.currentTimeMillis() < expiry) {
                return content.substring(split + 1);
            }
        } catch (IOException | RuntimeException e) {
            // unreadable entries are dropped below
        }
        file.delete();
        return null;
    }

    public boolean getAsBool(String key, boolean defaultValue) {
        String value = getAsString(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    private File file(String key) {
        return new File(dir, Codec.MD5.getStringMD5(key));
    }
}
