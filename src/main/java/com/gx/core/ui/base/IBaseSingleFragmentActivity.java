package com.gx.core.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.gx.core.R;
import com.pelnodor.languagelib.MultiLanguageUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Activity hosting one fragment, from createFragment, in R.id.container of its layout.
 */
public abstract class IBaseSingleFragmentActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager has restored the fragment already.
        if (fm.findFragmentById(R.id.container) == null) {
            fm.beginTransaction().add(R.id.container, createFragment()).commit();
        }
        initedData(savedInstanceState);
    }

    /**
     * The layout; it must hold a container with id container.
     */
    protected int getLayoutRes() {
        return R.layout.default_framelayout;
    }

    /**
     * Runs after the layout is set and the fragment is added.
     */
    public void initedData(Bundle savedInstanceState) {
    }

    protected abstract Fragment createFragment();

    /**
     * Results of requests the activity itself started (e.g. through Router with this activity
     * as context) are handed to the fragment too; the fragment's own requests reach it already.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
