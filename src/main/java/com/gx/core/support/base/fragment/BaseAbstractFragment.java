/*
 * Fragment base built on the arms BaseFragment. initView(LayoutInflater…) inflates getResLayoutId
 * and lets subclasses wrap the result through _initView. Later, onViewCreated runs initBefore, and
 * then onActivityCreated runs initView(View) and initData() in that order. The back key is routed
 * to requestHandlerKeyCodeBack.
 */
package com.gx.core.support.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gx.core.inf.OnEventListener;
import com.gx.core.support.base.ViewInitHelper;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;

/**
 * 描述: view 构建--初始化 fragment
 */
public abstract class BaseAbstractFragment extends BaseFragment
    implements ViewInitHelper, OnEventListener {

  /**
   * Holds the view returned by _initView, which may be a wrapper rather than the inflated layout;
   * onActivityCreated passes this view to initView(View).
   */
  private View rootView;

  @Override
  public void setupFragmentComponent(AppComponent appComponent) {

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.initBefore(savedInstanceState);
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // With a null parent, the root's layout params from XML are not applied.
    rootView = inflater.inflate(getResLayoutId(), null);

    rootView = _initView(rootView);
    return rootView;
  }


  protected View _initView(View rootView) {
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initView(rootView);
    initData();
  }

  /**
   * This overload is empty; onActivityCreated calls the no-argument initData instead.
   */
  @Override
  public void initData(Bundle savedInstanceState) {

  }


  public Activity activity() {
    return super.getActivity();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the back key is handled; returning false leaves every other key unconsumed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return requestHandlerKeyCodeBack();
    }
    return false;
  }

  protected boolean requestHandlerKeyCodeBack() {
    return false;
  }

  @Override
  public void setData(Object data) {

  }
}
