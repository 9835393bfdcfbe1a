// Stand-in for RxCache (io.rx_cache2): own code written from the project's calls (declarations only; no cache provider is ever built).
package io.rx_cache2;

/** Parameter type that keys separate cache entries of one provider method. */
public final class DynamicKey {
}
