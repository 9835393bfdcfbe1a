/*
 * Publishes a new C2C ad or edits an existing one. A serialized row in the launch intent switches
 * to edit mode: the screen is prefilled, the buy/sell choice is locked and market prices are
 * requested. Without a row, coin and fiat are chosen through dialogs, and the tagged subscriber
 * methods apply the event-bus posts carrying the choice. Two text watchers keep `amount` equal to
 * quantity × price. The ensure button checks the required fields and sends a release or update
 * body through the presenter. The presenter then calls back `showMarketPrices` and `showSuccess`.
 */
package com.gx.ctc.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.gx.core.model.Api2Account;
import com.gx.core.model.c2c.CTCPaymenBean;
import com.gx.core.model.c2c.CoinListBean;
import com.gx.core.model.c2c.LegalCurrencyBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.font.NumberEditText;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.ToastUtils;
import com.gx.core.utils.log.LogManage;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.di.component.DaggerEditAdComponent;
import com.gx.ctc.mvp.contract.EditAdContract;
import com.gx.ctc.mvp.model.bean.AdManageListBean;
import com.gx.ctc.mvp.model.bean.MarketPricesBean;
import com.gx.ctc.mvp.model.bean.ReleaseAndUpdateAdBody;
import com.gx.ctc.mvp.presenter.EditAdPresenter;
import com.gx.ctc.mvp.ui.dialog.AdChooseCoinDialog;
import com.gx.ctc.mvp.ui.dialog.CTCPayMethodAddedDialog;
import com.gx.router.Router;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;

public class EditAdActivity extends BaseActivity<EditAdPresenter> implements EditAdContract.View {
    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context first, and the language utility wraps that result, so
        // the locale is applied on top of the ViewPump context.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    /**
     * The caller receives this code in its result callback; `showSuccess` sets RESULT_OK before
     * finishing.
     */
    public static final int REQUEST_CODE_AD_CHANGE = 1001;
    private static final String KEY_AD_MANAGE_BEAN = "KEY_AD_MANAGE_BEAN";

    /**
     * Passing a null bean opens publish mode, because `initData` treats a missing extra as a new
     * ad.
     */
    public static void start(Context context, AdManageListBean.RowsBean bean) {
        Router.newIntent(context)
                .to(EditAdActivity.class)
                .putSerializable(KEY_AD_MANAGE_BEAN, bean)
                .requestCode(REQUEST_CODE_AD_CHANGE)
                .launch();
    }

    private EditText etDirectCount;
    private TextView tvPayMethod;
    private EditText etPriceCoin;
    private EditText etMinCount;
    private EditText etMaxCount;
    private EditText etRemarkContent;
    private NumberEditText tvCoin;
    private NumberEditText tvFiat;
    private RadioGroup radioGroup;
    private TextView tvAvaliableBalance;
    private TextView tvMarketPrices;
    private TextView countCoin;
    private TextView tvTotalCny;
    private TextView priceCoinUnit;
    private TextView tvMinCountUnit;
    private TextView tvMaxCountUnit;
    /**
     * Legal-account snapshot taken once in `initData`; `getAvaliableBalance` searches its accounts
     * for the chosen coin.
     */
    private Api2Account mApiAccount;

    /**
     * Total of quantity × price, truncated to two decimals. It is set from the row in edit mode,
     * and in publish mode it stays null until both fields have parsed once.
     */
    private BigDecimal amount;
    /**
     * Fiat shorthand, taken from the row or from `onLegalChanged`. It is used as the unit suffix
     * on labels and as the fiat argument of `getPrice`.
     */
    private String currencyCode;
    /**
     * Ids of the chosen payment methods. Each dialog confirmation replaces the whole list. In
     * publish mode it stays null until the dialog is confirmed.
     */
    private ArrayList<Integer> paymentId;

