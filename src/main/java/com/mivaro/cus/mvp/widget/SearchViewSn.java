/*
 * A search box view that inflates layout_search_view into itself and takes its initial text, hint
 * and two flags from the SearchViewSn XML attributes. While empty searches are not allowed, the
 * search button is enabled only when the input holds text. It gets this state once at construction
 * and again after every edit. A click on the button reads the keyword and can clear the input. If
 * a listener is set, it then removes focus and passes the input and the keyword to that listener.
 */
package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.ClearEditText;

public class SearchViewSn extends RelativeLayout {
    private View mSearchView = null;
    private OnSearchListener mListener = null;
    private Context mContext;
    private ClearEditText mEditText;
    private View mSearchBtn;
    private boolean mCleanAfterSearch;
    private boolean mCanSearchEmpty; // 是否允许输入框为空时进行搜索

    public SearchViewSn(Context context) {
        this(context, null);
    }

    public SearchViewSn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchViewSn(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Passing this as the root attaches the inflated children to this layout and returns the
        // root, so mSearchView is this view itself.
        mSearchView = LayoutInflater.from(context).inflate(
                R.layout.layout_search_view, this);
        mEditText = (ClearEditText) mSearchView.findViewById(R.id.et_search);

        mSearchBtn = mSearchView.findViewById(R.id.tv_search);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SearchViewSn);
        // The numbers are positions in the SearchViewSn styleable array, not resource ids. By
        // default the input is cleared after a search and the button cannot search an empty box.
        mCleanAfterSearch = typedArray.getBoolean(1, true);
        mEditText.setText(typedArray.getString(3));
        mEditText.setHint(typedArray.getString(2));
        mCanSearchEmpty = typedArray.getBoolean(0, false);
        // Recycled only after all four values are read, because the TypedArray cannot be used
        // after this call.
        typedArray.recycle();

        mSearchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is taken before the optional clearing, so the listener still gets
                // what was typed even though the box is already empty.
                String keyword = mEditText.getText().toString();
                if (mCleanAfterSearch) {
                    // Clearing fires the text watcher, which disables the button again unless
                    // empty searches are allowed.
                    mEditText.setText("");
                }
                if (null != mListener) {
                    // Focus is removed only when a listener will receive the search. Without a
                    // listener the click can at most clear the text.
                    mEditText.clearFocus();
                    mListener.onSearch(mEditText, keyword);
                }
            }
        });

        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With empty searches not allowed, typing "a" enables the button and deleting it
                // disables the button again.
                if (mCanSearchEmpty) {
                    mSearchBtn.setEnabled(true);
                } else {
                    if (TextUtils.isEmpty(s.toString())) {
                        mSearchBtn.setEnabled(false);
                    } else {
                        mSearchBtn.setEnabled(true);
                    }
                }
            }
        });

        // The text set from the attributes was applied before the watcher was added, so the button
        // state has to be worked out here once by hand.
        if (mCanSearchEmpty) {
            mSearchBtn.setEnabled(true);
        } else {
            if (TextUtils.isEmpty(mEditText.getText().toString())) {
                mSearchBtn.setEnabled(false);
            } else {
                mSearchBtn.setEnabled(true);
            }
        }
    }

    /**
     * 搜索完成是否清空所有已经输入的搜索值
     *
     * @param cleanAfterSearch
     */
    public void cleanAfterSearch(boolean cleanAfterSearch) {
        // Applies to later clicks only. Text already in the box is not touched.
        this.mCleanAfterSearch = cleanAfterSearch;
    }

    /**
     * 设置搜索监听
     *
     * @param searchListener
     */
    public void setOnSearchListener(OnSearchListener searchListener) {
        this.mListener = searchListener;
    }

    public void clear(){
        if (mEditText != null){
            mEditText.setText("");
        }
    }

    public void setHint(String hint){
        mEditText.setHint(hint);
    }

    /**
     * Turns on both kinds of focusability before asking for focus, so the request is not refused
     * by a view that cannot take focus.
     */
    public void setFocus(){
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
    }

    public EditText getEditText(){
        return mEditText;
    }
    public void setText(String text){
        mEditText.setText(text);
    }

    public interface OnSearchListener {
        void onSearch(EditText editText, String keyword);
    }
}
