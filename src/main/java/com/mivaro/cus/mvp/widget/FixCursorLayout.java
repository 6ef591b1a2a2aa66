package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows the hint of an EditText in a view of its own, so the edit box keeps no hint text and its
 * cursor stays where typing starts. The hint shows only while the watched EditText is empty.
 */
public class FixCursorLayout extends FrameLayout {

    private static final int COLOR_HINT = 0xFF999999;

    private TextView mHintView;
    private EditText mEditText;

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateHintVisibility();
        }
    };

    public FixCursorLayout(Context context) {
        this(context, null);
    }

    public FixCursorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixCursorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHintView = new TextView(context);
        mHintView.setTextColor(COLOR_HINT);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setGravity(Gravity.CENTER_VERTICAL);
        mHintView.setVisibility(View.GONE);
        addView(mHintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Watches editText from now on (a previously watched one is let go) and shows hint for it.
     */
    public void setHint(EditText editText, String hint) {
        if (mEditText != editText) {
            if (mEditText != null) {
                mEditText.removeTextChangedListener(mTextWatcher);
            }
            mEditText = editText;
            if (mEditText != null) {
                mEditText.addTextChangedListener(mTextWatcher);
            }
        }
        if (mEditText != null) {
            mEditText.setHint(null);
        }
        mHintView.setText(hint);
        updateHintVisibility();
    }

    private void updateHintVisibility() {
        boolean empty = mEditText == null || TextUtils.isEmpty(mEditText.getText());
        mHintView.setVisibility(empty && !TextUtils.isEmpty(mHintView.getText()) ? View.VISIBLE : View.GONE);
    }
}
