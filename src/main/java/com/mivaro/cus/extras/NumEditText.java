/*
 * Builds a quantity stepper in code: two bordered TextView buttons around an EditText, all in one
 * horizontal row. Its state is the box's text itself, so getNum parses it anew on each call. The
 * buttons read it, clamp it against MIN_NUM and mMaxNum, and write it back through setNum. The
 * mSettingNum flag then keeps the text watcher from also reporting that write as typing.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Quantity input: "-", an edit box and "+". The buttons step the number by one, never below one
 * and, once setMaxNum has been called, never above that maximum. Every button press and every
 * typed change is reported to the NumChangedListener; setNum changes the number without a report.
 * Decimals may be typed, e.g. 1.5 metres of pipe; "+" makes that 2.5.
 */
public class NumEditText extends LinearLayout {

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_BORDER = 0xFFCCCCCC;
    /**
     * Floor for the "-" button only; typed numbers may go below it.
     */
    private static final BigDecimal MIN_NUM = BigDecimal.ONE;

    public interface NumChangedListener {
        void onAddClick();

        void onMinusClick();

        void onEditChange();
    }

    private TextView mMinusView;
    private EditText mEditText;
    private TextView mAddView;
    /**
     * Null means "+" has no upper limit.
     */
    private BigDecimal mMaxNum;
    private NumChangedListener mListener;
    /**
     * Set while the text is changed in code, so that change is not reported as typed.
     */
    private boolean mSettingNum;

    public NumEditText(Context context) {
        this(context, null);
    }

    public NumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mMinusView = createButton(context, "-");
        mMinusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 1.5, 0.5 falls below 1, so the box shows 1 and shakes; from 1 or from an
                // empty box (read as 0) the value stays and the box shakes.
                BigDecimal num = getNum().subtract(BigDecimal.ONE);
                if (num.compareTo(MIN_NUM) < 0) {
                    num = getNum().compareTo(MIN_NUM) > 0 ? MIN_NUM : getNum();
                    setShake();
                }
                // The button press is reported as onMinusClick, even when the number did not
                // change, and not as an edit.
                setNumSilently(num);
                if (mListener != null) {
                    mListener.onMinusClick();
                }
            }
        });
        // Each button is a 32 dp square.
        addView(mMinusView, new LayoutParams(dp2px(32), dp2px(32)));

        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setTextColor(COLOR_TEXT);
        mEditText.setPadding(dp2px(4), 0, dp2px(4), 0);
        mEditText.setBackgroundDrawable(createBorder());
        // Only the keyboard type changes; the constructor adds no filter that would stop pasted
        // text.
        mEditText.setInputType(allowsDecimal()
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_NUMBER);
        mEditText.setMinWidth(dp2px(48));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text written by setNum is not reported; only changes the user makes reach
                // onEditChange.
                if (!mSettingNum && mListener != null) {
                    mListener.onEditChange();
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(32)));

        mAddView = createButton(context, "+");
        mAddView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal num = getNum().add(BigDecimal.ONE);
                if (mMaxNum != null && num.compareTo(mMaxNum) > 0) {
                    // With max 5, 4.5 becomes 5 and shakes; a typed 7 stays 7 and the box shakes.
                    num = getNum().compareTo(mMaxNum) < 0 ? mMaxNum : getNum();
                    setShake();
                }
                setNumSilently(num);
                if (mListener != null) {
                    mListener.onAddClick();
                }
            }
        });
        addView(mAddView, new LayoutParams(dp2px(32), dp2px(32)));
    }

    /**
     * Whether a decimal point may be typed.
     */
    protected boolean allowsDecimal() {
        return true;
    }

    private TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(COLOR_TEXT);
        button.setBackgroundDrawable(createBorder());
        return button;
    }

    private GradientDrawable createBorder() {
        GradientDrawable border = new GradientDrawable();
        border.setColor(0xFFFFFFFF);
        border.setStroke(1, COLOR_BORDER);
        return border;
    }

    public void setOnNumChangedListener(NumChangedListener listener) {
        mListener = listener;
    }

    /**
     * Shows num without telling the listener. Null shows an empty box.
     */
    public void setNum(String num) {
        // The flag is set before setText because the watcher runs inside that call.
        mSettingNum = true;
        mEditText.setText(num == null ? "" : num);
        // Puts the cursor after the last character.
        mEditText.setSelection(mEditText.getText().length());
        mSettingNum = false;
    }

    /**
     * The number as typed; "0" while the box holds no number.
     */
    public String getNumString() {
        // Parsing with BigDecimal only checks the text; e.g. " 2.50 " returns "2.50" and "" or "."
        // returns "0".
        String text = mEditText.getText().toString().trim();
        try {
            new BigDecimal(text);
            return text;
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /**
     * The "+" button stops at max. An empty or non-numeric max removes the limit.
     */
    public void setMaxNum(String max) {
        try {
            // Surrounding spaces are trimmed before parsing, so " 10 " sets a limit of 10.
            mMaxNum = TextUtils.isEmpty(max) ? null : new BigDecimal(max.trim());
        } catch (NumberFormatException e) {
            mMaxNum = null;
        }
    }

    /**
     * Shakes the box sideways, to show that a number was not taken.
     */
    public void setShake() {
        // A 6 dp sideways move for 400 ms, repeated three times by the cycle interpolator.
        TranslateAnimation shake = new TranslateAnimation(0, dp2px(6), 0, 0);
        shake.setDuration(400);
        shake.setInterpolator(new CycleInterpolator(3));
        mEditText.startAnimation(shake);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables the two buttons and the box along with the row.
        super.setEnabled(enabled);
        mMinusView.setEnabled(enabled);
        mEditText.setEnabled(enabled);
        mAddView.setEnabled(enabled);
    }

    protected BigDecimal getNum() {
        // Does not throw, because getNumString only returns text that already parsed.
        return new BigDecimal(getNumString());
    }

    private void setNumSilently(BigDecimal num) {
        // E.g. 2.50 + 1 = 3.50 shows as "3.5"; toPlainString keeps 10 as "10" rather than "1E+1".
        setNum(num.stripTrailingZeros().toPlainString());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
