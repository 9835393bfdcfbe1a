/*
 * Shows the user's bound payment methods in a list and lets them add one, edit one or switch one
 * on or off. initData sets up the title bar, list and refresh layout, then asks the presenter for
 * the bound payments and the payment configuration. The click handlers read payments and
 * configuration from C2cManager rather than from the adapter's data. Adding is allowed only after
 * identity verification, and the picked fiat method is matched by payment type against bound rows,
 * so an existing binding opens for editing. Bound payments are fetched again on every restart.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.model.UserInfoResp;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.PaymentConfBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.LoginManager;
import com.gx.ctc.R;
import com.gx.ctc.di.component.DaggerCTCPayComponent;
import com.gx.ctc.mvp.contract.CTCPayContract;
import com.gx.ctc.mvp.presenter.CTCPayPresenter;
import com.gx.ctc.mvp.ui.adapter.CTCPaymentAdapter;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddDialog;
import com.gx.ctc.mvp.ui.dialog.CtcOrderTypeDialog;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

public class CTCPaymentActivity extends BaseActivity<CTCPayPresenter> implements CTCPayContract.View {

    @Inject
    CTCPaymentAdapter mAdapter;

    // 本地语言设置
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped by ViewPump first and the language utility wraps that result, so
        // both apply to this activity.
        super.attachBaseContext(
                MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    /**
     * Launches with no extras; everything the screen shows is loaded in initData.
     */
    public static void start(Context context) {
        Router.newIntent(context)
                .to(CTCPaymentActivity.class)
                .launch();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // inject fills mAdapter and the presenter; initData dereferences both, so injection must
        // already have run.
        DaggerCTCPayComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout that tvAddPayMethod is looked up in.
        return R.layout.activity_ctc_pay;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initTitleBar(getString(R.string.ctc_chose_method), this);

        // Adding needs a passed KYC check; otherwise a dialog offers verification, posts a
        // GOTO_REAL_USER event on confirm, and returns without opening the add dialog.
        findViewById(R.id.tvAddPayMethod).setOnClickListener(v -> {
            UserInfoResp userInfoResp = LoginManager.getInstance().getUserInfoResp();
            if (!userInfoResp.isKycPassed()) {
                CtcOrderTypeDialog.newInstance(getString(R.string.real_user_verify), getString(R.string.real_user_verify_describe), getString(R.string.cancel), getString(R.string.real_user_verify), false)
                        .setOnEnsureClickedListener(() -> EventBus.getDefault().post("NULL_EVENT", "GOTO_REAL_USER"))
                        .show(getSupportFragmentManager(), getClass().getSimpleName());
                return;
            }
            // The picked method is matched to bound rows by payment type: with no bound payments
            // or no row of that type the add screen opens blank, otherwise the first matching row
            // is passed for editing, e.g. bound types [A, B] and picked B opens with row B.
            CTCPayMethodAddDialog.newInstance().setOnEnsureClickedListener(fiatBean -> {
                if (C2cManager.getInstance().checkPaymentEmpty()) {
                    PaymentAddActivity.start(this, fiatBean);
                } else {
                    List<CTCPaymenBean.RowsBean> rows = C2cManager.getInstance().getPayments().getRows();
                    for (CTCPaymenBean.RowsBean row : rows) {
                        if (row.getPaymentType().equals(fiatBean.getPaymentType())) {
                            PaymentAddActivity.start(this, fiatBean, row);
                            return;
                        }
                    }
                    PaymentAddActivity.start(this, fiatBean);
                }

            }).show(getSupportFragmentManager(), getClass().getSimpleName());
        });

        ViewHelper.initRecyclerView(mAdapter, this);
        ViewHelper.initRefreshLayout(this);

        // Both requests start once here; only the bound payments are requested again in onRestart.
        mPresenter.getBindPayment();
        mPresenter.getPaymentConf();


        // The enabled flag is flipped on the item first, so the item handed to the presenter
        // already carries the new state.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.switchPhone) {
                CTCPaymenBean.RowsBean item = mAdapter.getItem(position);
                item.setEnabled(!item.isEnabled());
                mPresenter.offOrOnBindPayment(item);
            }
        });

        // A row tap finds the configuration entry with the same payment type and opens the edit
        // screen with both; if none matches, the tap does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            CTCPaymenBean.RowsBean item = mAdapter.getItem(position);
            List<PaymentConfBean.RowsBean> rows = C2cManager.getInstance().getPaymentConf().getRows();
            for (PaymentConfBean.RowsBean row : rows) {
                if (row.getPaymentType().equals(item.getPaymentType())) {
                    PaymentAddActivity.start(this, row, item);
                    return;
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads bound payments when coming back from another screen, such as PaymentAddActivity,
        // so changes appear.
        mPresenter.getBindPayment();
    }

    @Override
    public void showMessage(String message) {
        // Null messages are rejected by checkNotNull before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
