// Stand-in for happy-dns (com.qiniu.android.dns.local): a resolver for a given DNS server; this stand-in
// hands on to the system DNS instead of querying that server.
package com.qiniu.android.dns.local;

import com.qiniu.android.dns.SystemResolver;

import java.net.InetAddress;

public class Resolver extends SystemResolver {
    public Resolver(InetAddress server) {
    }
}
