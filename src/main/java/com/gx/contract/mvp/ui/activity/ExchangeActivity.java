/*
 * Transfers one asset between two of the user's accounts: the user picks a coin, enters an amount
 * capped at its available balance, and submits with the current from/to pair. The side map holds
 * that pair under STATUS_FROM and STATUS_TO, plus an optional third account under STATUS_UNSELECT.
 * getAccountType or the defaults in setAvailable fill the map, initClickListener and
 * checkChangeStatus decide which end can be changed, and the swap button and account dialog
 * rewrite it. Each change of coin or pair calls the presenter, and its answers come back through
 * getAccountType, getAccountInfo, onExchange and onExchangeFail.
 */
package com.gx.contract.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.github.mysnackbar.Prompt;
import com.github.mysnackbar.TSnackbar;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerExchangeComponent;
import com.gx.contract.di.module.ExchangeModule;
import com.gx.contract.mvp.contract.ExchangeContract;
import com.gx.contract.mvp.presenter.ExchangePresenter;
import com.gx.contract.mvp.ui.dialog.ChooseCoinDialog;
import com.gx.contract.mvp.ui.dialog.ChooseExAccountDialog;
import com.gx.core.model.ExchangeBalanceBean;
import com.gx.core.model.TradeInitialInfoBean;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.ui.widget.DialogLoading;
import com.gx.core.utils.KeyboardUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.gx.router.Router;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 钱包部分划转
 */
public class ExchangeActivity extends BaseActivity<ExchangePresenter> implements ExchangeContract.View {
    /**
     * Intent extra key for the preselected asset code passed to start.
     */
    private static final String ASSET_CODE = "ASSET_CODE";
    /**
     * These are keys of the side map, not view states: the from account, the to account, and the
     * third account that is outside the pair.
     */
    public static final int STATUS_FROM = 1;
    public static final int STATUS_TO = 2;
    public static final int STATUS_UNSELECT = 3;

    private TextView tvCoin;

    private TextView tvCoinName;
    private TextView tvCoinAvailableName;
    private ChooseCoinDialog chooseCoinDialog;
    /**
     * Balance entry of the chosen coin. It is null until setAvailable finds a match, and the text
     * watcher keeps submit disabled while it is null.
     */
    private ExchangeBalanceBean confBean;
    private EditText etCount;
    /**
     * Account pair for the transfer, keyed by the STATUS_ constants, with values such as
     * "exchange", "contract" or "legal". It is passed as is to the presenter's exchange call.
     */
    private final HashMap<Integer, String> side = new HashMap<>();
    private ImageView ivFrom;
    private ImageView ivTo;
    private TextView tvFrom;
    private TextView tvTo;
    private LinearLayout layoutChange;
    private LinearLayout layoutChangeTop;
    private TextView tvCoinAvailable;

    public static void start(Context context, String assetCode) {
        Router.newIntent(context)
                .to(ExchangeActivity.class)
                .putString(ASSET_CODE, assetCode)
                .launch();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerExchangeComponent
                .builder()
                .appComponent(appComponent)
                .exchangeModule(new ExchangeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_exchange;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(ViewPumpContextWrapper.wrap(newBase)));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.initTitleBar(R.string.funds_exchange, this);
        RadiusTextView submitButton = findViewById(R.id.submitButton);
        layoutChange = findViewById(R.id.layoutChange);
        layoutChangeTop = findViewById(R.id.layoutChangeTop);
        tvCoinAvailable = findViewById(R.id.tv_coin_available);
        tvCoinAvailableName = findViewById(R.id.tv_coin_available_name);
        tvCoin = findViewById(R.id.tv_coin);
        tvCoinName = findViewById(R.id.tv_coin_name);
        etCount = findViewById(R.id.et_count);
        ivTo = findViewById(R.id.ivTo);
        ivFrom = findViewById(R.id.ivFrom);
        tvFrom = findViewById(R.id.tvFrom);
        tvTo = findViewById(R.id.tvTo);

        // Copies the shown available balance into the amount unless that text contains "-", then
        // moves the cursor to the end.
        findViewById(R.id.tvAll).setOnClickListener(v->{
            String availableStr = Kits.Text.getText(tvCoinAvailable);

            if (availableStr.contains("-")) {
                return;
            }

            etCount.setText(availableStr);
            etCount.setSelection(Kits.Text.getTextTrim(etCount).length());
        });

        etCount.addTextChangedListener(new SimpleTextWatcher(getClass().getSimpleName()) {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit is re-evaluated on every edit: it needs a chosen coin and a non-empty
                // amount.
                submitButton.setEnabled(confBean != null && !Kits.Empty.checkText(etCount));

                try {
                    // Caps the amount at the available balance: with 10.5 available, a typed 12
                    // becomes 10.5. That setText re-enters this watcher, which then stops because
                    // 10.5 is not greater than 10.5. Text that BigDecimal cannot parse, such as an
                    // empty field, throws; the exception is ignored and the text is left as typed.
                    if (!Kits.Text.getText(tvCoinAvailable).contains("-") && new BigDecimal(Kits.Text.getTextTrim(etCount)).compareTo(new BigDecimal(Kits.Text.getTextTrim(tvCoinAvailable))) > 0) {
                        etCount.setText(Kits.Text.getText(tvCoinAvailable));
                        etCount.setSelection(Kits.Text.getTextTrim(etCount).length());
                    }

                } catch (Exception e) {

                }
            }
        });

