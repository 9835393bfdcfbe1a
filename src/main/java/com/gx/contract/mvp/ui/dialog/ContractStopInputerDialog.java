/*
 * Edits the stop-loss and take-profit prices of an open contract position and shows, beside each
 * field, the amount that price would gain or lose in the position's margin asset. The position
 * arrives as a parcelable argument. onCreateView looks up the pair configuration for its price
 * decimals and attaches text watchers that recompute the amount and the confirm button state. It
 * then fills the fields from the existing stop prices and records them as the starting values.
 * Confirm hands the parsed prices to the ensure listener, or calls the close listener when both
 * fields read zero, and then dismisses.
 */
package com.gx.contract.mvp.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.contract.R;
import com.gx.contract.mvp.model.bean.ContractPositionListBean;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.model.ContractPairConfBean;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.ui.widget.ContractInputerView;
import com.gx.core.utils.ColorUtil;
import com.gx.core.utils.GlobalUtils;
import com.gx.core.utils.Kits;
import com.gx.core.utils.RxUtils;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.websocket.ContractConfigManager;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ContractStopInputerDialog extends FullScreenDialogFragment {

    private static final String KEY_POSITION_BEAN = "KEY_POSITION_BEAN";
    private ContractPositionListBean bean;
    private ContractInputerView inputerStopLoss;
    private ContractInputerView inputerStopAward;
    private TextView tvStopLoss;
    private TextView tvStopAward;
    private TextView tvEnsure;
    private ContractPairConfBean config;
    private OnCloseClickedListener onCloseClickedListener;
    private OnEnsureClickedListener onEnsureClickedListener;
    /**
     * Both are overwritten at the end of onCreateView with what the filled fields hold, so
     * checkConfirmButton compares later edits against the shown starting values rather than
     * against zero.
     */
    private BigDecimal INPUTED_STOP_LOSS = BigDecimal.ZERO;     //编辑前的止损数量
    private BigDecimal INPUTED_STOP_PROFIT = BigDecimal.ZERO;   //编辑前的止盈数量

    /**
     * Runs after every edit of the take-profit field, programmatic ones included, except while
     * setInputer detaches it. Any exception while reading the number or computing the amount falls
     * back to the +0.00 placeholder; for example, an open price of zero makes getProfitCount
     * divide by zero.
     */
    private SimpleTextWatcher awardWatch = new SimpleTextWatcher(getClass().getSimpleName()) {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                inputerStopAward.synInputNumber();
                String text = getProfitCount(inputerStopAward.getInputNumber()).toPlainString();
                // The amount is passed as a String so MessageFormat joins it as is; a BigDecimal
                // argument would go through a locale number format with grouping and rounding.
                tvStopAward.setText(MessageFormat.format("{0}{1}", text, bean.getAssureAsset()));
            } catch (Exception e) {
                tvStopAward.setText(MessageFormat.format("+0.00{0}", bean.getAssureAsset()));
            }

            checkConfirmButton();
        }
    };
    /**
     * Mirror of awardWatch for the stop-loss field, using getLossCount and the -0.00 placeholder.
     */
    private SimpleTextWatcher lossWatch = new SimpleTextWatcher(getClass().getSimpleName()) {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                inputerStopLoss.synInputNumber();
                String text = getLossCount(inputerStopLoss.getInputNumber()).toPlainString();
                tvStopLoss.setText(MessageFormat.format("{0}{1}", text, bean.getAssureAsset()));
            } catch (Exception e) {
                tvStopLoss.setText(MessageFormat.format("-0.00{0}", bean.getAssureAsset()));
            }

            checkConfirmButton();
        }
    };


    //检查可不可以点击确定
    private void checkConfirmButton() {
        //只要编辑前后有一个不一样,则可以点击确定
        if (INPUTED_STOP_LOSS.floatValue() != inputerStopLoss.getInputNumber().floatValue() ||
                INPUTED_STOP_PROFIT.floatValue() != inputerStopAward.getInputNumber().floatValue()) {
            // The comparison goes through floatValue, so a change of scale alone (1.5 to 1.50)
            // counts as unchanged, as do differences below float precision.
            tvEnsure.setEnabled(true);
        } else {
            tvEnsure.setEnabled(false);
        }
    }

    /**
     * Arguments survive the system recreating the fragment, unlike the listener fields, which must
     * be set again through the setters.
     */
    public static ContractStopInputerDialog newInstance(
            ContractPositionListBean bean) {
        ContractStopInputerDialog dialogFragment = new ContractStopInputerDialog();
        Bundle args = new Bundle();
        args.putParcelable(KEY_POSITION_BEAN, bean);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contract_stop_inputer, container, false);
        // The arguments must hold a position from newInstance. config must be non-null, because
        // the bound method references config::getPriceDecimal evaluate config when the callbacks
        // are set and throw there if it is null.
        bean = getArguments().getParcelable(KEY_POSITION_BEAN);
        config = ContractConfigManager.getInstance().getContractBySymbol(bean.getSymbol(), bean.getAssureAsset());
        tvStopLoss = view.findViewById(R.id.tvStopLoss);
        tvStopLoss.setTextColor(ColorUtil.getTextColor(false));
        inputerStopLoss = view.findViewById(R.id.inputerStopLoss);

        tvStopAward = view.findViewById(R.id.tvStopAward);
        tvStopAward.setTextColor(ColorUtil.getTextColor(true));
        inputerStopAward = view.findViewById(R.id.inputerStopAward);
        tvEnsure = view.findViewById(R.id.btn_ensure);

        inputerStopAward.getNumberView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        inputerStopAward.getNumberView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        inputerStopAward.getNumberView().setPadding(ArmsUtils.dip2px(getActivity(), 20), 0, 0, 0);
        inputerStopLoss.getNumberView().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        inputerStopLoss.getNumberView().setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        inputerStopLoss.getNumberView().setPadding(ArmsUtils.dip2px(getActivity(), 20), 0, 0, 0);

        inputerStopAward.getNumberView().setHint("0.00");
        inputerStopLoss.getNumberView().setHint("0.00");
        inputerStopAward.getNumberView().setCompoundDrawablePadding(ArmsUtils.dip2px(getActivity(), 3));
        inputerStopLoss.getNumberView().setCompoundDrawablePadding(ArmsUtils.dip2px(getActivity(), 3));
        initLeftDrawable();

        // Each input view gets the pair's price decimal count through this callback;
        // getProfitCount and getLossCount floor their results to the same count.
        inputerStopAward.setCallback(config::getPriceDecimal);
        inputerStopLoss.setCallback(config::getPriceDecimal);
        // The watchers go on before the fields are filled, so initDefaultStopLoss and
        // initDefaultStopAward trigger them, while setInputer removes them during its write.
        inputerStopLoss.getNumberView().addTextChangedListener(lossWatch);
        inputerStopAward.getNumberView().addTextChangedListener(awardWatch);

        // throttleFirst drops further cancel taps within one second of the first.
        RxView.clicks(view.findViewById(R.id.btn_cancel))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    dismiss();
                });
        tvEnsure.setOnClickListener(v -> {
            // Both fields reading zero is sent as a close request instead of a save. The ensure
            // branch runs only otherwise, and with no ensure listener set nothing is notified, but
            // the dialog still closes.
            if (inputerStopAward.getInputNumber().floatValue() == 0 &&
                    inputerStopLoss.getInputNumber().floatValue() == 0) {
                if (onCloseClickedListener != null) {
                    onCloseClickedListener.onCloseClickedListener();
                }
            } else if (onEnsureClickedListener != null) {
                // The fields are re-parsed from their trimmed text: an empty or unparsable field
                // gives null, so the listener may receive one null and one price.
                CheckInputResult checkInputResult = new CheckInputResult().invoke(
                        inputerStopLoss.getNumberView(),
                        inputerStopAward.getNumberView());
                String resultLoss = checkInputResult.getResultLoss();
                String resultProfit = checkInputResult.getResultProfit();
                onEnsureClickedListener.onEnsureClickedListener(resultLoss, resultProfit);
            }
            dismiss();
        });
        InitialValueObservable<CharSequence> observableStopLoss = RxTextView.textChanges(inputerStopLoss.getNumberView());
        InitialValueObservable<CharSequence> observableStopAward = RxTextView.textChanges(inputerStopAward.getNumberView());
        // A second source of the confirm button state, alongside checkConfirmButton; whichever
        // writes last decides. textChanges emits each field's current text on subscribe, so this
        // also runs once at setup. A non-empty stop-loss field decides alone, and the take-profit
        // text is checked only when the loss field is empty; both empty gives false. Text that
        // Float.parseFloat rejects throws inside the combiner, which ends the stream through
        // onError, after which it no longer updates the button.
        Observable.combineLatest(observableStopLoss, observableStopAward, (loss, profit) -> {
                    if (Kits.Empty.check(loss) && Kits.Empty.check(profit)) {
                        return false;
                    }

                    if (!Kits.Empty.check(loss)) {
                        return Float.parseFloat(loss.toString().trim()) >= 0;
                    }

                    if (!Kits.Empty.check(profit)) {
                        return Float.parseFloat(profit.toString().trim()) >= 0;
                    }

                    return true;
                }
        ).compose(RxUtils.applySchedulers()).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
                                                           @Override
                                                           public void onNext(Boolean o) {
                                                               tvEnsure.setEnabled(o);
                                                           }
                                                       }
                );

        // A zero stop price means none is set. compareTo ignores scale, so a value such as 0.00
        // also counts as zero.
        if (BigDecimal.ZERO.compareTo(bean.getStopLossPrice()) == 0)
            initDefaultStopLoss();
        else
            setInputer(inputerStopLoss, lossWatch, tvStopLoss, bean.getStopLossPrice(), getLossCount(bean.getStopLossPrice()));

        // Like the stop-loss check above, this needs a non-null price from the bean, as
        // BigDecimal.compareTo(null) throws NullPointerException.
        if (BigDecimal.ZERO.compareTo(bean.getStopProfitPrice()) == 0)
            initDefaultStopAward();
        else
            setInputer(inputerStopAward, awardWatch, tvStopAward, bean.getStopProfitPrice(), getProfitCount(bean.getStopProfitPrice()));

        // Taken after the prefill so the starting values match what the user sees.
        INPUTED_STOP_LOSS = inputerStopLoss.getInputNumber();
        INPUTED_STOP_PROFIT = inputerStopAward.getInputNumber();

        return view;
    }

    private void initDefaultStopLoss() {
        // Clearing the text fires lossWatch; the next line then sets the -0.00 placeholder
        // whatever the watcher wrote.
        inputerStopLoss.getNumberView().setText("");
        tvStopLoss.setText(MessageFormat.format("-0.00{0}", bean.getAssureAsset()));
    }


    private void initDefaultStopAward() {
        inputerStopAward.getNumberView().setText("");
        tvStopAward.setText(MessageFormat.format("+0.00{0}", bean.getAssureAsset()));
    }

    private void initLeftDrawable() {
        GlobalUtils.setTextViewDrawable(inputerStopAward.getNumberView(), 0, Gravity.START);
        GlobalUtils.setTextViewDrawable(inputerStopLoss.getNumberView(), 0, Gravity.START);
    }

    private void setInputer(ContractInputerView inputer, SimpleTextWatcher loss, TextView tvCount,
                            BigDecimal price, BigDecimal count) {
        // The watcher is removed while the price is written so that it neither recomputes the
        // amount nor calls checkConfirmButton against the still-zero starting values. The caller
        // passes the amount already computed, and the watcher is restored for user edits.
        inputer.getNumberView().removeTextChangedListener(loss);
        inputer.setInputNumber(price);
        inputer.getNumberView().addTextChangedListener(loss);
        tvCount.setText(MessageFormat.format("{0}{1}", count.toPlainString(), bean.getAssureAsset()));
    }

    //止盈交易价格
    public BigDecimal getProfitPrice() {
        // Scales the take-profit field's number by open price ÷ open quantity ÷ multiple, flooring
        // each division to 4 places, and offsets the open price by the result. Example: a field
        // value of 1, open 100, quantity 10 and multiple 100 give 100 ÷ 10 = 10.0000, then 0.1000,
        // so a long position returns 100.1000.
        BigDecimal temp = inputerStopAward.getInputNumber()
                .multiply(bean.getOpenPrice())
                .divide(bean.getOpenAssureQuantity(), 4, RoundingMode.FLOOR)
                .divide(new BigDecimal(bean.getMultiple()), 4, RoundingMode.FLOOR);

        if ("long".equals(bean.getBuySide()))
            return bean.getOpenPrice().add(temp);   //如果建仓方向为多,则加
        else
            return bean.getOpenPrice().subtract(temp);  //如果建仓方向为空,则减
    }

    //止损交易价格
    public BigDecimal getLossPrice() {
        // Same offset as getProfitPrice, built from the stop-loss field, with the sign reversed
        // for each side.
        BigDecimal temp = inputerStopLoss.getInputNumber()
                .multiply(bean.getOpenPrice())
                .divide(bean.getOpenAssureQuantity(), 4, RoundingMode.FLOOR)
                .divide(new BigDecimal(bean.getMultiple()), 4, RoundingMode.FLOOR);

        if ("long".equals(bean.getBuySide()))
            return bean.getOpenPrice().subtract(temp);  //如果建仓方向为多,则减
        else
            return bean.getOpenPrice().add(temp);   //如果建仓方向为空,则加
    }

    //止盈收益
    public BigDecimal getProfitCount(BigDecimal stopAward) {
        // Factor = multiple × open quantity ÷ open price, floored to 4 places. The amount is the
        // price move in the position's favour times that factor, floored to the pair's price
        // decimals. Example: multiple 100, quantity 10 and open 100 give factor 10.0000, so a long
        // stop at 100.1 gives 1 before scaling. FLOOR rounds toward negative infinity, so -0.123
        // becomes -0.13 at two decimals.
        BigDecimal temp = new BigDecimal(bean.getMultiple())
                .multiply(bean.getOpenAssureQuantity())
                .divide(bean.getOpenPrice(), 4, RoundingMode.FLOOR);

        // Any buy side other than exactly "long" is treated as short.
        if ("long".equals(bean.getBuySide()))
            return stopAward.subtract(bean.getOpenPrice()).multiply(temp).setScale(config.getPriceDecimal(), RoundingMode.FLOOR);
        else
            return bean.getOpenPrice().subtract(stopAward).multiply(temp).setScale(config.getPriceDecimal(), RoundingMode.FLOOR);
    }

    //止损亏损额
    public BigDecimal getLossCount(BigDecimal stopLoss) {
        // Same factor as getProfitCount, and the result is floored to the pair's price decimals.
        // Example: long, open 100, stop 90, factor 0.1000 gives 1. The
        // value is positive when the price moves against the position.
        BigDecimal temp = new BigDecimal(bean.getMultiple())
                .multiply(bean.getOpenAssureQuantity())
                .divide(bean.getOpenPrice(), 4, RoundingMode.FLOOR);

        if ("long".equals(bean.getBuySide()))
            return bean.getOpenPrice().subtract(stopLoss).multiply(temp).setScale(config.getPriceDecimal(), RoundingMode.FLOOR);
        else
            return stopLoss.subtract(bean.getOpenPrice()).multiply(temp).setScale(config.getPriceDecimal(), RoundingMode.FLOOR);
    }

    /**
     * The listener lives only in this field, not in the arguments, so a fragment recreated by the
     * system has none and the null checks skip the call. Returns this for chaining.
     */
    public ContractStopInputerDialog setOnCloseClickedListener(OnCloseClickedListener onCloseClickedListener) {
        this.onCloseClickedListener = onCloseClickedListener;
        return this;
    }

    public interface OnCloseClickedListener {
        void onCloseClickedListener();
    }

    public ContractStopInputerDialog setOnEnsureClickedListener(OnEnsureClickedListener onEnsureClickedListener) {
        this.onEnsureClickedListener = onEnsureClickedListener;
        return this;
    }

    public interface OnEnsureClickedListener {
        /**
         * Each argument is a plain-notation price, or null when that field was empty or
         * unparsable.
         */
        void onEnsureClickedListener(String stopLoss, String stopAward);
    }

    /**
     * Built fresh on each confirm tap. invoke fills both results and returns the same instance so
     * the getters can follow it directly.
     */
    private class CheckInputResult {
        private String resultLoss;
        private String resultProfit;

        public String getResultLoss() {
            return resultLoss;
        }

        public String getResultProfit() {
            return resultProfit;
        }

        /**
         * Each field is parsed to a BigDecimal and printed in plain notation. Empty or unparsable
         * text yields null.
         */
        public CheckInputResult invoke(TextView inputerStopLoss, TextView inputerStopAward) {
            String textLoss = Kits.Text.getTextTrim(inputerStopLoss);
            if (TextUtils.isEmpty(textLoss)) {
                resultLoss = null;
            } else {
                try {
                    // toPlainString avoids exponent form and keeps the typed scale: "1E+3" becomes
                    // "1000" and "1.50" stays "1.50".
                    resultLoss = new BigDecimal(textLoss).toPlainString();
                } catch (Exception e) {
                    resultLoss = null;
                }
            }
            String textProfit = Kits.Text.getTextTrim(inputerStopAward);
            if (TextUtils.isEmpty(textProfit)) {
                resultProfit = null;
            } else {
                try {
                    resultProfit = new BigDecimal(textProfit).toPlainString();
                } catch (Exception e) {
                    resultProfit = null;
                }
            }
            return this;
        }
    }
}
