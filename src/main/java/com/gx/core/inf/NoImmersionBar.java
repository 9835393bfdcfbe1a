package com.gx.core.inf;

/**
 * 不需要设置沉浸式的Fragment/Activity就继承这个
 */

public interface NoImmersionBar {
}
