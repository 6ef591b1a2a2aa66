/*
 * Checks FilterEditText's filtering through setText, with the attributes it reads built by
 * Robolectric instead of a layout.
 */
package com.mivaro.cus.extras;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import com.mivaro.cus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterEditTextTest {

    private FilterEditText create(AttributeSet attrs) {
        // A set-up Activity gives the view a real context and theme to be built with.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new FilterEditText(activity, attrs);
    }

    @Test
    public void byDefaultOnlyDigitsAreKept() {
        FilterEditText edit = create(Robolectric.buildAttributeSet().build());
        // With no attributes only digits survive: the letters, the comma and the Chinese character
        // go, leaving 123.
        edit.setText("a1b2,中3");
        assertEquals("123", edit.getText().toString());
    }

    @Test
    public void attributesChooseWhatMayBeTypedAndTheLength() {
        FilterEditText edit = create(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.canInputChinese, "true")
                .addAttribute(R.attr.canInputNumber, "false")
                .addAttribute(R.attr.canInputDecimalPoint, "true")
                .addAttribute(R.attr.inputTextLimitLength, "4")
                .build());
        // Chinese and the decimal point allowed, digits not: 1, 2 and 5 go, and the four kept
        // characters fit the limit of 4.
        edit.setText("价格12.5元");
        assertEquals("价格.元", edit.getText().toString());
        // Six allowed characters are cut to the first four by the length limit.
        edit.setText("价格价格价格");
        assertEquals("价格价格", edit.getText().toString());
    }

    @Test
    public void fixedPunctuationIsDroppedEvenWherePunctuationIsAllowed() {
        FilterEditText edit = create(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.canInputEnglish, "true")
                .addAttribute(R.attr.canInputPunctuation, "true")
                .addAttribute(R.attr.fixPunctuationToInputEnglishPunctuation, "true")
                .build());
        // English letters, the full-width comma, - and ? stay, while ! and the Chinese character
        // go.
        edit.setText("ok，好!a-b?");
        assertEquals("ok，a-b?", edit.getText().toString());
    }
}
