/*
 * Builds a futures calculator screen that turns an entry price, a leverage multiple, a margin
 * amount and an optional added margin into one price, shown to two decimals. The radio group sets
 * sideType, which the calculate handler reads to pick a sign. Text-change streams of the three
 * required fields keep the calculate button enabled only while all of them are filled, and reset
 * empties the inputs. The presenter comes from Dagger in setupFragmentComponent, while the
 * arithmetic runs in the calculate click handler.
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
import com.gx.contract.di.component.DaggerForceCloseComponent;
import com.gx.contract.di.module.ForceCloseModule;
import com.gx.contract.mvp.contract.ForceCloseContract;
import com.gx.contract.mvp.presenter.ForceClosePresenter;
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

public class ForceCloseFragment extends BaseFragment<ForceClosePresenter> implements ForceCloseContract.View {

    /**
     * Direction picked in the radio group: 0 for the long button and 1 for the short one. It
     * starts at 0, and any other checked id, such as -1 after the group is cleared, falls back to
     * 0.
     */
    private int sideType = 0;

    public static ForceCloseFragment newInstance() {
        return new ForceCloseFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerForceCloseComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .forceCloseModule(new ForceCloseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_calc, container, false);

        // Reveals the added-margin row of the shared fragment_calc layout, the one extra input
        // this calculator reads.
        layout.findViewById(R.id.layoutAddMargin).setVisibility(View.VISIBLE);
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
        EditText etMarginAsset = layout.findViewById(R.id.etMarginAsset);
        EditText etAddMargin = layout.findViewById(R.id.etAddMargin);
        TextView tvCalcResult = layout.findViewById(R.id.tvCalcResult);
        TextView etOpenPriceText = layout.findViewById(R.id.etOpenPriceText);
        etOpenPriceText.setText(MessageFormat.format("{0}USDT", getString(R.string.open_price)));
        TextView tvCalcResultText = layout.findViewById(R.id.tvCalcResultText);
        TextView view = layout.findViewById(R.id.tvProfitPercent);
        tvCalcResult.setText("- -");
        tvCalcResultText.setText(MessageFormat.format("{0}(USDT)", getString(R.string.contract_calc_force_close)));
        TextView btnCalc = layout.findViewById(R.id.btnCalc);

        TextView etClosePriceText = layout.findViewById(R.id.etClosePriceText);
        etClosePriceText.setText(MessageFormat.format("{0}USDT", getString(R.string.close_price_2)));

        InitialValueObservable<CharSequence> observableMultiple = RxTextView.textChanges(etMultiple);
        InitialValueObservable<CharSequence> observableOpenPrice = RxTextView.textChanges(etOpenPrice);
        InitialValueObservable<CharSequence> observableMarginAsset = RxTextView.textChanges(etMarginAsset);

        // textChanges emits each field's current text on subscription, so combineLatest fires at
        // once and the button starts disabled while any field is empty. The added-margin field is
        // left out because it is optional.
        Observable.combineLatest(observableMultiple, observableOpenPrice, observableMarginAsset, (s1, s2, s3) -> {
            return !Kits.Empty.check(s1) && !Kits.Empty.check(s2) && !Kits.Empty.check(s3);
        }).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
            @Override
            public void onNext(Boolean verify) {
                btnCalc.setEnabled(verify);
            }
        });

        // throttleFirst passes one click and drops more for the next second, so a fast double tap
        // runs reset once; the selected side is kept.
        Observable observable = RxView.clicks(layout.findViewById(R.id.btnReset)).throttleFirst(1, TimeUnit.SECONDS);
        observable.subscribe(o -> {
            etMultiple.setText("");
            etOpenPrice.setText("");
            etMarginAsset.setText("");
            etAddMargin.setText("");
            tvCalcResult.setText("- -");
        });

        RxView.clicks(btnCalc).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Added margin is optional: if reading the field throws, it stays 0 and the
            // calculation uses the margin alone.
            float addMargin = 0F;
            try {
                addMargin = Kits.Text.getTextFloat(etAddMargin);
            } catch (Exception e) {

            }

            // Price = open × (1 ∓ 0.8 × (margin + added) / (margin × multiple)), with minus for
            // long and plus for short. Example: open 100, margin 10, added 0, multiple 10 gives
            // 0.8 × 10 / 100 = 0.08, so long yields 92 and short 108.
            float result = Kits.Text.getTextFloat(etOpenPrice) * (((sideType == 0 ? -1 : 1)
                    * (((Kits.Text.getTextFloat(etMarginAsset) + addMargin) * 0.8F) / (Kits.Text.getTextFloat(etMarginAsset) * Kits.Text.getTextFloat(etMultiple)))) + 1);
            // Float division by a zero margin or multiple gives NaN (margin 0 with no added
            // margin, 0/0) or infinity (margin 10, multiple 0). Either case shows the placeholder
            // instead of a number.
            if (Float.isNaN(result) || Float.isInfinite(result)) {
                tvCalcResult.setText("- -");
                return;
            }
            // Going through Float.toString keeps the float's short decimal form rather than its
            // exact binary value. FLOOR then cuts to two places toward negative infinity, so 92.0
            // shows as 92.00 and 91.999 as 91.99.
            tvCalcResult.setText(new BigDecimal(Float.toString(result)).setScale(2, RoundingMode.FLOOR).toPlainString());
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
        // A null message fails here before any snackbar is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
