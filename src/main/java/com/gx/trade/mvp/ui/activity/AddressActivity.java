/*
 * Shows the saved addresses for one asset and chain. From the list the user can pick an address to
 * return to the caller, delete one after verification, or open AddAddressActivity to add one.
 * initData reads the launch extras and wires the list, refresh layout, empty view and item clicks.
 * onResume asks the presenter to load the list, so it reloads each time the screen comes back from
 * adding an address. A picked address goes back as the activity result with RESULT_OK.
 */
package com.gx.trade.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.aries.ui.view.title.TitleBarView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.ui.base.ViewHelper;
import com.gx.router.Router;
import com.gx.trade.R;
import com.gx.trade.di.component.DaggerAddressComponent;
import com.gx.trade.domain.ChainsBean;
import com.gx.trade.mvp.contract.AddressContract;
import com.gx.trade.mvp.presenter.AddressPresenter;
import com.gx.trade.mvp.ui.adapter.AddressAdapter;
import com.gx.trade.mvp.ui.dialog.AddAddressVertfDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.MessageFormat;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * ================================================
 * 地址界面
 */
public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {
    private static final String ADDRESSWITH_TAG = "ADDRESSWITH_TAG";

    /**
     * Launches with RC_ADDRESS as the request code; the tag flag is not kept in a field but read
     * from the Intent again when the add button is tapped.
     */
    public static void start(Context context, String coin, boolean addressWithTag, ChainsBean chainsBean, String currentChainId) {
        Router.newIntent(context)
                .to(AddressActivity.class)
                .putString(ASSET_CODE, coin)
                .putParcelable(CHAINS_BEAN, chainsBean)
                .putBoolean(ADDRESSWITH_TAG, addressWithTag)
                .putString(CURRENT_CHAINID, currentChainId)
                .requestCode(RC_ADDRESS)
                .launch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Inject
    AddressAdapter mAdapter;
    /**
     * Request code the caller can match when this screen returns a picked address.
     */
    public static final int RC_ADDRESS = 1001;

    /**
     * The key's value differs from the constant's name; this class both writes and reads it
     * through the constant, so the pair stays consistent.
     */
    private static final String CHAINS_BEAN = "CHAIN_NAME";
    private static final String ASSET_CODE = "ASSET_CODE";

    /**
     * Public so a caller can read the chain id from the result Intent with the same key.
     */
    public static final String CURRENT_CHAINID = "CURRENT_CHAINID";

    private String assetCode;
    private ChainsBean chainsBean;
    private String currentChainId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerAddressComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        assetCode = getIntent().getStringExtra(ASSET_CODE);
        chainsBean = getIntent().getParcelableExtra(CHAINS_BEAN);
        currentChainId = getIntent().getStringExtra(CURRENT_CHAINID);
        // Title is the asset code followed by the localized address word.
        TitleBarView titleBarView = ViewHelper.initTitleBar(MessageFormat.format("{0}{1}", assetCode, getString(R.string.address)), this);
        titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_mask));
        findViewById(R.id.tvAddPayMethod).setOnClickListener(v -> {
            AddAddressActivity.start(this, assetCode, chainsBean, currentChainId, getIntent().getBooleanExtra(ADDRESSWITH_TAG, false));

        });

        RecyclerView recyclerView = ViewHelper.initRecyclerView(mAdapter, this);

        ViewHelper.initRefreshLayout(this);

        ViewHelper.initEmptyView(mAdapter, recyclerView);

        // Child clicks are told apart by view id: the delete button starts verification and the
        // row root returns the item; other children do nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnDelete) {
                AddAddressVertfDialog.newInstance().setOnEnsureClickedListener((verifyCode, verifyType) -> {
                    HashMap<String, Object> map = new HashMap<>();
                    // position is read when the dialog is confirmed, so the item taken is whatever
                    // sits at that index at that moment.
                    map.put("id", mAdapter.getItem(position).getId());
                    // True only for verifyType 102, as in AddAddressActivity.
                    map.put("mobilOrEmial", 102 == verifyType);
                    map.put("verificationCode", verifyCode);
                    // The asset code and chain id go with the delete request, the same pair used
                    // to load this list.
                    mPresenter.delAddress(map, assetCode, currentChainId);
                }).show(getSupportFragmentManager(), getClass().getSimpleName());
            } else if (view.getId() == R.id.layoutRoot) {
                Intent intent = new Intent();
                // The picked item and the chain id go back under "AddAddress_BEAN" and
                // CURRENT_CHAINID, and the caller must read them with these keys.
                intent.putExtra("AddAddress_BEAN", mAdapter.getItem(position));
                intent.putExtra(CURRENT_CHAINID, currentChainId);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so the list also picks up addresses added in
        // AddAddressActivity.
        mPresenter.getAddress(assetCode, currentChainId);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public Activity getActivity() {
        // Gives callers of the contract view the activity itself.
        return this;
    }
}
