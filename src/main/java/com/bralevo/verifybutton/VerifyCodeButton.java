package com.bralevo.verifybutton;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Send-code button with a countdown. recordLastGetVerifiCodeTime stores the send time under a key
 * and starts the countdown; setKeyAndInitState resumes a countdown still running for that key, so
 * leaving and reopening a screen does not allow an early resend. The button is disabled while
 * counting and gets its own text back at the end.
 */
public class VerifyCodeButton extends AppCompatTextView {
    private static final String PREFS = "verify_code_button";
    private static final long COUNT_DOWN_MILLIS = 60_000L;

    private CountDownTimer timer;
    private CharSequence normalText;
    private long countDownEnd;

    public VerifyCodeButton(Context context) {
        this(context, null);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VerifyCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Restores the state kept under key: counts down the time left, or stays enabled.
     */
    public void setKeyAndInitState(String key) {
        long left = prefs().getLong(key, 0L) + COUNT_DOWN_MILLIS - System.currentTimeMillis();
        if (left > 0 && left <= COUNT_DOWN_MILLIS) {
            startCountDown(left);
        } else {
            stopCountDown();
        }
    }

    /**
     * Called once a code was sent: keeps the time under key and starts the full countdown.
     */
    public void recordLastGetVerifiCodeTime(String key) {
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
        startCountDown(COUNT_DOWN_MILLIS);
    }

    /**
     * Forgets the time kept under key and ends any countdown.
     */
    public void removeKeyAndInitState(String key) {
        prefs().edit().remove(key).apply();
        stopCountDown();
    }

    private void startCountDown(long millis) {
        if (timer != null) {
            timer.cancel();
        } else {
            normalText = getText();
        }
        setEnabled(false);
        countDownEnd = System.currentTimeMillis() + millis;
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stopCountDown();
            }
        };
        timer.start();
    }

    private void stopCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            setText(normalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timer != null) {
            long left = countDownEnd - System.currentTimeMillis();
            if (left > 0) {
                startCountDown(left);
            } else {
                stopCountDown();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
