// Stand-in for happy-dns (com.qiniu.android.dns): the network the lookups run on.
package com.qiniu.android.dns;

public class NetworkInfo {
    public static final NetworkInfo normal = new NetworkInfo();
}
