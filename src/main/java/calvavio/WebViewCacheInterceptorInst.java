/*
 * Keeps one static instance for the process; each init call builds a new WebViewCacheInterceptor
 * from the builder and replaces the one held before.
 */
package calvavio;

/**
 * Process-wide holder of the WebViewCacheInterceptor built by init.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private WebViewCacheInterceptor interceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        interceptor = new WebViewCacheInterceptor(builder);
    }
}