    /**
     * Null in publish mode. It decides the title, the button text, which body is sent and which
     * success toast is shown.
     */
    private AdManageListBean.RowsBean item;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerEditAdComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_ad;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        item = (AdManageListBean.RowsBean) getIntent().getSerializableExtra(KEY_AD_MANAGE_BEAN);
        String title = item == null ? getString(R.string.ad_publish) : getString(R.string.ad_edit);
        ViewHelper.initTitleBar(title, this);
        mApiAccount = AssetManager.getInstance().getAccountLegal();
        tvCoin = findViewById(R.id.tvCoin);
        tvFiat = findViewById(R.id.tvFiat);
        radioGroup = findViewById(R.id.radioGroup);
        tvAvaliableBalance = findViewById(R.id.tvaValiableBalance);
        tvMarketPrices = findViewById(R.id.tvMarketPrices);
        countCoin = findViewById(R.id.countCoin);
        tvTotalCny = findViewById(R.id.tvTotalCny);
        priceCoinUnit = findViewById(R.id.priceCoinUnit);
        tvMinCountUnit = findViewById(R.id.tvMinCountUnit);
        tvMaxCountUnit = findViewById(R.id.tvMaxCountUnit);
        etDirectCount = findViewById(R.id.etDirectCount);
        tvPayMethod = findViewById(R.id.tvPayMethod);
        etPriceCoin = findViewById(R.id.etPriceCoin);
        etMinCount = findViewById(R.id.etMinCount);
        etMaxCount = findViewById(R.id.etMaxCount);
        etRemarkContent = findViewById(R.id.etRemarkContent);
        etRemarkContent.setSingleLine(false);
        etRemarkContent.setHorizontallyScrolling(false);
        // The coin and fiat fields cannot be focused or edited, so they change only from code. In
        // publish mode, taps reach the enclosing layouts, which open the choice dialogs.
        tvCoin.setFocusable(false);
        tvCoin.setEnabled(false);
        tvCoin.setFocusableInTouchMode(false);
        tvFiat.setFocusable(false);
        tvFiat.setEnabled(false);
        tvFiat.setFocusableInTouchMode(false);
        RadiusTextView btnEnsure = findViewById(R.id.btnEnsure);
        btnEnsure.setText(getString(item == null ? R.string.confirm : R.string.save));
        // Publish mode: the dialog is opened with "1" from the coin layout and "2" from the fiat
        // layout. The chosen values come back through `onCoinChanged` and `onLegalChanged`.
        if (item == null) {
            findViewById(R.id.layoutCoin).setOnClickListener(v -> AdChooseCoinDialog
                    .newInstance("1", null)
                    .show(getSupportFragmentManager(), getClass().getSimpleName()));
            findViewById(R.id.layoutFiat).setOnClickListener(v -> AdChooseCoinDialog
                    .newInstance("2", null)
                    .show(getSupportFragmentManager(), getClass().getSimpleName()));
        } else {
            // 编辑状态不能修改交易类型
            disableRadioGroup();
            tvCoin.setText(item.getAssetCode());
            currencyCode = item.getCurrencyCode();
            tvFiat.setText(item.getCurrencyName());
            // Restores the ad's side; the disabled buttons still accept this programmatic check.
            radioGroup.check(OrderStatus.isSideBuy(item.getType()) ? R.id.rbBuy : R.id.rbSell);
            priceCoinUnit.setText(currencyCode);
            tvMinCountUnit.setText(currencyCode);
            etMinCount.setText(String.valueOf(item.getMinAmount()));
            tvMaxCountUnit.setText(currencyCode);
            etMaxCount.setText(item.getMaxAmount().toPlainString());
            // Quantity is cut down to the asset's scale, not rounded. For example, 1.23456 with
            // scale 4 becomes 1.2345.
            etDirectCount.setText(item.getQuantity().setScale(C2cManager.getInstance().getScale(
                    item.getAssetCode()), RoundingMode.DOWN).toPlainString());
            // Moves the cursor to the end of the prefilled quantity.
            etDirectCount.setSelection(etDirectCount.getText().toString().length());
            etPriceCoin.setText(item.getPrice().toPlainString());
            // Example: quantity 1.5 × price 6.789 = 10.1835, which is truncated to 10.18.
            amount = item.getQuantity().multiply(item.getPrice())
                    .setScale(2, RoundingMode.DOWN);
            tvTotalCny.setText(MessageFormat.format("{0}{1}",
                    amount.toPlainString(), currencyCode));
            if (!Kits.Empty.check(item.getPays())) {
                StringBuilder payments = new StringBuilder();
                paymentId = new ArrayList<>();
                for (AdManageListBean.RowsBean.PaysBean p : item.getPays()) {
                    // Only pays whose name resolves are shown and have their id kept, so the label
                    // and `paymentId` stay aligned.
                    if (p.getPaymentNameByCode() != null) {
                        payments.append(p.getPaymentNameByCode());
                        payments.append("/");
                        paymentId.add(Integer.valueOf(p.getId()));
                    }
                }
                if (payments.length() > 0) {
                    // Names are joined as "A/B/", and the trailing slash is dropped here.
                    tvPayMethod.setText(payments.deleteCharAt(payments.length() - 1).toString());
                }
            }
            // Only edit mode requests prices here. In publish mode there is no coin yet, so the
            // request waits for the coin or fiat subscribers.
            mPresenter.getPrice(tvCoin.getText().toString(), currencyCode);
        }

