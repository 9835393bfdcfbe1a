// Stand-in for happy-dns (com.qiniu.android.dns.local): the device's own DNS.
package com.qiniu.android.dns.local;

import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.SystemResolver;

public class AndroidDnsServer {
    public static IResolver defaultResolver() {
        return new SystemResolver();
    }
}
