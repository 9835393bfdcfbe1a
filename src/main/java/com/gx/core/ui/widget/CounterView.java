/*
 * Provides a number field with add and subtract buttons that parses user typing live. A
 * TextWatcher on the EditText turns each change into inputNumber, trims extra decimals by
 * rewriting the text, and reports the value to the UpdateNumberListener. Button clicks step
 * inputNumber by 10^-decimal, and updateInputNumber writes it back as floored text.
 * updateInputNumber(false) detaches the watcher around setText, so programmatic updates are
 * neither re-parsed nor reported. setCoin and hideButton replace the buttons and dividers with a
 * coin label or hide them.
 */
package com.gx.core.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.gx.core.R;
import com.gx.core.ui.widget.font.NumberThinTextView;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.core.utils.log.LogManage;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 主要完成数字的 加减控制
 */

public class CounterView extends FrameLayout {
    /**
     * Current value, kept in step with the EditText by the watcher and the update methods.
     */
    private BigDecimal inputNumber = BigDecimal.ZERO;
    private EditText tvNumber;
    private Callback callback;
    private NumberThinTextView tvCoin;
    private UpdateNumberListener mUpdateInputNumberListener;
    /**
     * Held in a field so updateInputNumber(false) can remove and re-add the same watcher instance.
     */
    private SimpleTextWatcher watcher;
    private View layoutRoot;
    private View inflate;
    /**
     * Tag placed in the watcher's log lines to tell instances apart.
     */
    private String extra;

    /**
     * Applies the flag to the inner root layout and the EditText, and also toggles focusability so
     * a disabled field cannot take focus.
     */
    public void setEnabled(boolean enable) {
        layoutRoot.setEnabled(enable);
        tvNumber.setEnabled(enable);
        tvNumber.setFocusable(enable);
        tvNumber.setFocusableInTouchMode(enable);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        int decimal();
    }

    /**
     * Decimal places for the step and the display: the callback's value, or 6 without one.
     */
    public int getDecimal() {
        if (callback == null) {
            return 6;
        } else {
            return callback.decimal();
        }
    }

