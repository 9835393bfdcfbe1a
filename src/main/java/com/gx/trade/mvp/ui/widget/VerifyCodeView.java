/*
 * Sets up an EditText for numeric entry of at most CODE_LENGTH characters, centred and
 * letter-spaced, and passes the full text to a single listener after every edit. The listener can
 * be set or replaced at any time; while it is null, edits are not reported.
 */
package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Entry field for a 6-digit verification code. The listener gets the whole text after every
 * change; callers act once it has six digits.
 */
public class VerifyCodeView extends EditText {
    public static final int CODE_LENGTH = 6;

    public interface OnCodeChangedListener {
        void onCodeChanged(String code);
    }

    private OnCodeChangedListener listener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The number input type limits the keyboard and typed characters to digits; whether six
        // digits are present is left to the listener.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limits both typed and pasted text to six characters; longer pasted text is cut to its
        // first six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.8f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when the text is cleared or set from code, passing the empty string
                // for cleared text, so callers must check the length themselves.
                if (listener != null) {
                    listener.onCodeChanged(s.toString());
                }
            }
        });
    }

    public void setListener(OnCodeChangedListener listener) {
        this.listener = listener;
    }
}
