/*
 * OkHttp DNS resolver that queries through a DnsManager and falls back to the system resolver
 * whenever that path is unavailable, empty or failing. Whether the manager is built is decided
 * once, in the constructor.
 */
package com.gx.core.utils;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;
import com.qiniu.android.dns.local.Resolver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {

    private DnsManager dnsManager;

    public HttpDns() {
        try {
            if (DnsManager.needHttpDns()) {
                dnsManager = new DnsManager(NetworkInfo.normal,
                        new IResolver[]{new DnspodFree(), AndroidDnsServer.defaultResolver()});
            } else {
                dnsManager = new DnsManager(NetworkInfo.normal, new IResolver[]{
                        AndroidDnsServer.defaultResolver(), new Resolver(InetAddress.getByName("8.8.8.8"))});
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (dnsManager == null) {
            return Dns.SYSTEM.lookup(hostname);
        }
        try {
            // The query returns address strings. A null or empty result falls back to the system
            // resolver rather than returning an empty list.
            String[] ips = dnsManager.query(hostname);
            if (ips == null || ips.length == 0) {
                return Dns.SYSTEM.lookup(hostname);
            }
            List<InetAddress> inetAddresses = new ArrayList<>();
            for (String ip : ips) {
                // Each entry is an IP literal, so getAllByName builds the address from the text
                // instead of resolving a name again.
                List<InetAddress> inetAddr = Arrays.asList(InetAddress.getAllByName(ip));
                inetAddresses.addAll(inetAddr);
            }
            return inetAddresses;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Dns.SYSTEM.lookup(hostname);
    }
}
