/*
 * Two cache modes; HttpCacheInterceptor compares requests against NORMAL's ordinal, written as
 * text.
 */
package calvavio;

public enum CacheType {
    /**
     * 默认的缓存类型
     */
    NORMAL,
    /**
     * 强制使用本地缓存
     */
    FORCE;
}
