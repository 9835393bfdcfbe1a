package com.gx.core.inf;

/**
 * Fragment容器 实现这个就是一个可以装载Fragment的view，不要和Activity 混淆啊
 */
public interface FragmentContainerInter {
}
