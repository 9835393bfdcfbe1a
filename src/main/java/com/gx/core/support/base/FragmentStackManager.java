package com.gx.core.support.base;

import android.os.Bundle;

/**
 *  activity 继承这个接口可以管理Fragment
 */
public interface FragmentStackManager<T> {



    /**
     * add fragment
     *
     * @param baseFragment 添加的根fragment
     * @param isHideCurrentFragment 是否隐藏当前
     */
    void addFragment(T baseFragment, boolean isHideCurrentFragment);

    /**
     * add fragment for result
     *
     * @param baseFragment 添加的根fragment
     * @param resultBundle 被启动的fragment 结果返回的资源.通过 {@link com.gx.core.support.base.fragment.BaseDefaultFragment#onFragmentResult(Bundle)} 实现结果的回调
     * @param isHideCurrentFragment 是否隐藏当前
     */
    void addFragmentForResult(T baseFragment, Bundle resultBundle, boolean isHideCurrentFragment);

    /**
     * pop fragment in backstack
     *
     * @return true back stack  result true
     */
    boolean popFragmentOnBackStack();


    /**
     * pop fragment in backstack with result
     * @return true back stack result true
     */
    boolean popFragmentOnResult(Bundle resultBundle);
}