        // An empty confirmation empties `paymentId` but leaves the previous label in place. The
        // ensure check then reports that no payment method has been chosen.
        findViewById(R.id.layoutPayment).setOnClickListener(v -> CTCPayMethodAddedDialog.newInstance()
                .setOnEnsureClickedListener(result -> {
                    paymentId = new ArrayList<>();
                    StringBuilder payments = new StringBuilder();
                    for (CTCPaymenBean.RowsBean p : result) {
                        payments.append(p.getPaymentNameByCode());
                        payments.append("/");
                        paymentId.add(Integer.valueOf(p.getId()));
                    }
                    if (payments.length() > 0) {
                        tvPayMethod.setText(payments.deleteCharAt(payments.length() - 1).toString());
                    }
                }).show(getSupportFragmentManager(), getClass().getSimpleName()));
        // Either watcher recomputes the total when its own field changes. It skips if either field
        // is empty. It also skips text that `BigDecimal` rejects, such as "." or "-", so the old
        // total stays visible.
        etDirectCount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (Kits.Empty.check(etPriceCoin.getText()) || Kits.Empty.check(s)) {
                    return;
                }
                BigDecimal count;
                BigDecimal price;
                try {
                    count = new BigDecimal(s.toString());
                    price = new BigDecimal(etPriceCoin.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                amount = count.multiply(price).setScale(2, RoundingMode.DOWN);
                tvTotalCny.setText(MessageFormat.format("{0}{1}",
                        amount.toPlainString(), currencyCode));
            }
        });
        etPriceCoin.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (Kits.Empty.check(etDirectCount.getText()) || Kits.Empty.check(s)) {
                    return;
                }
                BigDecimal price;
                BigDecimal count;
                try {
                    price = new BigDecimal(s.toString());
                    count = new BigDecimal(etDirectCount.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Same truncation as the quantity watcher, so the result does not depend on which
                // field changed last.
                amount = price.multiply(count).setScale(2, RoundingMode.DOWN);
                tvTotalCny.setText(MessageFormat.format("{0}{1}",
                        amount.toPlainString(), currencyCode));
            }
        });
        // `throttleFirst` ignores further taps within one second. The checks run in screen order,
        // and only the first failure is toasted.
        RxView.clicks(findViewById(R.id.btnEnsure)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (Kits.Empty.check(tvCoin.getText())) {
                        ToastUtils.show(getString(R.string.pl_choose_coin));
                        return;
                    }
                    if (Kits.Empty.check(tvFiat.getText())) {
                        ToastUtils.show(getString(R.string.pl_choose_fb_coin));
                        return;
                    }
                    if (Kits.Empty.check(etDirectCount.getText())) {
                        ToastUtils.show(getString(R.string.tct_pls_input_number));
                        return;
                    }
                    if (Kits.Empty.check(etPriceCoin.getText())) {
                        ToastUtils.show(getString(R.string.ctc_pls_input_price));
                        return;
                    }
                    if (Kits.Empty.check(etMinCount.getText())) {
                        ToastUtils.show(getString(R.string.pl_input_min_account));
                        return;
                    }
                    if (Kits.Empty.check(etMaxCount.getText())) {
                        ToastUtils.show(getString(R.string.pl_input_max_account));
                        return;
                    }
                    // Covers the case where payment methods were never chosen, or the last
                    // confirmation had none.
                    if (Kits.Empty.check(paymentId)) {
                        ToastUtils.show(getString(R.string.pl_choose_paymethod));
                        return;
                    }
                    LogManage.e("paymentId " + paymentId.toString());
                    // A new ad sends coin, fiat and side. An update sends the ad id instead,
                    // because those three values are fixed while editing.
                    if (item == null) {
                        String type = getTradeType();
                        ReleaseAndUpdateAdBody body = new ReleaseAndUpdateAdBody(
                                amount.toPlainString(),
                                tvCoin.getText().toString(),
                                currencyCode,
                                etMaxCount.getText().toString(),
                                etMinCount.getText().toString(),
                                etPriceCoin.getText().toString(),
                                etDirectCount.getText().toString(),
                                type,
                                etRemarkContent.getText().toString(),
                                paymentId);
                        mPresenter.releaseAd(body);
                    } else {
                        ReleaseAndUpdateAdBody body = new ReleaseAndUpdateAdBody(
                                amount.toPlainString(),
                                item.getId(),
                                etMaxCount.getText().toString(),
                                etMinCount.getText().toString(),
                                etPriceCoin.getText().toString(),
                                etDirectCount.getText().toString(),
                                etRemarkContent.getText().toString(),
                                paymentId);
                        mPresenter.updateAd(body);
                    }
                });
        findViewById(R.id.btnCancel).setOnClickListener(v -> finish());
        inputNotMinus(etMinCount, etMaxCount, etPriceCoin, etDirectCount);
    }

    /**
     * Flags negative numbers on each field 100 ms after typing stops. It only sets an error icon;
     * the ensure handler does not look at these errors.
     */
    private void inputNotMinus(EditText... editTexts) {
        for (final EditText editText: editTexts) {
            RxTextView.textChanges(editText)
                    .skipInitialValue()
                    .debounce(100, TimeUnit.MILLISECONDS)
                    .compose(RxUtils.applySchedulers())
                    .map(CharSequence::toString)
                    .subscribe(t -> {
                        if (TextUtils.isEmpty(t)) {
                            return;
                        }
                        try {
                            // `parseFloat` accepts values such as "-0.5", which get the error.
                            // Text that is not a number throws, and the field is left unchanged.
                            float num = Float.parseFloat(t);
                            if (num < 0) {
                                editText.setError(getString(R.string.pl_input_right_text));
                            } else {
                                editText.setError(null);
                            }
                        } catch (Exception e) {
                            // non-numeric input is left as is
                        }
                    });
        }
    }

    /**
     * Any checked id other than the buy button, including none, maps to "sell".
     */
    private String getTradeType() {
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbBuy) {
            return "buy";
        }
        return "sell";
    }

    /**
     * Each child is disabled separately, because disabling a ViewGroup does not disable its
     * children.
     */
    public void disableRadioGroup() {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Sets both coin labels, then asks for prices. If no fiat has been chosen yet, `currencyCode`
     * is still null at this point.
     */
    @Subscriber(tag = "SEND_COIN_LIST")
    public void onCoinChanged(CoinListBean.RowsBean bean) {
        tvCoin.setText(bean.getAssetCode());
        countCoin.setText(bean.getAssetCode());
        mPresenter.getPrice(tvCoin.getText().toString(), currencyCode);
        // 刷新法币账户可用余额UI
        getAvaliableBalance();
    }

    /**
     * Takes the first account whose asset code matches the chosen coin. If none matches, the "not
     * queried" text is shown.
     */
    private void getAvaliableBalance() {
        boolean isHave = false;
        for (Api2Account.AccountsBean account : mApiAccount.getAccounts()) {
            if (tvCoin.getText().toString().equals(account.getAssetCode())) {
                isHave = true;
                tvAvaliableBalance.setText(MessageFormat.format("{0} {1}{2}",
                        getString(R.string.gxsale_avaliable_balance),
                        account.getAvailableBalance().toPlainString(), account.getAssetCode()));
                break;
            }
        }
        if (!isHave) {
            tvAvaliableBalance.setText(R.string.balance_not_queried);
        }
    }

    /**
     * The shorthand becomes `currencyCode` and the unit of the price and limit fields before
     * prices are requested, so the request uses the new fiat.
     */
    @Subscriber(tag = "SEND_LEGAL_CURRENCY_LIST")
    public void onLegalChanged(LegalCurrencyBean.RowsBean legal) {
        tvFiat.setText(legal.getName());
        priceCoinUnit.setText(currencyCode = legal.getShorthand());
        tvMinCountUnit.setText(currencyCode);
        tvMaxCountUnit.setText(currencyCode);
        mPresenter.getPrice(tvCoin.getText().toString(), currencyCode);
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * The side is rendered immediately. The listener keeps this bean, so later side switches
     * redraw from it without a new request. Each new result replaces the listener.
     */
    @Override
    public void showMarketPrices(MarketPricesBean bean) {
        setPrice(bean, radioGroup.getCheckedRadioButtonId());
        radioGroup.setOnCheckedChangeListener(((group, checkedId) ->
                setPrice(bean, checkedId)));
    }

    /**
     * A buy ad shows the market sell price and a sell ad shows the buy price. A null price hides
     * the label but still formats it.
     */
    private void setPrice(MarketPricesBean bean, int checkedId) {
        String price;
        if (checkedId == R.id.rbBuy) {
            price = bean.getSellPrice();
        } else {
            price = bean.getBuyPrice();
        }
        tvMarketPrices.setVisibility(price == null ? View.INVISIBLE : View.VISIBLE);
        tvMarketPrices.setText(
                MessageFormat.format("{0} {1}{2}",
                        getString(R.string.market_reference_prices), price,
                        currencyCode));
    }

    /**
     * Toast and RESULT_OK, then the screen closes so the caller can refresh.
     */
    @Override
    public void showSuccess() {
        ToastUtils.show(getString(item == null ? R.string.publish_success : R.string.edit_success));
        setResult(RESULT_OK);
        finish();
    }
}
