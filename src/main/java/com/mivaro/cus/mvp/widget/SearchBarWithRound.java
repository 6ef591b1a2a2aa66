/*
 * Wraps a search input and a cancel button that are already in an activity's layout, and reports
 * what is typed to one optional listener. Each text change calls onClear when the box is empty and
 * onKeywordChange with the full text otherwise. The cancel button and clearKeyword both empty the
 * box, so they reach the listener through the same text watcher as an onClear call.
 */
package com.mivaro.cus.mvp.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.cus.R;

/**
 * 带圆角的搜索框
 */

public class SearchBarWithRound {
    private EditText etSearch;//列表中搜索输入框
    private TextView tvCancel;


    /**
     * The activity must already have its content view set with et_search and tv_cancel in it, or
     * findViewById returns null and adding the listeners fails.
     */
    public SearchBarWithRound(Activity activity) {
        etSearch = (EditText) activity.findViewById(R.id.et_search);
        tvCancel = (TextView) activity.findViewById(R.id.tv_cancel);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set are not reported later, because the
                // listener is checked only at the moment the text changes.
                if (null != onSearchBarStatusChangeListener) {
                    String keyword = etSearch.getText().toString();
                    // For example, deleting the last character of "ab" leaves "", which calls
                    // onClear instead of onKeywordChange("").
                    if(TextUtils.isEmpty(keyword)){
                        onSearchBarStatusChangeListener.onClear();
                    }else {
                        onSearchBarStatusChangeListener.onKeywordChange(keyword);
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the empty text fires afterTextChanged, so the listener hears about a
                // cancel as onClear.
                etSearch.setText("");
            }
        });
    }

    /**
     * Read on every text change, so replacing or removing it takes effect on the next edit.
     */
    private OnSearchBarStatusChangeListener onSearchBarStatusChangeListener;

    public void setOnSearchBarStatusChangeListener(OnSearchBarStatusChangeListener onSearchBarStatusChangeListener) {
        this.onSearchBarStatusChangeListener = onSearchBarStatusChangeListener;
    }

    public interface OnSearchBarStatusChangeListener {
        void onKeywordChange(String keyword);
        void onClear();
    }

    /**
     * This goes through the text watcher too, so a set listener receives onClear.
     */
    public void clearKeyword(){
        etSearch.setText("");
    }

    public void setHint(String hint){
        etSearch.setHint(hint);
    }


}
