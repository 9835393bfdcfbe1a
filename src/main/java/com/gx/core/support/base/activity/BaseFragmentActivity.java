/*
 * Base activity that hosts a stack of BaseDefaultFragment pages in one container, once a subclass
 * turns on requestFragmentProxy and supplies getFragmentWrapLayoutId. Adding a page hides or
 * replaces the current top page and pushes the new one onto FragmentStack. Back pops the top page,
 * shows the page below and can hand it a result Bundle. lastFragmentRequestPop decides what
 * happens to the last page, and by default the activity finishes. Activity results go to the page
 * on top.
 */
package com.gx.core.support.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.core.R;
import com.gx.core.support.base.FragmentStack;
import com.gx.core.support.base.FragmentStackManager;
import com.gx.core.support.base.fragment.BaseDefaultFragment;
import com.gx.core.utils.InputMethodManagerUtil;
import com.gx.core.utils.ResUtil;

/**
 * 继承这个activity
 */

public abstract class BaseFragmentActivity extends BaseSimpleActivity implements FragmentStackManager<BaseDefaultFragment> {

    private FragmentStack<BaseDefaultFragment> fragmentStack;
    private Unbinder unbinder;

    @Override
    public void initView(View rootView) {
        // The stack exists only when proxying is on, so requestFragmentProxy must return the same
        // value for the activity's whole lifetime.
        if (requestFragmentProxy()) {
            fragmentStack = new FragmentStack<>();
        }
        // Subclasses overriding initView must call super so a binding exists for onDestroy to
        // unbind.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
     }

    @Override
    protected int getStatusBarColor() {
        return R.color.main_color;
    }

    @Override
    public int getHeadBackgroundColor() {
        return ResUtil.getColor(R.color.colorPrimary);
    }

    /**
     *  do override return true
     */
    protected boolean requestFragmentProxy() {
        return false;
    }

    /**
     * add fragment
     * @param isAddBackStack 是否添加到回退的堆栈
     */
    @Override
    public final void addFragment(BaseDefaultFragment baseFragment, boolean isAddBackStack) {
        // isAddBackStack true hides the current top so back returns to it; false removes and pops
        // it, so the new page replaces it.
        addFragmentForResult(baseFragment, null, isAddBackStack);
    }

    @Override
    public void addFragmentForResult(BaseDefaultFragment baseFragment, Bundle bundle, boolean isAddBackStack) {
        if (requestFragmentProxy()) {
            if (bundle != null) {
                // The bundle becomes the new page's arguments, replacing any set earlier.
                baseFragment.setArguments(bundle);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 隐藏上个
            BaseDefaultFragment peek = fragmentStack.peek();
            if (peek != null) {
                if (!isAddBackStack) {
                    transaction.remove(peek);
                    fragmentStack.pop();
                } else {
                    transaction.hide(peek);
                }
            }
            // Must be overridden with a container view id; the default 0 throws here on the first
            // add.
            int fragmentWrapLayoutId = getFragmentWrapLayoutId();
            if (fragmentWrapLayoutId == 0) {
                throw new IllegalArgumentException("getFragmentWrapLayoutId() 返回为0");
            }
            transaction.add(fragmentWrapLayoutId, baseFragment).commit();
            fragmentStack.add(baseFragment);
            // Hands the page this activity so it can call the pop methods itself.
            baseFragment.setFragmentStackManager(this);
            // 避免键盘显示
            InputMethodManagerUtil.closeInputDialog(activity());
        }
     }

    /**
     * pop fragment in backstack
     *
     * @return true back stack  result true
     */

    @Override
    public final boolean popFragmentOnBackStack() {
     return popFragmentOnResult(null);
    }


    /**
     * 当 Fragment 上一个 fragment  resultBundle 不变
     * @return true back stack result true
     */
    @Override
    public boolean popFragmentOnResult(Bundle resultBundle) {
        if (requestFragmentProxy()) {
            // 防止键盘显示不消失
            InputMethodManagerUtil.closeInputDialog(activity());

            if (fragmentStack == null) {
                return !lastFragmentRequestPop();
            }
            // The last fragment is never popped here. The popped one is removed from the manager.
            if (fragmentStack.size() > 1) {
                // Example: with stack [C, B, A] and C on top, C is popped and removed and B is
                // shown. B receives resultBundle through onFragmentResult when it is non-null, and
                // true keeps the activity open.
                BaseDefaultFragment removeFragment = fragmentStack.pop();
                BaseDefaultFragment baseFragment = fragmentStack.peek();
                getSupportFragmentManager().beginTransaction().show(baseFragment).remove(removeFragment).commit();
                if (resultBundle != null) {
                    baseFragment.onFragmentResult(resultBundle);
                }
            } else {
                // With one page left, the default lastFragmentRequestPop of true makes this return
                // false, and onKeyDown then finishes the activity.
                return !lastFragmentRequestPop();
            }
        }
        // Also reached when proxying is off, so the call reports handled while doing nothing.
        return true;
    }

    /**
     * 获取要替换的resId
     *
     * @return 默认 0
     */
    protected int getFragmentWrapLayoutId() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While proxying, every back press is consumed here, and BaseSimpleActivity's
        // requestHandlerKeyCodeBack check is never reached.
        if (requestFragmentProxy() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!popFragmentOnBackStack()) {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestFragmentProxy()) {
            // Only the top page receives the result; hidden pages below it do not.
            BaseDefaultFragment baseFragment = fragmentStack.peek();
            if (baseFragment != null) {
                baseFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 当fragment只有一个时候: true 将会执行 finish, 默认为true -- {@link FragmentStackManager#popFragmentOnResult(Bundle)} 返回false
     * 相反就是不 finish.  并 return true
     * @return  当activity 不 finish 的时候  建议为 false,这样处理。在二防止误操作，为空白界面
     */
    protected boolean lastFragmentRequestPop() {
        return true;
    }
}
