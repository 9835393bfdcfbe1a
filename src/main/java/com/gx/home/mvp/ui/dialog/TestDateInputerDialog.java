/*
 * A full-screen dialog that collects year, month, day, hour and minute in five fields and previews
 * them as one date-time string with seconds fixed at 00. Confirm parses that preview and stores it
 * as epoch milliseconds under "KEY_TEST_NOW_TIME". If the box is checked, it also caches
 * "KEY_DIALOG" with a lifetime from Kits.Date.getRightSeconds. Cancel removes the stored time.
 * Both buttons close the dialog.
 */
package com.gx.home.mvp.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusCheckBox;
import com.gx.core.app.component.ComponentApplication;
import com.gx.core.ui.dialog.FullScreenDialogFragment;
import com.gx.core.utils.ACache;
import com.gx.core.utils.Kits;
import com.gx.home.R;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bralevo.mmkv.SharedPref;

import io.reactivex.Observable;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class TestDateInputerDialog extends FullScreenDialogFragment {

    public static TestDateInputerDialog newInstance(){
        TestDateInputerDialog fragment = new TestDateInputerDialog();
        Bundle args = new Bundle();
        // The Bundle is empty; it is attached only so the fragment has an arguments object.
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("CheckResult")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_inputer_date, container, false);
        EditText etYear = inflate.findViewById(R.id.etYear);
        EditText etMonth = inflate.findViewById(R.id.etMonth);
        EditText etDate = inflate.findViewById(R.id.etDate);
        EditText etHour = inflate.findViewById(R.id.etHour);
        EditText etMinute = inflate.findViewById(R.id.etMinute);
        TextView result = inflate.findViewById(R.id.result);
        RadiusCheckBox checkbox = inflate.findViewById(R.id.checkbox);

        InitialValueObservable<CharSequence> observableetYear = RxTextView.textChanges(etYear);
        InitialValueObservable<CharSequence> observableetMonth = RxTextView.textChanges(etMonth);
        InitialValueObservable<CharSequence> observableetDate = RxTextView.textChanges(etDate);
        InitialValueObservable<CharSequence> observableetHour = RxTextView.textChanges(etHour);
        InitialValueObservable<CharSequence> observableetMinute = RxTextView.textChanges(etMinute);

        // combineLatest emits only after every field has emitted. textChanges emits each field's
        // current text on subscribe, so the check first runs at once on the inflated contents and
        // then again on every edit.
        Observable.combineLatest(observableetYear, observableetMonth, observableetDate, observableetHour, observableetMinute, (yearText, monthText, dateText, hourText, minuteText) -> {
            return !Kits.Empty.check(yearText) && !Kits.Empty.check(monthText) && !Kits.Empty.check(dateText) && !Kits.Empty.check(hourText) && !Kits.Empty.check(minuteText);
        }).subscribe(new ErrorHandleSubscriber<Boolean>(ComponentApplication.getRxErrorHandler()) {
            @Override
            public void onNext(Boolean verify) {
                // When a field is emptied, the preview is not cleared. It keeps the last complete
                // value, and confirm would still store that value.
                if(verify){
                    // Field texts are inserted as typed, with no padding or range checks.
                    result.setText(MessageFormat.format("{0}-{1}-{2} {3}:{4}:00",
                            Kits.Text.getText(etYear),
                            Kits.Text.getText(etMonth),
                            Kits.Text.getText(etDate),
                            Kits.Text.getText(etHour),
                            Kits.Text.getText(etMinute)
                    ));
                }
            }
        });

        // throttleFirst drops further cancel taps within one second of the first.
        RxView.clicks(inflate.findViewById(R.id.btn_cancel))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    SharedPref.remove("KEY_TEST_NOW_TIME");
                    dismiss();
                });

        inflate.findViewById(R.id.btn_ensure).setOnClickListener(v->{
            String resultStr = result.getText().toString();
            String pattern = "yyyy-MM-dd HH:mm:ss";

            try {
                // The preview is parsed in the default locale. If it does not match the pattern,
                // for example while it is still empty, the ParseException is swallowed and nothing
                // is stored.
                SharedPref.putLong("KEY_TEST_NOW_TIME",new SimpleDateFormat(pattern, Locale.getDefault()).parse(resultStr).getTime());
                // The checkbox is only honored when parsing succeeds, because a failed parse skips
                // this block.
                if(checkbox.isChecked()){
                    ACache.get(getContext()).put("KEY_DIALOG",true, Kits.Date.getRightSeconds());
                }
            } catch (ParseException e) {
            }

            // Runs whether or not the parse succeeded, so invalid input closes the dialog
            // silently.
            dismiss();
        });

        return inflate;
    }
}
