/*
 * Fragment base that forwards navigation requests (add, pop, pop with result) to a
 * FragmentStackManager injected through setFragmentStackManager, usually the host activity. Until
 * a manager is set, adds do nothing and pops return false. Data sent to another fragment travels
 * in a Bundle under INTENT_KEY and is read back with arguments(). A back click in the head view
 * pops the stack and finishes the activity when nothing was popped.
 */
package com.gx.trade.support.base.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.gx.trade.R;
import com.gx.trade.support.base.FragmentStackManager;
import com.gx.trade.support.base.dialog.BaseDialogFragment;

import java.io.Serializable;

public abstract class BaseDefaultFragment extends BaseDialogFragment implements FragmentStackManager<BaseDefaultFragment> {

    private FragmentStackManager fragmentStackManager;

    public static final String INTENT_KEY = "INTENT_KEY_8888";

    @Override
    public void addFragmentForResult(BaseDefaultFragment fragment, Bundle bundle, boolean isPushBackStack) {
        if (fragmentStackManager != null) {
            fragmentStackManager.addFragmentForResult(fragment, bundle, isPushBackStack);
        }
    }

    @Override
    public void addFragment(BaseDefaultFragment fragment, boolean pushBackStack) {
        addFragmentForResult(fragment, null, pushBackStack);
    }

    @Override
    public boolean popFragmentOnBackStack() {
        // False when no manager is set, so callers such as clickHeadView fall back to finishing
        // the activity.
        return fragmentStackManager != null && fragmentStackManager.popFragmentOnBackStack();
    }

    @Override
    public boolean popFragmentOnResult(Bundle resultData) {
        return fragmentStackManager != null && fragmentStackManager.popFragmentOnResult(resultData);
    }

    /**
     * 外部实现  方便 宿主容器切换fragment管理
     *
     * @param fragmentStackManager
     * @return
     */
    public SimpleBaseFragment setFragmentStackManager(FragmentStackManager fragmentStackManager) {
        // Returns this so the call can be chained where the fragment is created.
        this.fragmentStackManager = fragmentStackManager;
        return this;
    }

    @Override
    public void clickHeadView(View v) {
        if (v.getId() == R.id.head_back) {
            if (!popFragmentOnBackStack()) {
                activity().finish();
            }
        }
    }

    /**
     * Hook the host calls on the fragment that becomes visible when the one above it pops with
     * non-null result data.
     */
    protected void onFragmentResult(Bundle data) {

    }


    public void addFragment(BaseDefaultFragment fragment) {
        addFragment(fragment, true);
    }

    public void addFragment(BaseDefaultFragment fragment, Bundle bundle) {
        addFragmentForResult(fragment, bundle, true);
    }

    /**
     * Serializable is tested first, so a value implementing both interfaces is stored as
     * Serializable; a value of neither type (or null) leaves the bundle empty, but the empty
     * bundle is still passed on and set as arguments.
     */
    public <D> void addFragment(BaseDefaultFragment fragment, D d, boolean pushBackStack) {
        Bundle bundle = new Bundle();
        if (d instanceof Serializable) {
            bundle.putSerializable(INTENT_KEY, (Serializable) d);
        } else if (d instanceof Parcelable) {
            bundle.putParcelable(INTENT_KEY, (Parcelable) d);
        }
        addFragmentForResult(fragment, bundle, pushBackStack);
    }

    protected <A> A arguments() {
        if (getArguments() == null) {
            return null;
        }
        // Unchecked cast: the type inferred at the call site must match what was stored under
        // INTENT_KEY, or a ClassCastException appears where the result is assigned; a missing key
        // gives null.
        return (A) getArguments().get(INTENT_KEY);
    }
}
