/*
 * Host activity that shows BaseDefaultFragment screens in one container and tracks them in a
 * FragmentStack. When requestFragmentProxy returns true, the stack is created in _initView. Adding
 * hides or replaces the top fragment and commits the new one. Popping removes the top fragment,
 * shows the one below and hands it any result data. Each added fragment gets this activity as its
 * stack manager, so fragments navigate through it. The back key and activity results go to the
 * stack only in proxy mode, and subclasses must return a non-zero container id from
 * getFragmentWrapLayoutId.
 */
package com.gx.trade.support.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.gx.core.utils.InputMethodManagerUtil;
import com.gx.trade.support.base.FragmentStack;
import com.gx.trade.support.base.FragmentStackManager;
import com.gx.trade.support.base.dialog.BaseDialogActivity;

/**
 * 能切换显示fragment 核心在于 {@link #addFragmentForResult(BaseDefaultFragment, Bundle, boolean)} 方法
 */
public abstract class BaseFragmentActivity extends BaseDialogActivity implements FragmentStackManager<BaseDefaultFragment> {

    /**
     * Null unless requestFragmentProxy returned true when _initView ran; the add and pop methods
     * dereference it directly.
     */
    private FragmentStack<BaseDefaultFragment> fragmentStack;

    @Override
    protected void _initView(View rootView) {
        super._initView(rootView);
        // Proxy mode is decided once, at view setup; changing the override's answer later does not
        // create the stack.
        if (requestFragmentProxy()) {
            fragmentStack = new FragmentStack<>();
        }
    }

    /**
     * 如果 请求fragment 代理 则 本类帮助管理fragment 显示
     * 否则可以借助 {@link #addFragmentForResult} 单独处理显示
     *
     * @return
     */
    protected boolean requestFragmentProxy() {
        return false;
    }

    public FragmentStack<BaseDefaultFragment> getFragmentStack() {
        return fragmentStack;
    }

    /**
     * add fragment
     *
     * @param fragment
     * @param isPushBackStack
     */
    @Override
    public final void addFragment(BaseDefaultFragment fragment, boolean isPushBackStack) {
        addFragmentForResult(fragment, null, isPushBackStack);
    }

    @Override
    public void addFragmentForResult(BaseDefaultFragment fragment, Bundle bundle, boolean isPushBackStack) {
        // A null bundle leaves any arguments already set on the fragment untouched.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseDefaultFragment presentFragment = fragmentStack.peek();
        if (presentFragment != null) {
            // Example: with stack [A], adding B with isPushBackStack false removes and pops A,
            // leaving [B]; with true, A is only hidden, leaving [A, B], so back later returns to
            // A.
            if (!isPushBackStack) {
                ft.remove(presentFragment);
                fragmentStack.pop();
            } else {
                ft.hide(presentFragment);
            }
        }
        int fragmentWrapLayoutId = getFragmentWrapLayoutId();
        // The default getFragmentWrapLayoutId returns 0, so subclasses that use the stack must
        // override it with a real container id.
        if (fragmentWrapLayoutId == 0) {
            throw new IllegalArgumentException("getFragmentWrapLayoutId() 返回为0");
        }
        ft.add(fragmentWrapLayoutId, fragment).commit();
        fragmentStack.add(fragment);
        // Wires the fragment back to this activity so that its own addFragment and pop calls land
        // here.
        fragment.setFragmentStackManager(this);
        InputMethodManagerUtil.closeInputDialog(activity());
    }

    @Override
    public final boolean popFragmentOnBackStack() {
        return popFragmentOnResult(null);
    }

    @Override
    public boolean popFragmentOnResult(Bundle data) {
        InputMethodManagerUtil.closeInputDialog(activity());
        // With one or no fragment nothing is popped; the default lastFragmentRequestPop returns
        // true, making this return false so callers such as onKeyDown finish the activity, while
        // an override returning false keeps the activity open.
        if (fragmentStack.size() <= 1) {
            boolean lastFragmentPoped = lastFragmentRequestPop();
            return !lastFragmentPoped;
        }
        BaseDefaultFragment presentFragment = fragmentStack.pop();
        // After the pop, peek gives the fragment that was hidden when the popped one was pushed.
        BaseDefaultFragment hideFragment = fragmentStack.peek();
        // The popped fragment is removed while the one below is shown again.
        getSupportFragmentManager().beginTransaction().show(hideFragment).remove(presentFragment).commit();
        // Only popFragmentOnResult callers pass data; popFragmentOnBackStack passes null, so no
        // result callback fires.
        if (data != null) {
            hideFragment.onFragmentResult(data);
        }
        return true;
    }

    /**
     * fragment的显示的容器id
     *
     * @return
     */
    protected int getFragmentWrapLayoutId() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In proxy mode the back key is always consumed: it pops one fragment, or finishes the
        // activity when the pop reports false.
        if (requestFragmentProxy() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!popFragmentOnBackStack()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果使用了代理
     * 则将intent分发到当前显示的fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestFragmentProxy()) {
            // Only the visible top fragment receives the result; fragments lower in the stack
            // never see it.
            BaseDefaultFragment topFragment = fragmentStack.peek();
            if (topFragment != null) {
                topFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 栈中只剩最后一个fragment时调用
     *
     * @return 宿主activity 是否要弹出
     */
    protected boolean lastFragmentRequestPop() {
        // Override to return false to keep the activity alive when the last fragment would be
        // popped.
        return true;
    }


}
