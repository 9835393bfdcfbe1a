/*
 * Adds ButterKnife view binding and supplies the status bar colour resource and the header
 * background colour.
 */
package com.gx.trade.support.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gx.core.utils.ResUtil;
import com.gx.trade.R;
import com.gx.trade.support.base.fragment.BaseFragmentActivity;

public abstract class BaseActivity extends BaseFragmentActivity {
    private Unbinder unbinder;

    @Override
    protected void _initView(View v) {
        super._initView(v);
        // Binding happens after super._initView, so views attached there can be found; the
        // Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        // A colour resource id, unlike getHeadBackgroundColor below, which returns a resolved
        // colour.
        return R.color.main_color;
    }

    @Override
    public int getHeadBackgroundColor() {
        return ResUtil.getColor(R.color.statusBarColor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
