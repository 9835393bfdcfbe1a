package com.gx.core.support.base.fragment;

/**
 * Base of the single-page fragments shown through BaseFragmentActivity.addFragment; it adds
 * nothing to BaseDefaultFragment, whose hooks the pages override.
 */
public abstract class BaseLazyFragment extends BaseDefaultFragment {
}
