/*
 * Hosts a single CoinOperationDetailFragment under an order-detail title bar. start puts a
 * Parcelable in the intent, and createFragment reads it back under the same key and passes it to
 * the fragment's newInstance, so both must keep that key.
 */
package com.gx.trade.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.gx.core.ui.base.IBaseSingleFragmentActivity;
import com.gx.core.ui.base.ViewHelper;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.mvp.ui.fragment.CoinOperationDetailFragment;

public class CoinOperateActivity extends IBaseSingleFragmentActivity {

    public static void start(Context context, Parcelable parcelable) {
        Router.newIntent(context)
                .putParcelable("INTENT_KEY_8888", parcelable)
                .to(CoinOperateActivity.class)
                .launch();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.default_titlebar_framelayout;
    }

    @Override
    public void initedData(Bundle savedInstanceState) {
        // Only sets the title; the content comes from createFragment.
        ViewHelper.initTitleBar(getString(R.string.order_detail_title), this);
    }

    @Override
    protected Fragment createFragment() {
        return CoinOperationDetailFragment.newInstance(getIntent().getParcelableExtra("INTENT_KEY_8888"));
    }
}
