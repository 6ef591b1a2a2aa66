/*
 * Turns layout attributes into a set of input filters for a text field. The three-argument
 * constructor reads seven values from the styled attributes. It adds one filter object to an
 * InputFilterHelper.Builder for each flag that is true, plus an optional length limit, and then
 * installs the filters the helper generates. The other two constructors only delegate, defaulting
 * to the platform edit text style, so every path ends in that constructor.
 */
package com.mivaro.cus.extras;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.filter.ChineseFilter;
import com.mivaro.cus.extras.filter.DecimalPointFilter;
import com.mivaro.cus.extras.filter.EnglishFilter;
import com.mivaro.cus.extras.filter.FixPunctuationFilter;
import com.mivaro.cus.extras.filter.NumberFilter;
import com.mivaro.cus.extras.filter.PunctuationFilter;

/**
 * 自定义过滤的输入框，接收如下XML属性
 * <com.mivaro.cus.extras.FilterEditText
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:layout_margin="10dp"
 * android:padding="10dp"
 * app:canInputChinese="false"
 * app:canInputEnglish="false"
 * app:canInputNumber="true"
 * app:canInputPunctuation="false"
 * app:canInputDecimalPoint="false"
 * app:fixPunctuationToInputEnglishPunctuation="false"
 * app:inputTextLimitLength="20"
 * /
 */
public class FilterEditText extends EditText {

    public FilterEditText(Context context) {
        this(context, null);
    }

    public FilterEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public FilterEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FilterEditText);
        // indices into R.styleable.FilterEditText
        int inputTextLimitLength = array.getInt(6, 100);
        boolean canInputChinese = array.getBoolean(0, false);
        boolean canInputEnglish = array.getBoolean(1, false);
        boolean canInputNumber = array.getBoolean(3, true);
        boolean canInputPunctuation = array.getBoolean(5, false);
        boolean fixPunctuationToInputEnglishPunctuation = array.getBoolean(2, false);
        boolean canInputDecimalPoint = array.getBoolean(4, false);

        InputFilterHelper.Builder builder = new InputFilterHelper.Builder();
        // A limit of zero or below, such as app:inputTextLimitLength="0", means no length is
        // passed to the builder at all.
        if (inputTextLimitLength > 0) {
            builder.setInputTextLimitLength(inputTextLimitLength);
        }
        if (canInputChinese) {
            builder.addFilter(new ChineseFilter());
        }
        if (canInputEnglish) {
            builder.addFilter(new EnglishFilter());
        }
        if (canInputNumber) {
            builder.addFilter(new NumberFilter());
        }
        if (canInputPunctuation) {
            builder.addFilter(new PunctuationFilter());
        }
        if (fixPunctuationToInputEnglishPunctuation) {
            builder.addFilter(new FixPunctuationFilter());
        }
        if (canInputDecimalPoint) {
            builder.addFilter(new DecimalPointFilter());
        }
        // setFilters replaces any filters installed earlier, for example the one from
        // android:maxLength in the same XML.
        setFilters(InputFilterHelper.build(builder).genFilters());

        // Recycled only after every value is read; the TypedArray must not be used past this
        // point.
        array.recycle();
    }

}