    public CounterView(@NonNull Context context) {
        this(context, null);
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CounterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_add_sub, this, false);
        layoutRoot = inflate.findViewById(R.id.layout_root);
        tvNumber = inflate.findViewById(R.id.tv_number);
        tvCoin = inflate.findViewById(R.id.tv_coin);
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                CounterView.this.onClick(v);
            }
        };
        inflate.findViewById(R.id.tv_add).setOnClickListener(listener);
        inflate.findViewById(R.id.tv_sub).setOnClickListener(listener);
        addView(inflate);
        watcher = new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogManage.i("ClassName = [" + extra + "]," +
                        ">>beforeTextChanged()" +
                        ">>s = [" + s + "], start = [" + start + "], count = [" + count + "], after = [" + after + "]");

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogManage.i("ClassName = [" + extra + "]," +
                        ">>onTextChanged()" +
                        ">>s = [" + s + "], start = [" + start + "], before = [" + before + "], count = [" + count + "]");
                try {
                    // Empty text counts as zero without rewriting the field, so the user can clear
                    // it.
                    if (s.toString().length() == 0) {
                        inputNumber = BigDecimal.ZERO;
                    } else {
                        inputNumber = new BigDecimal(s.toString());
                    }
                    // Catches excess decimals because the value is larger than its floored copy:
                    // with 2 decimals, "1.239" is greater than 1.23, so inputNumber becomes 1.23
                    // and the text is rewritten. compareTo ignores scale, so "1.50" with 1 decimal
                    // is not rewritten.
                    if (inputNumber.compareTo(inputNumber.setScale(getDecimal(), RoundingMode.FLOOR)) > 0) {
                        inputNumber = inputNumber.setScale(getDecimal(), RoundingMode.FLOOR);
                        // The rewrite calls setText, which re-enters this watcher with the trimmed
                        // text and also notifies the listener.
                        updateInputNumber();
                    } else {
                        if (mUpdateInputNumberListener != null) {
                            mUpdateInputNumberListener.onUpdate(inputNumber);
                        }
                    }
                } catch (Exception e) {
                    // Unparseable text such as "abc", "." or "-" resets the field to "0" with the
                    // cursor after it; that setText re-enters the watcher, which parses 0.
                    tvNumber.setText("0");
                    tvNumber.setSelection(1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogManage.i("ClassName = [" + extra + "]," +
                        ">>afterTextChanged()" +
                        ">>s = [" + s + "]");
            }
        };
        tvNumber.addTextChangedListener(watcher);
    }

    public EditText getNumberView() {
        return tvNumber;
    }

    public void setSelectAllOnFocus(boolean visible) {
        tvNumber.setSelectAllOnFocus(visible);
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
        // Runs after every click, re-rendering the value and notifying the listener.
        updateInputNumber();
    }

    public void updateInputNumber() {
        updateInputNumber(true);
    }

    /**
     * With isListen true, the text is set while the watcher is attached, so the watcher re-parses
     * it; the cursor then moves to the end and the listener is called. With false, the watcher is
     * detached around setText, so nothing is parsed or reported and the cursor stays where it was.
     */
    public void updateInputNumber(boolean isListen) {
        if (isListen) {
            tvNumber.setText(inputNumber.setScale(getDecimal(), RoundingMode.FLOOR).toPlainString());
            setMoveCursorToLast();
            if (mUpdateInputNumberListener != null) {
                mUpdateInputNumberListener.onUpdate(inputNumber);
            }
        } else {
            tvNumber.removeTextChangedListener(watcher);
            tvNumber.setText(inputNumber.setScale(getDecimal(), RoundingMode.FLOOR).toPlainString());
            tvNumber.addTextChangedListener(watcher);
        }
    }

    public void addNumber() {
        inputNumber = inputNumber.add(getBaseQuantity());
    }

    public void subNumber() {
        inputNumber = inputNumber.subtract(getBaseQuantity());
        // Clamped at zero, so stepping down from 0 stays at 0.
        if (inputNumber.compareTo(BigDecimal.ZERO) < 0) {
            inputNumber = BigDecimal.ZERO;
        }
    }

    /**
     * Step of 10^-decimal built from exact 0.1 factors: with 6 decimals it is 0.000001.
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

    /**
     * true hides both buttons and both dividers, and false shows them again.
     */
    public void hideButton(boolean b) {
        inflate.findViewById(R.id.tv_add).setVisibility(b ? View.GONE : View.VISIBLE);
        inflate.findViewById(R.id.tv_sub).setVisibility(b ? View.GONE : View.VISIBLE);
        inflate.findViewById(R.id.divider_1).setVisibility(b ? View.GONE : View.VISIBLE);
        inflate.findViewById(R.id.divider_2).setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the coin label in place of the buttons and dividers; hideButton(false) can show the
     * buttons again.
     */
    public void setCoin(String coinName) {
        inflate.findViewById(R.id.tv_add).setVisibility(View.GONE);
        inflate.findViewById(R.id.tv_sub).setVisibility(View.GONE);
        inflate.findViewById(R.id.divider_1).setVisibility(View.GONE);
        inflate.findViewById(R.id.divider_2).setVisibility(View.GONE);
        tvCoin.setVisibility(View.VISIBLE);
        tvCoin.setText(coinName);
    }

    public BigDecimal getInputNumber() {
        return inputNumber;
    }

    public void setInputNumber(BigDecimal number) {
        setInputNumber(number, true);
    }

    /**
     * With isListen true, the watcher re-parses the floored text, so inputNumber ends at the
     * floored value. With false, inputNumber keeps the full value given while only the display is
     * floored.
     */
    public void setInputNumber(BigDecimal number, boolean isListen) {
        inputNumber = number;
        updateInputNumber(isListen);
    }

    public interface UpdateNumberListener {
        void onUpdate(BigDecimal number);
    }

    public void setUpdateInputNumberListener(UpdateNumberListener listener) {
        mUpdateInputNumberListener = listener;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
