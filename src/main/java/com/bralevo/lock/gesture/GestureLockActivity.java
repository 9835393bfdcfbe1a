/*
 * Asks the user to draw a new gesture password twice and returns it to the caller once both
 * drawings match. Gesture callbacks drive a two-step state. The first accepted drawing is stored
 * in passwordTemp and inputInit is cleared. Later drawings are compared with it. On a match the
 * password goes into a result Intent under RESULT_PASSWORD and the activity finishes. Launching
 * through start with a request code lets the caller receive that result.
 */
package com.bralevo.lock.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.gx.router.Router;
import com.bralevo.lock.R;
import com.wangnan.library.GestureLockView;
import com.wangnan.library.listener.OnGestureLockListener;
import com.wangnan.library.painter.LUcomPainter;

/*
 * 设置手势密码
 */
public class GestureLockActivity extends AppCompatActivity implements OnGestureLockListener {
    /**
     * Extra key under which the confirmed gesture string is returned in the result Intent.
     */
    public static final String RESULT_PASSWORD = "RESULT_PASSWORD";
    private TextView inputHint;
    /**
     * True until a first drawing of sufficient length has been stored; after that, every drawing
     * is treated as the confirmation.
     */
    private boolean inputInit = true;
    private String passwordTemp;
    private GestureLockView mGestureLockView;

    /**
     * The request code lets the caller match the RESULT_OK Intent carrying RESULT_PASSWORD in its
     * activity-result callback.
     */
    public static void start(Context context, int requestCode) {
        Router.newIntent(context)
                .requestCode(requestCode)
                .to(GestureLockActivity.class)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_gesture);
        mGestureLockView = findViewById(R.id.gesture_lock_view);
        inputHint = findViewById(R.id.tv_input_hint);

        mGestureLockView.setPainter(new LUcomPainter());
        // Only onComplete reacts to gestures; the start and progress callbacks are left empty.
        mGestureLockView.setGestureLockListener(this);
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(String progress) {

    }

    @Override
    public void onComplete(String result) {
        // An empty result is ignored entirely, and the view is not cleared for it.
        if (!TextUtils.isEmpty(result)) {
            // Results shorter than six characters are rejected in either step and do not change
            // the stored first entry.
            if (result.length() < 6) {
                Toast.makeText(this, "手势密码至少连接六个点", Toast.LENGTH_SHORT).show();
                mGestureLockView.showErrorStatus(400);
            } else {
                if (inputInit) {
                    passwordTemp = result;
                    inputHint.setText("请再次输入手势密码");
                    inputInit = false;
                } else {
                    // On a mismatch passwordTemp is kept and inputInit stays false, so the user
                    // retries only the confirmation, not the first drawing.
                    if (passwordTemp.equals(result)) {
                        Intent data = new Intent();
                        data.putExtra(RESULT_PASSWORD, result);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    } else {
                        Toast.makeText(this, "两次密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                        mGestureLockView.showErrorStatus(400);
                    }
                }
            }
            // Clears the drawn pattern after every non-empty result, whether it was accepted,
            // rejected or mismatched.
            mGestureLockView.clearView();
        }
    }
}
