/*
 * Quantity box that differs from NumEditText only by its keyboard, which offers no decimal point.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NumEditText for whole numbers only: no decimal point can be typed.
 */
public class IntegerNumEditText extends NumEditText {

    public IntegerNumEditText(Context context) {
        super(context);
    }

    public IntegerNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IntegerNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from NumEditText's constructor, before this class's own fields are set, so it must
     * return a value that does not depend on them.
     */
    @Override
    protected boolean allowsDecimal() {
        return false;
    }

    public double getNumDouble() {
        // An empty or non-numeric box gives 0.0, since getNum reads "0" then.
        return getNum().doubleValue();
    }
}
