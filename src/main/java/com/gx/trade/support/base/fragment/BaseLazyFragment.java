package com.gx.trade.support.base.fragment;

import android.view.View;

/**
 * Layer of the older trade fragment chain between BaseDefaultFragment and BaseFragment. No screen
 * uses lazy-loading hooks; it only offers requireView(), which support Fragment 28 lacks.
 */
public abstract class BaseLazyFragment extends BaseDefaultFragment {

    /** The fragment's view; throws when called before onCreateView or after onDestroyView. */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
