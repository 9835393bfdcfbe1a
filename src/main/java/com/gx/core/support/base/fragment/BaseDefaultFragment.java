/*
 * Fragment that delegates navigation to a FragmentStackManager supplied through
 * setFragmentStackManager, so subclasses can push fragments with optional arguments, pop back, or
 * pop with a result. When no manager is set, pushes do nothing and pops return false, and the head
 * back button then finishes the activity. A single argument object travels under INTENT_KEY and is
 * read back with arguments().
 */
package com.gx.core.support.base.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.gx.core.R;
import com.gx.core.support.base.FragmentStackManager;

import java.io.Serializable;

public abstract class BaseDefaultFragment extends SimpleBaseFragment
    implements FragmentStackManager<BaseDefaultFragment> {

  public static final String INTENT_KEY = "INTENT_KEY_8888";
  private FragmentStackManager fragmentStackManager;

  @Override
  public void addFragmentForResult(BaseDefaultFragment targetFragment, Bundle bundle,
      boolean isAddBackStack) {
    if (fragmentStackManager != null) {
      fragmentStackManager.addFragmentForResult(targetFragment, bundle, isAddBackStack);
    }
  }

  @Override
  public boolean popFragmentOnBackStack() {
    return fragmentStackManager != null && fragmentStackManager.popFragmentOnBackStack();
  }

  @Override
  public boolean popFragmentOnResult(Bundle bundle) {
    return fragmentStackManager != null && fragmentStackManager.popFragmentOnResult(bundle);
  }

  /**
   * Returns this so calls can be chained; the navigation methods have no effect until a manager is
   * set.
   */
  public BaseDefaultFragment setFragmentStackManager(FragmentStackManager manager) {
    this.fragmentStackManager = manager;
    return this;
  }

  @Override
  public void clickHeadView(View v) {
    // The back button first tries to pop the stack, and it finishes the host activity only when
    // nothing was popped.
    if (v.getId() == R.id.head_back) {
      if (!popFragmentOnBackStack()) {
        activity().finish();
      }
    }
  }

  /**
   * Empty hook that receives a result Bundle; subclasses override it.
   */
  public void onFragmentResult(Bundle bundle) {
  }

  public void addFragment(BaseDefaultFragment fragment) {
    addFragment(fragment, true);
  }

  @Override
  public void addFragment(BaseDefaultFragment fragment, boolean isAddBackStack) {
    addFragmentForResult(fragment, null, isAddBackStack);
  }

  public void addFragment(BaseDefaultFragment fragment, Bundle bundle) {
    addFragmentForResult(fragment, bundle, true);
  }

  public <D> void addFragment(BaseDefaultFragment fragment, D object, boolean isAddBackStack) {
    Bundle bundle = new Bundle();
    // Serializable is checked first, so an object that is both Serializable and Parcelable is
    // stored as Serializable. For any other type, or for null, the bundle stays empty but is still
    // passed on.
    if (object instanceof Serializable) {
      bundle.putSerializable(INTENT_KEY, (Serializable) object);
    } else if (object instanceof Parcelable) {
      bundle.putParcelable(INTENT_KEY, (Parcelable) object);
    }
    addFragmentForResult(fragment, bundle, isAddBackStack);
  }

  @SuppressWarnings("unchecked")
  protected <A> A arguments() {
    // The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
    // assignment. Missing arguments or a missing key give null.
    return getArguments() == null ? null : (A) getArguments().get(INTENT_KEY);
  }

}
