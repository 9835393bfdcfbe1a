/*
 * Builds a composite text field by inflating a layout holding an EditText, a divider, an error
 * label and header, delete, show-password and "more" icons, then adds that layout as a child of
 * this view. XML attributes read in the constructor set the hint and the header icon, decide
 * whether a delete button appears once text is typed, and decide whether input starts masked with
 * a toggle. The divider colour is shared state: focus turns it blue or the other divider colour,
 * setError turns it red, and clearError sets it blue again. Text getters trim, so values of only
 * whitespace read as empty.
 */
package com.gx.trade.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.core.utils.ContextWrapUtil;
import com.gx.core.utils.Kits;
import com.gx.core.utils.ResUtil;
import com.gx.core.utils.SimpleTextWatcher;
import com.gx.trade.R;

public class InputTextView extends FrameLayout {
    private TextView mError;
    /**
     * True while the text is masked; each click on showIv flips it, and setInputViewNormal sets it
     * false.
     */
    private boolean isHide = true;
    private ImageView showIv;
    private View intervalView;
    private EditText mEditText;
    private ImageView showMore;

    public InputTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = ContextWrapUtil.inflate(context, R.layout.layout_input);
        mEditText = layout.findViewById(R.id.edit_text);
        intervalView = layout.findViewById(R.id.view_interval);
        mError = layout.findViewById(R.id.error);
        showIv = layout.findViewById(R.id.showIv);
        showMore = layout.findViewById(R.id.showMore);
        final ImageView delete = layout.findViewById(R.id.delete);
        final ImageView head = layout.findViewById(R.id.head);

        // Styleable indices: 0 = hint, 1 = header icon, 2 = delete button, 3 = password mode
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.InputTextView);
        // A result of 0 means no header icon attribute was given, and the header is then hidden
        // below.
        int headDrawId = ta.getResourceId(1, 0);
        String hint = ta.getString(0);
        boolean isPwd = ta.getBoolean(3, false);
        // Final so the text watcher below can read it; when false the delete icon stays gone
        // whatever is typed.
        final boolean isDelete = ta.getBoolean(2, false);

        head.setVisibility(headDrawId == 0 ? GONE : VISIBLE);
        head.setImageResource(headDrawId);
        mEditText.setHint(hint);
        mEditText.setSingleLine(true);

        // In password mode the delete icon starts hidden and the mask starts on, matching isHide's
        // initial true; typing can still show delete if isDelete is set.
        if (isPwd) {
            delete.setVisibility(GONE);
            showIv.setVisibility(VISIBLE);
            showIv.setImageResource(R.drawable.icon_pwd_hide);
            //设置不显示
            mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        ta.recycle();

        // This listener is lost if setOnFocusChangeListener is later called on this view, since
        // that override targets the same EditText.
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    intervalView.setBackgroundColor(ResUtil.getColor(R.color.blue_color));
                } else {
                    intervalView.setBackgroundColor(ResUtil.getColor(R.color.divide_color3));
                }
            }
        });

        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls: for example, typing "a" with
                // isDelete true shows the button, and clearing the text hides it again.
                delete.setVisibility(Kits.Empty.check(s) || !isDelete ? GONE : VISIBLE);
            }
        });

        showIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isHide is false the text is visible, so this branch masks it again and the
                // else branch unmasks it.
                if (!isHide) {
                    showIv.setImageResource(R.drawable.icon_pwd_hide);
                    mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showIv.setImageResource(R.drawable.icon_pwd_show);
                }
                // Uses the full text length for the cursor position.
                mEditText.setSelection(mEditText.getText().length());
                // Flipped after the switch so the next click takes the other branch.
                isHide = !isHide;
            }
        });

        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher above, which hides this button again.
                mEditText.setText("");
                clearError();
            }
        });

        addView(layout);
    }

    /**
     * INVISIBLE keeps the error row's space so the layout does not shift; the divider goes blue
     * even if the field has no focus.
     */
    public void clearError() {
        mError.setText("");
        mError.setVisibility(INVISIBLE);
        intervalView.setBackgroundColor(ResUtil.getColor(R.color.blue_color));
    }

    public String getError() {
        return mError.getText().toString().trim();
    }

    /**
     * The text is set before the check, so an empty or null error still clears the label; a
     * non-empty message stays red until focus changes or clearError runs.
     */
    public void setError(String error) {
        mError.setText(error);
        if (!TextUtils.isEmpty(error)) {
            intervalView.setBackgroundColor(ResUtil.getColor(R.color.red_color));
            mError.setVisibility(VISIBLE);
        } else clearError();
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    /**
     * Showing the icon here means callers need no separate show call; setMoreGone hides it but
     * keeps the listener.
     */
    public void setMoreClickListener(View.OnClickListener listener) {
        showMore.setVisibility(VISIBLE);
        showMore.setOnClickListener(listener);
    }

    public void setMoreGone() {
        showMore.setVisibility(GONE);
    }

    public void addTextChangedListener(SimpleTextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    /**
     * Forwards to the inner EditText rather than this FrameLayout, replacing the constructor's
     * listener that recolours the divider.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        mEditText.setOnFocusChangeListener(listener);
    }

    /**
     * Removes the toggle icon for plain fields; it does not change the transformation method or
     * the current masking.
     */
    public void setInputViewNormal() {
        isHide = false;
        showIv.setVisibility(GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    /**
     * Trims first, so a value of only spaces counts as empty.
     */
    public boolean isEmpty() {
        return mEditText.getText().toString().trim().isEmpty();
    }

    public boolean checkIsNull() {
        return isEmpty();
    }

    public String getText() {
        return mEditText.getText().toString().trim();
    }

    public void setText(String str) {
        mEditText.setText(str);
    }

    public String textTrim() {
        return getText();
    }

}
