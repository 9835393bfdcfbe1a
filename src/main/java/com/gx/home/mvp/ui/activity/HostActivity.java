/*
 * Supplies a fresh HomeFragment as the one fragment this single-fragment activity hosts.
 */
package com.gx.home.mvp.ui.activity;

import android.support.v4.app.Fragment;

import com.gx.core.ui.base.IBaseSingleFragmentActivity;
import com.gx.home.mvp.ui.fragment.HomeFragment;

public class HostActivity extends IBaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return HomeFragment.newInstance();
    }
}
