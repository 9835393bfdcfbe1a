/*
 * Lets the user pick a deposit-enabled account from an alphabetical list that has a letter side
 * bar and a debounced search box, then returns the pick. onCreate reads the accounts once, keeps
 * those with deposits enabled and sorts them by asset code; that list feeds the adapter and every
 * later search. A pick is returned as an activity result, or as a CC result on the call when the
 * intent carried a call id. Backing out with a call id sends an error result instead.
 */
package com.gx.asset.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.asset.R;
import com.gx.asset.mvp.ui.adapter.ContentRecyclerAdapter;
import com.gx.asset.mvp.ui.widget.SideBar;
import com.gx.core.model.Api2Account;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.ToastUtils;
import com.gx.router.Router;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SearchRechargeActivity extends AppCompatActivity {

    private ContentRecyclerAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Api2Account.AccountsBean> accounts = new ArrayList<>();
    private String callId;


    /**
     * Used by CC callers: the stored call id later routes the selection and the cancel through CC
     * instead of setResult.
     */
    public static void start(Context c, String callid) {
        Router.newIntent(c).putString("KEY_CALL_ID", callid)
                .to(SearchRechargeActivity.class)
                .launch();
    }

    public static final int RC_GET_COIN = 1295;

    /**
     * Launches with request code RC_GET_COIN and no call id, so the chosen account comes back
     * through setResult.
     */
    public static void start(Context c) {
        Router.newIntent(c)
                .requestCode(RC_GET_COIN)
                .to(SearchRechargeActivity.class)
                .launch();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by ViewPump first and the language helper wraps that result,
        // so both apply to the activity.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_recharge);
        // Null when started without a call id; that choice decides how a selection and a cancel
        // are reported.
        callId = getIntent().getStringExtra("KEY_CALL_ID");
        findViewById(R.id.cancelTv).setOnClickListener(v -> onBackPressed());

        RecyclerView mRecyclerView = findViewById(R.id.recycler_view);
        TextView mContactDialog = findViewById(R.id.contact_dialog);
        SideBar mContactSideber = findViewById(R.id.contact_sidebar);
        mContactSideber.setTextView(mContactDialog);
        // Only deposit-enabled accounts are kept, and this list is the source that every later
        // search filters.
        for (Api2Account.AccountsBean account : AssetManager.getInstance().getAccountExchange().getAccounts()) {

            if (account.isDepositEnabled()) {
                accounts.add(account);
            }
        }
        // String.compareTo orders by character code, so "BTC" sorts before "ETH" and any uppercase
        // code before a lowercase one; the adapter's letter headers depend on this order.
        Collections.sort(accounts, (o1, o2) -> o1.getAssetCode().compareTo(o2.getAssetCode()));
        mAdapter = new ContentRecyclerAdapter(accounts);

        mRecyclerView.setLayoutManager(linearLayoutManager = new LinearLayoutManager(this));

        mRecyclerView.setAdapter(mAdapter);

        // Names arrive from a code row or from the fixed hot grid. A hot code with no
        // deposit-enabled account matches nothing, so the not-supported toast is shown and the
        // screen stays open.
        mAdapter.setOnClickListener(name -> {
            boolean hasTick = false;
            for (Api2Account.AccountsBean account : accounts) {
                if (account.getAssetCode().equals(name)) {
                    hasTick=true;
                    ToastUtils.showDebug(name);
                    if (TextUtils.isEmpty(callId)) {
                        Intent intent = new Intent();
                        intent.putExtra("ACCOUNT_SELECT", account);
                        setResult(Activity.RESULT_OK, intent);
                    } else {
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("ACCOUNT_SELECT", account);
                        CC.sendCCResult(callId, CCResult.success(result));
                    }
                }
            }
            if (hasTick) {
                finish();
            }else {
                ToastUtils.show(getString(R.string.coin_not_support_deposit));
            }

        });

        // getPositionForSection already counts the hot header row, so its value is scrolled to
        // directly; -1 means that letter has no section.
        mContactSideber.setOnTouchingLetterChangedListener(s -> {

            int position = mAdapter.getPositionForSection(s);
            if (position != -1) {
                linearLayoutManager.scrollToPositionWithOffset(position, 0);

            }
        });

        // skipInitialValue avoids a refilter on open, and the 200 ms debounce waits for typing to
        // pause before filtering on the trimmed text.
        RxTextView.textChanges((TextView) findViewById(R.id.editText))
                .skipInitialValue()
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.applySchedulers())
                .map(CharSequence::toString)
                .subscribe(t -> handlerTickerData(t.trim()));
    }

    @Override
    public void onBackPressed() {
        // The cancel label also routes here, so both ways out tell a CC caller the call was
        // canceled.
        super.onBackPressed();
        if (!TextUtils.isEmpty(callId)) {
            CC.sendCCResult(callId, CCResult.error("canceled"));
        }
    }

    /**
     * Empty input restores the full list; otherwise codes are matched as case-insensitive
     * substrings, so "us" keeps "USDT". setNewData rebuilds the letter headers from the filtered
     * result, so side-bar jumps follow the filtered list.
     */
    public void handlerTickerData(String inputStr) {
        ArrayList<Api2Account.AccountsBean> dataSet = new ArrayList<>();
        if (Kits.Empty.check(inputStr)) {
            for (Api2Account.AccountsBean accountsBean : this.accounts) {
                if (accountsBean.isDepositEnabled()) {
                    dataSet.add(accountsBean);
                }
            }
        } else {
            for (Api2Account.AccountsBean accountsBean : this.accounts) {

                if (accountsBean.isDepositEnabled() && accountsBean.getAssetCode().toUpperCase().contains(inputStr.toUpperCase())) {
                    dataSet.add(accountsBean);
                }
            }
        }

        mAdapter.setNewData(dataSet);
    }

}
