/*
 * Full-screen dialog that lets the user enter either a trade amount or a trade quantity against
 * one C2C listing passed in through newInstance. It converts between the two at the listing price
 * and enables the confirm button only when the entry is within limits. onCreateView reads the
 * listing, binds every view and registers with EventBus, and onDismiss unregisters. A tab switch
 * sets the type field, which getDecimalScales, getQuantity and getAllMoney read to pick units and
 * decimals, while the text watcher revalidates on every edit. Confirmed entries go to the
 * OnEnsureClickedListener as raw text plus a quantity-mode flag.
 */
package com.gx.ctc.mvp.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.billy.cc.core.component.CC;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gx.core.model.common.TabEntity;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.font.NumberEditText;
import com.gx.core.utils.AssetManager;
import com.gx.core.utils.C2cManager;
import com.gx.core.utils.Kits;
import com.gx.core.utils.PointInputFilter;
import com.gx.core.utils.SimpleOnTabSelectListener;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.log.LogManage;
import com.gx.ctc.R;
import com.gx.ctc.app.annotation.OrderStatus;
import com.gx.ctc.mvp.model.bean.CtcTradeBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 购买/出售对话框
 */
public class CTCBuyAndSellDialog extends FullScreenDialogFragment {

    /**
     * Shows the entered text followed by its unit; it is reset to 0.00 on tab change and when the
     * input becomes empty.
     */
    private TextView tvActualPayments;
    /**
     * Hint line under the input: hidden when the entry is valid, otherwise it shows a range or
     * balance message, or an error text posted through the CTC_DIALOG_ERROR event.
     */
    private TextView tvbalance;
    private TextView countCoin;
    private NumberEditText etDirectCount;
    /**
     * Shows the converted value: a quantity when an amount is entered, an amount when a quantity
     * is entered.
     */
    private TextView tvTransactionAmount;
    private CommonTabLayout tabLayout;
    /**
     * Set in onCreateView from the listing's type. When true, the title and fill-all label use the
     * sell strings, the exchange link is shown, and entries are also checked against the user's
     * available balance of the asset.
     */
    private boolean isBuy; // true:购买
    private CtcTradeBean.RowsBean rowsBean; //购买/出售item
    /**
     * Set by the fill-all button and cleared by any edit that inserts one character or fewer.
     * While it is set, switching tabs refills the maximum for the new mode instead of clearing the
     * input.
     */
    private boolean isAllClick = false;     //全部点击
    private OnEnsureClickedListener onEnsureClickedListener ;
    // 切换tab数据
    private ArrayList<CustomTabEntity> tabList = new ArrayList<>();
    //TYPE_AMOUNT:成交金额 ;TYPE_QUANTITY:成交数量
    private String type = TYPE_AMOUNT;
    private static final String ROWSBEAN = "ROWSBEAN";
    /**
     * Replaced in onCreateView by the asset's decimal count from C2cManager and used for
     * quantities; amounts keep DECIMAL_DIGITS.
     */
    private int scale = 2;     // 数量小数位，默认是2位小数

    // TYPE_AMOUNT:成交金额 ;TYPE_QUANTITY:成交数量
    private static final String TYPE_AMOUNT = "TYPE_AMOUNT";
    private static final String TYPE_QUANTITY = "TYPE_QUANTITY";
    private static final int DECIMAL_DIGITS = 2;        // 交易金额小数位

    /**
     * The listing is put into the bundle after setArguments, which still reaches the fragment
     * because it holds the same Bundle object. onCreateView dereferences it without a null check.
     */
    public static CTCBuyAndSellDialog newInstance(CtcTradeBean.RowsBean rowsBean) {
        CTCBuyAndSellDialog fragment = new CTCBuyAndSellDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putParcelable(ROWSBEAN, rowsBean);
        return fragment;
    }


    /**
     * 获取需要保留小数的位数
     */
    private int getDecimalScales() {
        // Only quantity mode with a loaded listing uses the asset scale; amount mode and a missing
        // listing both fall back to two decimals.
        if (rowsBean != null) {
            if (TYPE_QUANTITY.equals(type)) {
                return scale;
            }
        } else {
            return DECIMAL_DIGITS;
        }
        return DECIMAL_DIGITS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tct_buy_sell, container, false);
        EventBus.getDefault().register(this);
        // Every later step reads rowsBean, so it is loaded before any view is filled.
        rowsBean = getArguments().getParcelable(ROWSBEAN);
        scale = C2cManager.getInstance().getScale(rowsBean.getAssetCode());
        isBuy = OrderStatus.isSideBuy(rowsBean.getType());

