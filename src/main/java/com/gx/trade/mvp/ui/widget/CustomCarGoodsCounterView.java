/*
 * Keeps a decimal quantity in an EditText with add and subtract buttons, holding the value in
 * inputNumber. The value is cut down with FLOOR to the number of places the Callback allows, or
 * six when there is no Callback. Typed text goes through the text watcher, which parses it into
 * inputNumber. The buttons and setters change inputNumber first and then write it back through
 * updateInputNumber. Writing with the listener on re-enters the watcher, while writing with it off
 * detaches the watcher first. The UpdateGoodsNumberListener hears each change made on the listener
 * path.
 */
package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gx.core.utils.SimpleTextWatcher;
import com.gx.trade.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 自定义交易增加减少（数量增加或减少）
 */
public class CustomCarGoodsCounterView extends FrameLayout {

    private EditText tvNumber;
    private TextView tvCoin;
    private SimpleTextWatcher watcher;
    private BigDecimal inputNumber = BigDecimal.ZERO;
    private Callback callback;
    private UpdateGoodsNumberListener mUpdateInputNumberListener;
    private View inflate;

    public CustomCarGoodsCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomCarGoodsCounterView(Context context) {
        this(context, null);
    }

    public CustomCarGoodsCounterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Re-renders the current value at the present scale by setting zero and then the value, both
     * with notification, so the listener hears 0 before it hears the value. For example, 1.50 with
     * two places is stripped to 1.5 and then shown as "1.50".
     */
    public void updateGoodsNumberStatus() {
        BigDecimal bigDecimal = new BigDecimal(inputNumber.stripTrailingZeros().toPlainString());
        setInputNumber(BigDecimal.ZERO);
        setInputNumber(bigDecimal);
    }

    //数量保留位数
    private int getDecimal() {
        if (callback == null) {
            return 6;
        } else {
            return callback.decimal();
        }
    }

    private void init() {
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_add_sub, this, false);
        tvNumber = inflate.findViewById(R.id.tv_number);
        tvCoin = inflate.findViewById(R.id.tv_coin);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomCarGoodsCounterView.this.onClick(v);
            }
        };
        inflate.findViewById(R.id.tv_add).setOnClickListener(onClickListener);
        inflate.findViewById(R.id.tv_sub).setOnClickListener(onClickListener);
        addView(inflate);
        // Empty text counts as zero, and unparsable text such as "." is replaced by "0", which
        // re-enters this watcher. A value with more places than allowed is cut down and written
        // back, which again re-enters the watcher, this time with valid text. With two places,
        // "1.239" becomes 1.23 and the text becomes "1.23". A value already within scale goes to
        // the listener as typed, so "1.2" is passed as 1.2 rather than 1.20.
        watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.toString().length() == 0) {
                        inputNumber = BigDecimal.ZERO;
                    } else {
                        inputNumber = new BigDecimal(s.toString());
                    }
                    if (inputNumber.compareTo(inputNumber.setScale(getDecimal(), RoundingMode.FLOOR)) > 0) {
                        inputNumber = inputNumber.setScale(getDecimal(), RoundingMode.FLOOR);
                        updateInputNumber();
                    } else {
                        if (mUpdateInputNumberListener != null) {
                            mUpdateInputNumberListener.updateGoodsNumber(inputNumber);
                        }
                    }
                } catch (Exception e) {
                    tvNumber.setText("0");
                }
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
        String s = tvNumber.getText().toString();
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
        int id = v.getId();
        if (id == R.id.tv_add) {
            addNumber();
        } else if (id == R.id.tv_sub) {
            subNumber();
        }
        updateInputNumber();
    }

    public void updateInputNumber() {
        updateInputNumber(true);
    }

    /**
     * With callListener false, the watcher is removed while the text is set, so inputNumber itself
     * is rescaled and no one is notified. With true, the watcher stays attached: setText makes it
     * reparse the scaled text into inputNumber and notify, and the check below then notifies
     * again.
     */
    public void updateInputNumber(boolean callListener) {
        if (!callListener) {
            tvNumber.removeTextChangedListener(watcher);
            inputNumber = inputNumber.setScale(getDecimal(), RoundingMode.FLOOR);
            tvNumber.setText(inputNumber.toPlainString());
            tvNumber.addTextChangedListener(watcher);
        } else {
            tvNumber.setText(inputNumber.setScale(getDecimal(), RoundingMode.FLOOR).toPlainString());
        }
        setMoveCursorToLast();
        if (mUpdateInputNumberListener != null && callListener) {
            mUpdateInputNumberListener.updateGoodsNumber(inputNumber);
        }
    }

    public void addNumber() {
        inputNumber = inputNumber.add(getBaseQuantity());
    }

    /**
     * Clamps at zero, so subtracting 0.01 from 0.005 gives 0.
     */
    public void subNumber() {
        inputNumber = inputNumber.subtract(getBaseQuantity());
        if (inputNumber.compareTo(BigDecimal.ZERO) < 0) {
            inputNumber = BigDecimal.ZERO;
        }
    }

    /**
     * Returns one unit of the last allowed place, that is 0.1 raised to getDecimal(): two places
     * give 0.01, and zero places give 1.
     */
    public BigDecimal getBaseQuantity() {
        BigDecimal ratio = BigDecimal.ONE;
        BigDecimal multiplicand = BigDecimal.valueOf(0.1);
        int decimal = getDecimal();
        for (int i = 0; i < decimal; i++) {
            ratio = ratio.multiply(multiplicand);
        }
        return ratio;
    }

    public void hideButton(boolean hideButton) {
        inflate.findViewById(R.id.tv_add).setVisibility(hideButton ? GONE : VISIBLE);
        inflate.findViewById(R.id.tv_sub).setVisibility(hideButton ? GONE : VISIBLE);
        inflate.findViewById(R.id.divider_1).setVisibility(hideButton ? GONE : VISIBLE);
        inflate.findViewById(R.id.divider_2).setVisibility(hideButton ? GONE : VISIBLE);
    }

    /**
     * Unlike hideButton(true), this also shows the coin label with the given name.
     */
    public void setCoin(String name) {
        inflate.findViewById(R.id.tv_add).setVisibility(GONE);
        inflate.findViewById(R.id.tv_sub).setVisibility(GONE);
        inflate.findViewById(R.id.divider_1).setVisibility(GONE);
        inflate.findViewById(R.id.divider_2).setVisibility(GONE);
        tvCoin.setVisibility(VISIBLE);
        tvCoin.setText(name);
    }

    public BigDecimal getInputNumber() {
        return inputNumber;
    }

    public void setInputNumber(BigDecimal amount) {
        setInputNumber(amount, true);
    }

    /**
     * Passing call as false updates the text without notifying the listener.
     */
    public void setInputNumber(BigDecimal amount, boolean call) {
        this.inputNumber = amount;
        updateInputNumber(call);
    }

    public void setUpdateInputNumberListener(UpdateGoodsNumberListener listener) {
        this.mUpdateInputNumberListener = listener;
    }

    public interface Callback {
        //数量保留位数
        int decimal();
    }

    public interface UpdateGoodsNumberListener {
        void updateGoodsNumber(BigDecimal bigDecimal);

    }
}
