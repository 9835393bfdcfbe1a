package com.gx.core.inf;

/**
 * 不支持夜间模式
 * 使用改方法，仅支持白天模式显示
 */

public interface NoNightModel {
}
