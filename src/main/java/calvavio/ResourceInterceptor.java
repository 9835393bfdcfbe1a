package calvavio;

/**
 * 浏览器拦截器
 */
public interface ResourceInterceptor {
    /**
     * 是否拦截此URL
     * @param url 请求URL
     * @return true 拦截 | false 不拦截
     */
    boolean interceptor(String url);
}
