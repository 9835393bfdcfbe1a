/*
 * Provides a number field with add and subtract buttons that step a BigDecimal value by one unit
 * of its last decimal place. The decimal count comes from the Callback when one is set, otherwise
 * 6, and it sets both the step size and the scale that is shown. A button click changes
 * inputNumber, and updateInputNumber then writes the floored value to the EditText and reads it
 * back, so the field and inputNumber agree. Text typed by hand reaches inputNumber only when
 * synInputNumber is called.
 */
package com.gx.core.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.gx.core.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 合约输入器
 */
public class ContractInputerView extends FrameLayout {
    private BigDecimal inputNumber = BigDecimal.ZERO;
    private EditText tvNumber;
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        int decimal();
    }

    /**
     * Decimal places used for the step and the display: the callback's value, or 6 without one.
     */
    private int getDecimal() {
        if (callback == null) {
            return 6;
        } else {
            return callback.decimal();
        }
    }

    public ContractInputerView(@NonNull Context context) {
        this(context, null);
    }

    public ContractInputerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContractInputerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot set to false and then added explicitly below.
        final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_contract_add_sub, this, false);
        tvNumber = inflate.findViewById(R.id.tv_number);
        inflate.findViewById(R.id.tv_add).setOnClickListener(this::onClick);
        inflate.findViewById(R.id.tv_sub).setOnClickListener(this::onClick);
        addView(inflate);
    }

    public EditText getNumberView() {
        return tvNumber;
    }

    public void setMoveCursorToLast() {
        final String s = tvNumber.getText().toString();
        if (s.length() > 0) {
            tvNumber.setSelection(s.length());
        }
    }

    public void setHint(String s) {
        tvNumber.setHint(s);
    }

    public void setTextColor(int color) {
        tvNumber.setTextColor(color);
    }

    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_add) {
            addNumber();

        } else if (vId == R.id.tv_sub) {
            subNumber();
        }
        // Runs after every click, including one from a view with a different id, and re-renders
        // the current value.
        updateInputNumber(inputNumber);
    }

    public void addNumber() {
        inputNumber = inputNumber.add(getBaseQuantity());
    }

    public void updateInputNumber(BigDecimal number) {
        // FLOOR rounds toward negative infinity, so with 2 decimals 1.239 shows as "1.23". Reading
        // the text back keeps inputNumber at the displayed scale.
        tvNumber.setText(number.setScale(getDecimal(), RoundingMode.FLOOR).toPlainString());
        inputNumber = new BigDecimal(tvNumber.getText().toString());
        setMoveCursorToLast();
    }

    public void subNumber() {
        inputNumber = inputNumber.subtract(getBaseQuantity());
        // Clamped at zero: with 6 decimals, subtracting from 0 gives -0.000001, which is replaced
        // by 0.
        if (inputNumber.compareTo(BigDecimal.ZERO) < 0) {
            inputNumber = BigDecimal.ZERO;
        }
    }

    /**
     * Builds 10^-decimal by multiplying by 0.1 decimal times: 2 gives 0.01 and 0 gives 1.
     * BigDecimal.valueOf(0.1) takes the double's string form "0.1", so the product is exact.
     */
    public BigDecimal getBaseQuantity() {
        BigDecimal quantity = BigDecimal.ONE;
        BigDecimal ten = BigDecimal.valueOf(0.1);
        int decimal = getDecimal();
        for (int i = 0; i < decimal; i++) {
            quantity = quantity.multiply(ten);
        }
        return quantity;
    }

    public BigDecimal getInputNumber() {
        return inputNumber;
    }

    public void setInputNumber(BigDecimal number) {
        updateInputNumber(number);
    }

    /**
     * Parses the field's current text; BigDecimal throws NumberFormatException for empty or
     * non-numeric text.
     */
    public void synInputNumber() {
        inputNumber = new BigDecimal(tvNumber.getText().toString());
    }
}
