// Backend stand-in: time-based one-time codes (RFC 6238, 30-second steps, 6 digits) from a base32 key, as an
// authenticator app makes them from the key the user binds; the stand-in checks Google codes with them.
package com.gx.server;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Totp {
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private Totp() {
    }

    /** A new 16-character base32 key. */
    static String newKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(BASE32.charAt(random.nextInt(32)));
        return sb.toString();
    }

    /** The code of the key for the 30-second step holding millis. */
    public static String code(String key, long millis) {
        byte[] secret = new byte[key.length() * 5 / 8];
        long buffer = 0;
        int bits = 0, n = 0;
        for (char c : key.toCharArray()) {
            buffer = buffer << 5 | BASE32.indexOf(c);
            bits += 5;
            if (bits >= 8) secret[n++] = (byte) (buffer >> (bits -= 8));
        }
        long step = millis / 30000;
        byte[] counter = new byte[8];
        for (int i = 7; i >= 0; i--, step >>= 8) counter[i] = (byte) step;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            byte[] h = mac.doFinal(counter);
            int o = h[h.length - 1] & 0xf;
            int value = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format("%06d", value);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether code is the key's code now or one step either side (clock drift). */
    static boolean check(String key, String code) {
        long now = System.currentTimeMillis();
        for (long d = -30000; d <= 30000; d += 30000) if (code(key, now + d).equals(code)) return true;
        return false;
    }
}
