/*
 * OkHttp interceptor that lets the network call run, then replaces the response's caching headers
 * unless the request marked itself as NORMAL cache mode.
 */
package calvavio;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HttpCacheInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cache = request.header("WebResourceInterceptor-Key-Cache");
        Response response = chain.proceed(request);
        if (TextUtils.isEmpty(cache) || !cache.equals("" + CacheType.NORMAL.ordinal())) {
            response = response.newBuilder()
                    .removeHeader("pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "max-age=" + 300)
                    .build();
        }
        return response;
    }
}
