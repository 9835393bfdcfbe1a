// Stand-in for happy-dns (com.qiniu.android.dns): a name resolver.
package com.qiniu.android.dns;

import java.io.IOException;

public interface IResolver {
    /** The IP literals for the host; empty when it has none. */
    String[] resolve(String host) throws IOException;
}
