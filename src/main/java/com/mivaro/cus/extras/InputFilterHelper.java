/*
 * Builds the InputFilter array for a text field from IFilter regex strings and an optional length
 * limit. genFilters splits the strings by their first character, joins the bare class bodies into
 * one negated class and keeps the bracketed ones as separate removal patterns. A single
 * RegexFilter applies all of them to each insertion, and a LengthFilter follows when a limit is
 * set.
 */
package com.mivaro.cus.extras;

import android.text.InputFilter;
import android.text.Spanned;

import com.mivaro.cus.extras.filter.IFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 根据过滤器生成输入框的InputFilter。
 * A filter that returns a bare class body ("0-9", "a-zA-Z", ...) names characters that may be
 * typed: every other character is dropped. A filter that returns a full bracketed class names
 * characters that are always dropped, even where a bare class allows them.
 */
public class InputFilterHelper {

    private final Builder mBuilder;

    private InputFilterHelper(Builder builder) {
        mBuilder = builder;
    }

    public static InputFilterHelper build(Builder builder) {
        return new InputFilterHelper(builder);
    }

    /**
     * Example: filters "0-9", "a-z" and "[x]" give the patterns "[^0-9a-z]" then "[x]", so typing
     * "a1x!" inserts "a1".
     */
    public InputFilter[] genFilters() {
        StringBuilder allowed = new StringBuilder();
        List<Pattern> removed = new ArrayList<>();
        for (IFilter filter : mBuilder.mFilters) {
            String regex = filter.getFilterRegexStr();
            if (regex.startsWith("[")) {
                removed.add(Pattern.compile(regex));
            } else {
                allowed.append(regex);
            }
        }
        if (allowed.length() > 0) {
            // Put first, so characters outside the allowed set are dropped before the bracketed
            // patterns run.
            removed.add(0, Pattern.compile("[^" + allowed + "]"));
        }
        List<InputFilter> filters = new ArrayList<>();
        // Always added, even with no patterns; it then returns null and the text stays as typed.
        filters.add(new RegexFilter(removed));
        // A limit of zero or less adds no length filter.
        if (mBuilder.mInputTextLimitLength > 0) {
            filters.add(new InputFilter.LengthFilter(mBuilder.mInputTextLimitLength));
        }
        return filters.toArray(new InputFilter[0]);
    }

    private static class RegexFilter implements InputFilter {
        private final List<Pattern> mRemoved;

        RegexFilter(List<Pattern> removed) {
            mRemoved = removed;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted range is checked; text already in dest is not re-filtered.
            String input = source.subSequence(start, end).toString();
            String output = input;
            for (Pattern pattern : mRemoved) {
                // Each pattern runs on the output of the one before it, in list order.
                output = pattern.matcher(output).replaceAll("");
            }
            // null keeps the source as typed
            return output.equals(input) ? null : output;
        }
    }

    public static class Builder {
        private final List<IFilter> mFilters = new ArrayList<>();
        private int mInputTextLimitLength;

        public Builder addFilter(IFilter filter) {
            mFilters.add(filter);
            return this;
        }

        public Builder setInputTextLimitLength(int inputTextLimitLength) {
            mInputTextLimitLength = inputTextLimitLength;
            return this;
        }
    }
}