        // 发起划转
        submitButton.setOnClickListener(v -> mPresenter.exchange(confBean.getAssetCode(), Kits.Text.getTextTrim(etCount), side));

        // With an asset code, the presenter is asked for its account types and getAccountType
        // continues the setup. Without one, getAccountInfo(null) takes the no-coin path of
        // setAvailable using tvCoin's layout text.
        String assetCode = getIntent().getStringExtra(ASSET_CODE);
        if (!Kits.Empty.check(assetCode)) {
            tvCoin.setText(assetCode);
            tvCoinName.setText(assetCode);
            tvCoinAvailableName.setText(assetCode);
            mPresenter.getAccountType(assetCode);
        } else {
            this.getAccountInfo(null);
        }
    }

    /**
     * Shared handler for whichever row checkChangeStatus makes clickable. A visible ivFrom means
     * the from end is editable, so the chosen account replaces STATUS_FROM; otherwise it replaces
     * STATUS_TO. The titles and transfer info are then refreshed for the new pair.
     */
    private final View.OnClickListener onClickListener = v -> {
        KeyboardUtil.hideKeyboard(ExchangeActivity.this);
        ChooseExAccountDialog.newInstance()
                .setOnEnsureClickedListener(item -> {
                    // 再次选择转换账户
                    if (ivFrom.getVisibility() == View.VISIBLE) {
                        side.put(STATUS_FROM, item);
                    } else {
                        side.put(STATUS_TO, item);
                    }
                    // 更新
                    tvFrom.setText(getTitleByKey(STATUS_FROM));
                    tvTo.setText(getTitleByKey(STATUS_TO));

                    mPresenter.getTransferAccountInfo(side.get(STATUS_FROM), side.get(STATUS_TO));
                })
                .show(getSupportFragmentManager(), getClass().getSimpleName());
    };

    /**
     * Once all three side entries exist, only the non-exchange end is selectable. With exchange as
     * the source, the to arrow and layoutChange respond; otherwise the from arrow and
     * layoutChangeTop do. With fewer entries, for example when getAccountType returned a single
     * type, both arrows are hidden and neither row is clickable.
     */
    private void checkChangeStatus() {
        // 已经选择
        if (side.size() == 3) {
            // 交易账户 合约账户
            if ("exchange".equals(side.get(STATUS_FROM))) {
                ivTo.setVisibility(View.VISIBLE);
                ivFrom.setVisibility(View.GONE);
                layoutChange.setOnClickListener(onClickListener);
                layoutChangeTop.setOnClickListener(null);
            } else {
                ivTo.setVisibility(View.GONE);
                ivFrom.setVisibility(View.VISIBLE);
                layoutChange.setOnClickListener(null);
                layoutChangeTop.setOnClickListener(onClickListener);
            }
        }
        // 初始化
        else {
            ivFrom.setVisibility(View.GONE);
            ivTo.setVisibility(View.GONE);
            layoutChangeTop.setOnClickListener(null);
            layoutChange.setOnClickListener(null);
        }

        tvFrom.setText(getTitleByKey(STATUS_FROM));
        tvTo.setText(getTitleByKey(STATUS_TO));
    }

    /**
     * Maps an account value to its label: "exchange" and "contract" have their own strings, and
     * any other value falls to fabi_account.
     */
    private String getTitleByKey(int key) {
        String side = this.side.get(key);
        switch (side) {
            case "exchange":
                return getString(R.string.coin_account);

            case "contract":
                return getString(R.string.contract_account);

            default:
                return getString(R.string.fabi_account);
        }
    }

    @Override
    public void showLoading() {
        DialogLoading.getInstance().showDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogLoading.getInstance().closeDialog();
    }

    @Override
    public void onExchange(String type, String assetCode) {
        TSnackbar.make(this, getString(R.string.exchange_success))
                .setPromptThemBackground(Prompt.SUCCESS)
                .show();
        // Clearing the amount also runs the text watcher, which disables submit until a new amount
        // is typed.
        etCount.setText("");
    }

    @Override
    public void getAccountInfo(List<ExchangeBalanceBean> dataSet) {
        // 设置可用
        setAvailable(tvCoin.getText().toString(), dataSet);
    }

    public void setAvailable(String assetCode, List<ExchangeBalanceBean> coinList) {
        // The click handler is replaced on every call, but the dialog and its ensure listener are
        // built only on the first click. A later selection therefore calls setAvailable with the
        // list captured at that time. The dialog gets the current list only when that list is not
        // null.
        tvCoin.setOnClickListener(view -> {
            KeyboardUtil.hideKeyboard(ExchangeActivity.this);
            if (chooseCoinDialog == null) {
                chooseCoinDialog = ChooseCoinDialog.newInstance()
                        .setOnEnsureClickedListener(item -> {
                            tvCoin.setText(item.getAssetCode());
                            setAvailable(item.getAssetCode(), coinList);
                            mPresenter.getAccountType(item.getAssetCode());
                        });
            }
            if (coinList != null) {
                chooseCoinDialog.setData(coinList);
            }
            chooseCoinDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
        });

        // A real coin is shown: confBean becomes the first balance entry with that asset code, or
        // null if none matches.
        if (!TextUtils.isEmpty(assetCode) && !getString(R.string.pl_choose_coin).equals(tvCoin.getText().toString().trim())) {
            confBean = null;
            for (ExchangeBalanceBean item : coinList) {
                if (item.getAssetCode().equals(assetCode)) {
                    confBean = item;
                    break;
                }
            }
        } else {
            // No coin yet: show the prompt. Only on the first pass, while side is empty, default
            // to exchange as source and contract as target, with legal as the third account.
            tvCoin.setText(R.string.pl_choose_coin);
            // 默认选择
            if (side.isEmpty()) {
                side.put(STATUS_FROM, "exchange");
                side.put(STATUS_TO, "contract");
                side.put(STATUS_UNSELECT, "legal");

                // 获取划转信息
                mPresenter.getTransferAccountInfo(side.get(STATUS_FROM), side.get(STATUS_TO));
                initClickListener();
            }
        }

        // 选中币种分枝
        if (confBean != null) {
            // Decimal places default to 6 unless an INDEX margin asset with the same code supplies
            // its own. The balance is rounded down to that scale: 1.23456789 with 4 decimals shows
            // 1.2345.
            int amountDecimal = 6;
            List<TradeInitialInfoBean.MarginAssetListBean> marginAssetList =
                    ContractConfigManager.getInstance().getTradeInitialInfo("INDEX").getMarginAssetList();
            for (TradeInitialInfoBean.MarginAssetListBean marginAssetBean : marginAssetList) {
                if (marginAssetBean.getCode().equals(confBean.getAssetCode())) {
                    amountDecimal = marginAssetBean.getAmountDecimal();
                    break;
                }
            }

            BigDecimal availableBalance = confBean.getAvailableBalance();

            BigDecimal result = availableBalance.setScale(amountDecimal, RoundingMode.FLOOR);
            tvCoinAvailable.setText(result.toPlainString());

            // Pushes the latest list into an existing dialog. Clearing the amount re-runs the
            // watcher against the new balance.
            if (chooseCoinDialog != null) {
                chooseCoinDialog.setData(coinList);
            }
            etCount.setText("");
            tvCoinAvailableName.setText(confBean.getAssetCode());
            tvCoin.setText(confBean.getAssetCode());
            tvCoinName.setText(confBean.getAssetCode());
        }
    }

    @Override
    public void onExchangeFail(String message) {
        TSnackbar.make(this, message)
                .setPromptThemBackground(Prompt.WARNING)
                .show();
    }

    @Override
    public void getAccountType(ArrayList<String> accountType) {
        // Rebuilds the pair from the presenter's list: the source is always exchange and the
        // target is the first entry. A second entry becomes STATUS_UNSELECT only when the list has
        // exactly two items. The list must not be empty, since get(0) is read.
        side.clear();
        side.put(STATUS_FROM, "exchange");

        side.put(STATUS_TO, accountType.get(0));
        if (accountType.size() == 2) {
            side.put(STATUS_UNSELECT, accountType.get(1));
        }

        mPresenter.getTransferAccountInfo(side.get(STATUS_FROM), side.get(STATUS_TO));
        initClickListener();
    }

    private void initClickListener() {
        // The swap button exchanges from and to and leaves STATUS_UNSELECT alone, then refetches
        // transfer info and moves the selectable end. Calling initClickListener again only
        // replaces this listener.
        findViewById(R.id.ivDirect).setOnClickListener(v -> {
            String from = side.get(STATUS_FROM);
            String to = side.get(STATUS_TO);
            side.put(STATUS_FROM, to);
            side.put(STATUS_TO, from);

            mPresenter.getTransferAccountInfo(side.get(STATUS_FROM), side.get(STATUS_TO));

            // 更新两端集体状态
            checkChangeStatus();
        });

        // 初始化状态
        checkChangeStatus();
    }

    @Override
    protected void onDestroy() {
        // Posts NULL_EVENT under EVENT_ASSET_ALL on every destroy, before the base class tears
        // down, whether or not a transfer happened.
        EventBus.getDefault().post("NULL_EVENT", "EVENT_ASSET_ALL");
        super.onDestroy();
    }

}
