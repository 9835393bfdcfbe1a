package com.gx.core.support.base.fragment;

import android.view.View;

/**
 * Base of the single-page fragments shown through BaseFragmentActivity.addFragment; beyond
 * BaseDefaultFragment, whose hooks the pages override, it only offers requireView(), which
 * support Fragment 28 lacks.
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
