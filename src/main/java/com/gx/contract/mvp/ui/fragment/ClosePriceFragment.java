/*
 * Computes a target close price for a long or short contract position from leverage, open price,
 * margin and desired profit, which are typed into four fields. initView builds the whole screen. A
 * radio group stores the side in sideType. A combined text-change stream enables the calculate
 * button only while all four fields are filled. Reset clears the fields, and calculate reads
 * sideType together with the fields to print the floored result. The side and the field values are
 * read only at click time, so the last state of the inputs decides the answer.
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

import com.aries.ui.view.radius.RadiusRadioButton;
import com.gx.contract.R;
import com.gx.contract.di.component.DaggerClosePriceComponent;
import com.gx.contract.di.module.ClosePriceModule;
import com.gx.contract.mvp.contract.ClosePriceContract;
import com.gx.contract.mvp.presenter.ClosePricePresenter;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.utils.ColorUtil;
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

public class ClosePriceFragment extends BaseFragment<ClosePricePresenter> implements ClosePriceContract.View {

    public static ClosePriceFragment newInstance() {
        return new ClosePriceFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerClosePriceComponent.builder()
                .appComponent(appComponent)
                .closePriceModule(new ClosePriceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Side chosen in the radio group: 0 for long, 1 for short. It stays 0 until the user changes
     * the selection, because the listener fires only on a change and nothing reads the initially
     * checked button.
     */
    private int sideType = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_calc, container, false);

        // The profit row is made visible here because profit is one of the four inputs this
        // calculation needs.
        inflate.findViewById(R.id.layoutProfit).setVisibility(View.VISIBLE);


        RadioGroup radioGroup = inflate.findViewById( R.id.radioGroup );
        radioGroup.setOnCheckedChangeListener( (radioGroup1, checkedId) -> {
            if (checkedId == R.id.rbSideBuyLong) {
                sideType = 0;//多
            } else if (checkedId == R.id.rbSideBuyShort) {
                sideType = 1;//空
            } else {
                // Any other checked id falls back to long, including the -1 a RadioGroup reports
                // when its selection is cleared.
                sideType = 0;
            }
        } );


        RadiusRadioButton rbSideBuyLong = inflate.findViewById(R.id.rbSideBuyLong);
        rbSideBuyLong.getDelegate()
                .setStrokeCheckedColor(ColorUtil.getTextColor(true))
                .setTextCheckedColor(ColorUtil.getTextColor(true)).init();

        RadiusRadioButton rbSideBuyShort = inflate.findViewById(R.id.rbSideBuyShort);
        rbSideBuyShort.getDelegate()
                .setStrokeCheckedColor(ColorUtil.getTextColor(false))
                .setTextCheckedColor(ColorUtil.getTextColor(false)).init();


        EditText etMultiple = inflate.findViewById( R.id.etMultiple );
        EditText etOpenPrice = inflate.findViewById( R.id.etOpenPrice );

        EditText etMarginAsset = inflate.findViewById(R.id.etMarginAsset);
        EditText etProfit = inflate.findViewById(R.id.etProfit);

        TextView etOpenPriceText = inflate.findViewById(R.id.etOpenPriceText);
        // Appends the USDT unit directly after the localized label text, with no space between
        // them.
        etOpenPriceText.setText(MessageFormat.format( "{0}USDT", getString(R.string.open_price) ));
        TextView etClosePriceText = inflate.findViewById(R.id.etClosePriceText);
        etClosePriceText.setText(MessageFormat.format( "{0}USDT", getString(R.string.close_price_2) ));

        TextView tvCalcResult = inflate.findViewById(R.id.tvCalcResult);
        TextView tvCalcResultText = inflate.findViewById(R.id.tvCalcResultText);
        tvCalcResultText.setText(MessageFormat.format( "{0}(USDT)", getString(R.string.close_price_2) ));

        tvCalcResult.setText("- -");

        TextView btnCalc = inflate.findViewById( R.id.btnCalc );
        // textChanges emits the current text as soon as it is subscribed. This gives combineLatest
        // all four values at once, so the button state is set immediately rather than after the
        // first keystroke.
        InitialValueObservable<CharSequence> observableMultiple = RxTextView.textChanges(etMultiple);
        InitialValueObservable<CharSequence> observableOpenPrice = RxTextView.textChanges(etOpenPrice);
        InitialValueObservable<CharSequence> observableMarginAsset = RxTextView.textChanges(etMarginAsset);
        InitialValueObservable<CharSequence> observableProfit = RxTextView.textChanges(etProfit);

        // Emits true only when none of the four fields counts as empty by Kits.Empty.check; an
        // edit in any one field re-evaluates all four.
        Observable.combineLatest( observableMultiple, observableOpenPrice, observableMarginAsset,observableProfit, (textChangeEvent1, textChangeEvent2, textChangeEvent3,textChangeEvent4) -> {
            return !(Kits.Empty.check(textChangeEvent1)) && !(Kits.Empty.check(textChangeEvent2))
                    && !(Kits.Empty.check(textChangeEvent3)) && !(Kits.Empty.check(textChangeEvent4));
        } ).subscribe( new ErrorHandleSubscriber<Boolean>( ComponentApplication.getRxErrorHandler() ) {
            @Override
            public void onNext(Boolean verify) {
                btnCalc.setEnabled(verify);
            }
        } );

        // throttleFirst drops further clicks for one second after one is handled. Setting each
        // field to empty text also passes through the text-change streams, so the check above
        // disables the calculate button again.
        RxView.clicks( inflate.findViewById(R.id.btnReset) ).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe( o -> {
                    etMultiple.setText("");
                    etOpenPrice.setText("");
                    etMarginAsset.setText("");
                    etProfit.setText("");

                    tvCalcResult.setText("- -");
                });

        RxView.clicks( inflate.findViewById(R.id.btnCalc) ).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe( o -> {
                    float openPrice = Kits.Text.getTextFloat(etOpenPrice);
                    float profit = Kits.Text.getTextFloat(etProfit);
                    float multiple = Kits.Text.getTextFloat(etMultiple);
                    float marginAsset = Kits.Text.getTextFloat(etMarginAsset);

                    // The price moves away from the open price by profit × open / leverage /
                    // margin, upward for long and downward for short. Example: open 100, profit
                    // 50, leverage 10 and margin 1000 give 50×100/10/1000 = 0.5, so the result is
                    // 100.5 for long and 99.5 for short.
                    float price = openPrice + (sideType == 0 ? 1 : -1) *
                            (profit*openPrice/multiple/marginAsset);

                    // A zero leverage or margin, or a negative result, gives no valid price
                    if (Float.isNaN(price) || Float.isInfinite(price) || price < 0) {
                        tvCalcResult.setText("- -");
                        return;
                    }

                    // Building from Float.toString keeps the short decimal form of the float, so
                    // 100.5 stays "100.5" instead of its full binary expansion. FLOOR then cuts
                    // the value to two places. Since price is never negative at this point, this
                    // truncates: 99.499 becomes "99.49" and 100.5 becomes "100.50".
                    BigDecimal bigDecimal = new BigDecimal(Float.toString(price));
                    String content = bigDecimal.setScale(2, RoundingMode.FLOOR).toPlainString();
                    tvCalcResult.setText(content);

                });

        return inflate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {
        if (data instanceof Message) {
            Message message = (Message) data;
            switch (message.what) {
                default:
                    break;
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Rejects a null message before showing it as a snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }
}
