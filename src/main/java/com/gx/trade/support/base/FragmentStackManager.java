/*
 * Contract for adding fragments, with an optional Bundle for a result, and for popping them off a
 * back stack with a boolean outcome.
 */
package com.gx.trade.support.base;

import android.os.Bundle;

public interface FragmentStackManager<T> {
    void addFragment(T fragment, boolean isHide);
    void addFragmentForResult(T fragment, Bundle bundle, boolean isHide);
    boolean popFragmentOnBackStack();
    boolean popFragmentOnResult(Bundle bundle);
}
