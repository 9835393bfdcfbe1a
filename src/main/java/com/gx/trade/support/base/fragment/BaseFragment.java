/*
 * Base fragment that binds ButterKnife views to the content view as it is built and releases them
 * in onDestroy. It supplies empty defaults for initBefore, initData and the head title, and uses
 * the status bar color as the head background.
 */
package com.gx.trade.support.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.core.utils.ResUtil;
import com.gx.core.utils.log.LogManage;
import com.gx.trade.R;

public abstract class BaseFragment extends BaseLazyFragment {

    private Activity activity;
    private Unbinder unbinder;

    /**
     * @return 返回fragment 头的颜色
     */
    @Override
    public int getHeadBackgroundColor() {
        return ResUtil.getColor(R.color.statusBarColor);
    }

    @Override
    protected View _initView(View rootView) {
        // Binding here, during view construction, makes the bound fields ready before initView and
        // initData run; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        return super._initView(rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in _initView so bound fields stop referencing views of this
        // fragment.
        unbinder.unbind();
        LogManage.e(getClass().getSimpleName(), "onDestroy");
    }

    /**
     * 属性添加前 调用
     *
     * @param savedInstanceState
     */
    @Override
    public void initBefore(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public String initHeadTitle() {
        return "";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


}