        view.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        etDirectCount = view.findViewById(R.id.etDirectCount);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvxChange = view.findViewById(R.id.tvxChange);
        TextView tvUnitPrice = view.findViewById(R.id.tvUnitPrice);
        TextView tvBuySell = view.findViewById(R.id.tvBuySell);
        TextView tvRestrictAccount = view.findViewById(R.id.tvRestrictAccount);
        RadiusTextView tvEnsure = view.findViewById(R.id.btn_ensure);
        RadiusTextView tvCancel = view.findViewById(R.id.btn_cancel);
        tvActualPayments = view.findViewById(R.id.tvActualPayments);
        tvbalance = view.findViewById(R.id.tvbalance);
        countCoin = view.findViewById(R.id.countCoin);
        tvTransactionAmount = view.findViewById(R.id.tvTransactionAmount);
        TextView tvTransactionText = view.findViewById(R.id.tvTransactionText);
        countCoin.setText(rowsBean.getCurrencyCode());
        tvActualPayments.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getCurrencyCode() : rowsBean.getAssetCode()));

        // A true isBuy yields the sell title and the sell fill-all label, a false one the buy
        // strings.
        String actionText = getString(isBuy ? R.string.tct_sell : R.string.tct_buy);
        tvBuySell.setText(getString(isBuy ? R.string.all_sell : R.string.all_buy));
        tvxChange.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        tvTitle.setText(MessageFormat.format("{0}{1}", actionText, rowsBean.getAssetCode()));
        tvBuySell.getPaint().setFakeBoldText(true);
        tvbalance.getPaint().setFakeBoldText(true);
        tvTransactionAmount.getPaint().setFakeBoldText(true);
        tvTransactionAmount.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getAssetCode() : rowsBean.getCurrencyCode()));
        tvActualPayments.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getCurrencyCode() : rowsBean.getAssetCode()));
        tvUnitPrice.setText(MessageFormat.format("{0} {1}", rowsBean.getPrice().toPlainString(), rowsBean.getCurrencyCode()));
        tvRestrictAccount.setText(MessageFormat.format("{0} {1}{2}-{3}{4}", getString(R.string.ctc_withdraw), rowsBean.getMinAmount().toPlainString(), rowsBean.getCurrencyCode(), rowsBean.getMaxAmount().toPlainString(), rowsBean.getCurrencyCode()));
        //成交金额 | 成交数量
        tabLayout = view.findViewById(R.id.tabLayout);
        // Tab 0 is amount entry and tab 1 is quantity entry; onTabSelect and the text watcher both
        // depend on this order.
        tabList.add(isBuy ? new TabEntity(getString(R.string.sell_amount)) : new TabEntity(getString(R.string.buy_amount)));
        tabList.add(isBuy ? new TabEntity(getString(R.string.sell_quantity)) : new TabEntity(getString(R.string.buy_quantity)));
        tabLayout.setTabData(tabList);
        tabLayout.setOnTabSelectListener(new SimpleOnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // These reset labels take their units from type before it is reassigned below.
                tvTransactionAmount.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getAssetCode() : rowsBean.getCurrencyCode()));
                tvActualPayments.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getCurrencyCode() : rowsBean.getAssetCode()));
                if (position == 0) {
                    etDirectCount.setHint(getString(R.string.tct_pls_input_price));
                    tvTransactionText.setText(getString(R.string.transaction_numder));
                    countCoin.setText(rowsBean.getCurrencyCode());
                    type = TYPE_AMOUNT;
                } else {
                    etDirectCount.setHint(getString(R.string.tct_pls_input_number));
                    tvTransactionText.setText(getString(R.string.transaction_amount));
                    countCoin.setText(rowsBean.getAssetCode());
                    type = TYPE_QUANTITY;
                }
                // The filter is rebuilt after type changes so getDecimalScales returns the new
                // mode's decimals, such as the asset scale in quantity mode.
                etDirectCount.setFilters(new InputFilter[]{new PointInputFilter(8, getDecimalScales())});

                // Re-running the fill-all click recomputes the maximum in the new unit. Otherwise
                // the input is cleared, and the text watcher then resets both labels through its
                // empty-text branch.
                if (isAllClick) {
                    tvBuySell.performClick();
                } else {
                    etDirectCount.setText("");
                }
            }
        });



        // Listing limits are amounts and are converted once to quantities at the asset scale, so
        // every entry is compared as a quantity. For example, min 100 at price 7.3 with scale 2
        // gives 13.69.
        float minQuantity = getRestrictQuantity(rowsBean.getMinAmount());
        float maxQuantity = getRestrictQuantity(rowsBean.getMaxAmount());
        // getDecimalScales() is evaluated here, while type is still TYPE_AMOUNT. The filter
        // therefore allows 2 decimals and is rebuilt on tab change.
        etDirectCount.setFilters(new InputFilter[]{new PointInputFilter(8, getDecimalScales())});
        etDirectCount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogManage.e("addTextChangedListener>>before:" + before + ",start:" + start + ",text:" + s + ",count:" + count);
                // Programmatic fills such as the fill-all button insert several characters at
                // once, so only single-character typing or deleting clears isAllClick.
                if (count <= 1) {
                    isAllClick = false;
                }
                String text = s.toString();
                // Unparseable text such as an empty field or a lone point makes the BigDecimal
                // constructor throw, which the catch block below handles.
                try {
                    BigDecimal temp;
                    // In amount mode the entry divided by price, truncated to 2 decimals, is shown
                    // as the quantity; 100 at price 7.3 shows 13.69.
                    if (tabLayout.getCurrentTab() == 0) {
                        temp = new BigDecimal(text).divide(rowsBean.getPrice(), DECIMAL_DIGITS, RoundingMode.DOWN);
                        tvTransactionAmount.setText(MessageFormat.format("{0} {1}", temp, type.equals(TYPE_AMOUNT) ? rowsBean.getAssetCode() : rowsBean.getCurrencyCode()));
                        tvActualPayments.setText(MessageFormat.format("{0} {1}", text, type.equals(TYPE_AMOUNT) ? rowsBean.getCurrencyCode() : rowsBean.getAssetCode()));
                    } else {
                        // In quantity mode the entry times price is shown as the amount without
                        // rounding; 2 at 7.3 shows 14.6.
                        temp = new BigDecimal(text).multiply(rowsBean.getPrice());
                        tvTransactionAmount.setText(MessageFormat.format("{0} {1}", temp, type.equals(TYPE_AMOUNT) ? rowsBean.getAssetCode() : rowsBean.getCurrencyCode()));
                        tvActualPayments.setText(MessageFormat.format("{0} {1}", text, type.equals(TYPE_AMOUNT) ? rowsBean.getCurrencyCode() : rowsBean.getAssetCode()));
                    }
                    // Validation uses getQuantity rather than temp, so an amount-mode quantity is
                    // truncated to the asset scale, not to 2 decimals.
                    BigDecimal quantity = getQuantity(etDirectCount.getText().toString());
                    // The range is checked first and returns early, so balance messages appear
                    // only for entries inside the listing limits; the comparison is done in float.
                    if (quantity.floatValue() < minQuantity || quantity.floatValue() > maxQuantity) {
                        tvbalance.setVisibility(View.VISIBLE);
                        tvbalance.setText(getString(R.string.pl_input_right_number));
                        tvEnsure.setEnabled(false);
                        return;
                    }

                    // For an isBuy listing the user's available balance is checked before the
                    // listing's remaining quantity, and each failure disables confirm with its own
                    // message.
                    if (isBuy) {
                        BigDecimal availableBalance = AssetManager.getInstance().getAccountLegal(rowsBean.getAssetCode()).getAvailableBalance();
                        if (quantity.subtract(availableBalance).floatValue() > 0) {
                            //您的余额不足
                            tvbalance.setText(getString(R.string.your_insufficient_balance));
                            tvbalance.setVisibility(View.VISIBLE);
                            tvEnsure.setEnabled(false);
                        } else if (quantity.subtract(rowsBean.getQuantity().setScale(scale, RoundingMode.DOWN)).floatValue() > 0) {
                            tvbalance.setText(getString(R.string.insufficient_balance));
                            tvbalance.setVisibility(View.VISIBLE);
                            tvEnsure.setEnabled(false);
                        } else {
                            tvbalance.setVisibility(View.GONE);
                            tvEnsure.setEnabled(true);
                        }
                    } else {
                        if (quantity.subtract(rowsBean.getQuantity().setScale(scale, RoundingMode.DOWN)).floatValue() > 0) {
                            tvbalance.setText(getString(R.string.insufficient_balance));
                            tvbalance.setVisibility(View.VISIBLE);
                            tvEnsure.setEnabled(false);
                        } else {
                            tvbalance.setVisibility(View.GONE);
                            tvEnsure.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    tvEnsure.setEnabled(false);
                    if (TextUtils.isEmpty(text)) {
                        tvTransactionAmount.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getAssetCode() : rowsBean.getCurrencyCode()));
                        tvActualPayments.setText(MessageFormat.format("{0} {1}", "0.00", type.equals(TYPE_AMOUNT) ? rowsBean.getCurrencyCode() : rowsBean.getAssetCode()));
                        tvbalance.setVisibility(View.GONE);
                        tvEnsure.setEnabled(false);
                    }
                }
            }
        });

        // throttleFirst passes only the first click in each one-second window. The raw text is
        // forwarded with true in quantity mode and is not revalidated here; the watcher's
        // disabling of the button is what blocks bad input.
        RxView.clicks(tvEnsure).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (onEnsureClickedListener != null) {
                onEnsureClickedListener.onEnsureClickedListener(etDirectCount.getText().toString(), TYPE_QUANTITY.equals(type));
            }
        });

        RxView.clicks(tvCancel).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> dismiss());

        // Shown only when isBuy is true; calls the module_contract component's ACTION_EXCHANGE
        // action with this listing's asset code.
        RxView.clicks(tvxChange).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                CC.obtainBuilder("module_contract")
                        .addParam("KEY_ASSET_CODE", rowsBean.getAssetCode())
                        .setActionName("ACTION_EXCHANGE").build().call()
        );

        // isAllClick is set before setText, and because the watcher sees a multi-character insert
        // it stays set. The cursor then moves to the end of the filled text.
        tvBuySell.setOnClickListener(v -> {
            isAllClick = true;
            etDirectCount.setText(getAllMoney());
            etDirectCount.setSelection(Kits.Text.getText(etDirectCount).length());
        });
        return view;
    }

    // 获取可填入的最大金额或数量
    private String getAllMoney() {
        // Returns the largest entry in the current unit. For an isBuy listing it is the smaller of
        // the available balance and the listing maximum; otherwise it is the listing maximum
        // alone.
        String amount = "";
        if (isBuy) {
            //卖
            //法币账户可用资产
            BigDecimal accountBalance = AssetManager.getInstance().getAccountLegal(rowsBean.getAssetCode()).getAvailableBalance();
            // The cap decision multiplies balance by price in float. With balance 10 at price 7.3
            // the product is 73, so with max 50 the fill is 50 in amount mode, or 50 / 7.3 = 6.84
            // at scale 2 in quantity mode.
            if (accountBalance.floatValue() * rowsBean.getPrice().floatValue() > rowsBean.getMaxAmount().floatValue()) {
                if (type.equals(TYPE_AMOUNT)) {
                    amount = rowsBean.getMaxAmount().toPlainString();
                } else {
                    amount = rowsBean.getMaxAmount().divide(rowsBean.getPrice(), scale, RoundingMode.DOWN).toPlainString();
                }
            } else {
                if (type.equals(TYPE_AMOUNT)) {
                    // Whole balance converted to an amount, truncated to 2 decimals. For
                    // example, balance 10 at price 7.3 gives "73.00".
                    amount = accountBalance.multiply(rowsBean.getPrice()).setScale(DECIMAL_DIGITS, RoundingMode.DOWN).toPlainString();
                } else {
                    // In quantity mode the whole balance is offered, truncated to the asset scale.
                    amount = accountBalance.setScale(scale, RoundingMode.DOWN).toPlainString();
                }
            }
        } else {
            //买
            if (type.equals(TYPE_AMOUNT)) {
                amount = rowsBean.getMaxAmount().toPlainString();
            } else {
                amount = rowsBean.getMaxAmount().divide(rowsBean.getPrice(), scale, RoundingMode.DOWN).toPlainString();
            }
        }
        return amount;
    }

    /**
     * Lets other components close the dialog by posting to this tag while it is registered,
     * between onCreateView and onDismiss; the message text is ignored.
     */
    @Subscriber(tag = "CTC_DIALOG_DISMISS")
    public void onDialogDismiss(String message) {
        dismiss();
    }

    /**
     * Shows a posted error text in the hint line and leaves the confirm button state unchanged.
     */
    @Subscriber(tag = "CTC_DIALOG_ERROR")
    public void onDialogErrorHint(String message) {
        tvbalance.setVisibility(View.VISIBLE);
        tvbalance.setText(message);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the register call in onCreateView so a dismissed dialog receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Divides a limit amount by price at the asset scale, truncating, and returns the result as a
     * float.
     */
    private float getRestrictQuantity(BigDecimal amount) {
        return amount.divide(rowsBean.getPrice(), scale, RoundingMode.DOWN).floatValue();
    }

    /**
     * Quantity mode returns the text as a number unchanged. Amount mode divides by price at the
     * asset scale, truncating, so 73 at 7.3 gives 10.00 with scale 2. Unparseable text throws.
     */
    private BigDecimal getQuantity(String str) {
        if (TYPE_QUANTITY.equals(type)) {
            return new BigDecimal(str);
        } else {
            return new BigDecimal(str).divide(rowsBean.getPrice(), scale, RoundingMode.DOWN);
        }
    }

    /**
     * num is the unvalidated input text; isShares is true when it is a quantity and false when it
     * is an amount.
     */
    public interface OnEnsureClickedListener {
        void onEnsureClickedListener(String num, boolean isShares);
    }
    /**
     * Returns this so the call can be chained after newInstance.
     */
    public CTCBuyAndSellDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }
}
