// Stand-in for happy-dns (com.qiniu.android.dns.http): the DNSPod HTTP resolver; this stand-in hands
// on to the system DNS instead of calling the remote service.
package com.qiniu.android.dns.http;

import com.qiniu.android.dns.SystemResolver;

public class DnspodFree extends SystemResolver {
}
