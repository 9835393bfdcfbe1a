/*
 * Builds a futures calculator screen that turns side, leverage multiple, entry price, exit price
 * and margin into a profit figure and a percentage of margin. The radio group sets sideType, which
 * picks the sign of the price difference. Text-change streams of the four inputs keep the
 * calculate button enabled only while all of them are filled, and reset empties them. The
 * presenter comes from Dagger in setupFragmentComponent, while the arithmetic runs in the
 * calculate click handler.
 */
package com.gx.contract.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gx.contract.R;
import com.gx.contract.di.component.DaggerProfitComponent;
import com.gx.contract.di.module.ProfitModule;
import com.gx.contract.mvp.contract.ProfitContract;
import com.gx.contract.mvp.presenter.ProfitPresenter;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.ui.base.ViewHelper;
import com.gx.core.utils.Kits;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ProfitFragment extends BaseFragment<ProfitPresenter> implements ProfitContract.View {

    /**
     * 0 for long and 1 for short; any other checked id, such as -1 after the group is cleared,
     * counts as long.
     */
    private int sideType = 0;

    public static ProfitFragment newInstance() {
        ProfitFragment fragment = new ProfitFragment();
        // An empty bundle still gives the fragment non-null arguments.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerProfitComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .profitModule(new ProfitModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calc, container, false);

        // Reveals the exit-price and percentage rows of the shared fragment_calc layout that this
        // calculator uses.
        layout.findViewById(R.id.layoutClosePrice).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.layoutProfitPercent).setVisibility(View.VISIBLE);

        RadioGroup radioGroup = layout.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rbSideBuyLong) {
                sideType = 0;
            } else if (checkedId == R.id.rbSideBuyShort) {
                sideType = 1;
            } else {
                sideType = 0;
            }
        });

        EditText etMultiple = layout.findViewById(R.id.etMultiple);
        EditText etOpenPrice = layout.findViewById(R.id.etOpenPrice);
        EditText etClosePrice = layout.findViewById(R.id.etClosePrice);
        EditText etMarginAsset = layout.findViewById(R.id.etMarginAsset);
        TextView tvCalcResult = layout.findViewById(R.id.tvCalcResult);
        TextView tvCalcResultText = layout.findViewById(R.id.tvCalcResultText);
        TextView tvProfitPercent = layout.findViewById(R.id.tvProfitPercent);

        TextView etClosePriceText = layout.findViewById(R.id.etClosePriceText);
        etClosePriceText.setText(MessageFormat.format("{0}USDT", getString(R.string.close_price)));

        TextView etOpenPriceText = layout.findViewById(R.id.etOpenPriceText);
        etOpenPriceText.setText(MessageFormat.format("{0}USDT", getString(R.string.open_price)));

        tvCalcResult.setText("- -");
        tvCalcResultText.setText(R.string.contract_calc_profit2);
        TextView btnCalc = layout.findViewById(R.id.btnCalc);

        InitialValueObservable<CharSequence> observableMultiple = RxTextView.textChanges(etMultiple);
        InitialValueObservable<CharSequence> observableOpenPrice = RxTextView.textChanges(etOpenPrice);
        InitialValueObservable<CharSequence> observableClosePrice = RxTextView.textChanges(etClosePrice);
        InitialValueObservable<CharSequence> observableMarginAsset = RxTextView.textChanges(etMarginAsset);

        // Because textChanges emits each field's current text on subscription, combineLatest fires
        // at once and the button stays disabled until all four fields hold text.
        Observable.combineLatest(observableMultiple, observableOpenPrice, observableClosePrice, observableMarginAsset, (s1, s2, s3, s4) -> {
            return !Kits.Empty.check(s1) && !Kits.Empty.check(s2) && !Kits.Empty.check(s3) && !Kits.Empty.check(s4);
        }).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
            @Override
            public void onNext(Boolean verify) {
                btnCalc.setEnabled(verify);
            }
        });

        // throttleFirst passes one click and ignores more for a second. Reset clears the inputs
        // and the result but keeps the selected side.
        RxView.clicks(layout.findViewById(R.id.btnReset)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            etMultiple.setText("");
            etOpenPrice.setText("");
            etClosePrice.setText("");
            etMarginAsset.setText("");
            tvCalcResult.setText("- -");
        });

        RxView.clicks(layout.findViewById(R.id.btnCalc)).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Both values are divisors below, entry price in temp and margin in the percentage. A
            // zero in either shows the placeholder and leaves the percentage text as it was.
            if (Kits.Text.getTextFloat(etOpenPrice) == 0 || Kits.Text.getTextFloat(etMarginAsset) == 0) {
                tvCalcResult.setText("- -");
                return;
            }
            // Position size: margin × multiple / entry price, e.g. 10 × 10 / 100 = 1.
            float temp = (Kits.Text.getTextFloat(etMarginAsset) * Kits.Text.getTextFloat(etMultiple)) / Kits.Text.getTextFloat(etOpenPrice);
            float result;
            // Long gains when the exit is above the entry and short when it is below: with size 1,
            // entry 100 and exit 110, long gives 10 and short gives -10.
            if (sideType == 0) {
                result = (Kits.Text.getTextFloat(etClosePrice) - Kits.Text.getTextFloat(etOpenPrice)) * temp;
            } else {
                result = (Kits.Text.getTextFloat(etOpenPrice) - Kits.Text.getTextFloat(etClosePrice)) * temp;
            }

            // Float.toString keeps the float's short decimal form, and FLOOR truncates toward
            // negative infinity, so -10.005 becomes -10.01.
            tvCalcResult.setText(new BigDecimal(Float.toString(result)).setScale(2, RoundingMode.FLOOR).toPlainString());
            // Profit divided by margin, times 100: 10 / 10 gives 1.0 and shows 100.00%, while -10
            // / 10 shows -100.00%.
            tvProfitPercent.setText(MessageFormat.format("{0}%", new BigDecimal(Float.toString(result / Kits.Text.getTextFloat(etMarginAsset))).multiply(new BigDecimal(100))
                    .setScale(2, RoundingMode.FLOOR).toPlainString()));
        });

        ViewHelper.solveKeyboard(layout, layout.findViewById(R.id.scrollView), 100);

        return layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            int what = ((Message) data).what;
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here before the snackbar call.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
