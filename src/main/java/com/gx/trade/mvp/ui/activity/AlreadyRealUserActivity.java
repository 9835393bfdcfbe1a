/*
 * Shows a fixed screen from activity_already_real_user under the identity-auth header title, with
 * a back icon on the left.
 */
package com.gx.trade.mvp.ui.activity;

import android.view.View;

import com.gx.core.utils.DrawableUtil;
import com.gx.core.utils.ResUtil;
import com.gx.trade.R;
import com.gx.trade.support.base.activity.BaseActivity;

public class AlreadyRealUserActivity extends BaseActivity {
    @Override
    public String initHeadTitle() {
        return ResUtil.getString(R.string.identity_auth);
    }

    @Override
    public void initView(View v) {
        setLeftShow(DrawableUtil.getResId(R.drawable.icon_back));
        // Tapping tv_known only finishes this activity, which returns the user to the screen that
        // started it.
        findViewById(R.id.tv_known).setOnClickListener(view -> finish());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.activity_already_real_user;
    }
}
