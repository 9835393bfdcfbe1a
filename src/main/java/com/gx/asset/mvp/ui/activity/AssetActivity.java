/*
 * Hosts the asset list as a single-fragment activity: start launches it through the router, and
 * createFragment supplies the list fragment, built with the flag true.
 */
package com.gx.asset.mvp.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.gx.asset.mvp.ui.fragment.AssetListFragment;
import com.gx.core.ui.base.IBaseSingleFragmentActivity;
import com.gx.router.Router;

public class AssetActivity extends IBaseSingleFragmentActivity {

    public static void start(Context c) {
        Router.newIntent(c).to(AssetActivity.class).launch();
    }

    @Override
    protected Fragment createFragment() {
        return AssetListFragment.newInstance(true);
    }
}
