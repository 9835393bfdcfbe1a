// Stand-in for happy-dns (com.qiniu.android.dns): asks its resolvers in order and returns the first
// non-empty answer.
package com.qiniu.android.dns;

import java.io.IOException;

public class DnsManager {
    private final IResolver[] resolvers;

    public DnsManager(NetworkInfo info, IResolver[] resolvers) {
        this.resolvers = resolvers;
    }

    /** HTTP DNS is never preferred: every resolver here uses the system DNS. */
    public static boolean needHttpDns() {
        return false;
    }

    public String[] query(String domain) throws IOException {
        IOException last = null;
        for (IResolver r : resolvers) {
            try {
                String[] ips = r.resolve(domain);
                if (ips != null && ips.length > 0) return ips;
            } catch (IOException e) {
                last = e;
            }
        }
        if (last != null) throw last;
        return new String[0];
    }
}
