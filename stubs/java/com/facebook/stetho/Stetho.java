// Stand-in for Stetho (com.facebook.stetho): the Chrome DevTools debug bridge is not included; a no-op.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
