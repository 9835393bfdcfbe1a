package com.gx.trade.support.base.fragment;

/**
 * Layer of the older trade fragment chain between BaseDefaultFragment and BaseFragment. No screen
 * uses lazy-loading hooks, so it adds nothing of its own.
 */
public abstract class BaseLazyFragment extends BaseDefaultFragment {
}
