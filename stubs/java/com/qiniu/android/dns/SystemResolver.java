// Stand-in for happy-dns (com.qiniu.android.dns): the resolvers of this stand-in all hand on to the
// system DNS (no fixed remote DNS server is ever queried).
package com.qiniu.android.dns;

import java.io.IOException;
import java.net.InetAddress;

public class SystemResolver implements IResolver {
    @Override
    public String[] resolve(String host) throws IOException {
        InetAddress[] addresses = InetAddress.getAllByName(host);
        String[] ips = new String[addresses.length];
        for (int i = 0; i < addresses.length; i++) ips[i] = addresses[i].getHostAddress();
        return ips;
    }
}
