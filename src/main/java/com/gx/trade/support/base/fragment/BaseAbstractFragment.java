/*
 * Inflates the layout named by getResLayoutId with no parent, passes it through the _initView hook
 * so subclasses can wrap or bind it, and keeps what the hook returns as the fragment's root view.
 * Setup runs in a fixed order: initBefore from onViewCreated, then initView on the stored root and
 * initData once the activity is created. Back-key presses given to onKeyDown go to
 * requestHandlerKeyCodeBack, whose default false leaves the key unhandled.
 */
package com.gx.trade.support.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.trade.support.base.OnEventListener;
import com.gx.trade.support.base.ViewInitListener;
import com.jess.arms.di.component.AppComponent;

public abstract class BaseAbstractFragment extends com.jess.arms.base.BaseFragment implements ViewInitListener, OnEventListener {

    private View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBefore(savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by _initView, which may be a wrapper around the inflated layout, is
        // both stored and returned, so later setup sees the same view.
        rootView = _initView(inflater.inflate(getResLayoutId(), null));
        return rootView;
    }

    protected View _initView(View rootView) {
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on rootView having been set by initView(LayoutInflater, ViewGroup, Bundle) before
        // this point; initBefore has already run from onViewCreated.
        initView(rootView);
        initData();
    }

    /**
     * 数据初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }


    public Context context() {
        return super.getContext();
    }

    public Activity activity(){
        return super.getActivity();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to subclasses; every other key reports false (not handled).
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return requestHandlerKeyCodeBack();
        }
        return false;
    }

    /**
     * 返回键按下时调用
     *
     * @return 是否已处理返回键
     */
    protected boolean requestHandlerKeyCodeBack() {
        return false;
    }
}
