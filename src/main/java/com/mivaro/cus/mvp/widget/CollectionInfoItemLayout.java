/*
 * Provides a titled form row with an editable field, an action icon and click and focus callbacks
 * keyed by the view's tag. Styled attributes choose the title, hint, length limit, allowed
 * character set and icon; init then builds the views and input filters from them. The tag acts as
 * the field name passed to both callbacks, and rows without a tag report nothing.
 */
package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;

import java.util.regex.Pattern;

public class CollectionInfoItemLayout extends LinearLayout {

    private TextView tvTitle;
    private EditText etContent;
    private InterceptRelativeLayout rlContent;
    private String title = "";
    private int maxLength = 100;
    private int inputModel;
    private String regex;
    private FixCursorLayout fixCursorLayout;

    private OnWidgetClickListener onWidgetClickListener;
    private OnEditTextFocusChangeListener onEditTextFocusChangeListener;
    private boolean isScan;
    private String contentHint;

    public CollectionInfoItemLayout(Context context) {
        this(context, null);
    }

    public CollectionInfoItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollectionInfoItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index in the styleable array: 0 hint, 1 input model (default 3),
        // 2 scan flag (default false), 3 max length (default 100), 4 title, which may come back
        // null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollectionInfoItemLayout);
        title = typedArray.getString(4);
        contentHint = typedArray.getString(0);
        maxLength = typedArray.getInt(3, 100);
        inputModel = typedArray.getInt(1, 3);
        isScan = typedArray.getBoolean(2, false);
        typedArray.recycle();
        // init must run after the attributes are read, because it reads title, contentHint,
        // maxLength, inputModel and isScan.
        init(context);
    }

    /**
     * Delegates to fixCursorLayout, so it only works once init has found that view.
     */
    public void setHint(String hint) {
        fixCursorLayout.setHint(etContent, hint);
        invalidate();
    }

    private void init(Context context) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.list_header_task_finish_item, this);
        tvTitle = (TextView) contentView.findViewById(R.id.title);
        etContent = (EditText) contentView.findViewById(R.id.content);
        rlContent = (InterceptRelativeLayout) findViewById(R.id.rl_content);
        ImageView ivArrow = (ImageView) contentView.findViewById(R.id.arrow);
        // The scan flag only selects which icon the arrow shows; both icons report clicks the same
        // way.
        if (isScan) {
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.icon_scan));
        } else {
            ivArrow.setImageDrawable(getResources().getDrawable(R.drawable.modify_conversion));
        }
        fixCursorLayout = (FixCursorLayout) findViewById(R.id.hint_layout);
        tvTitle.setText(title);
        if (contentHint != null) {
            setHint(contentHint);
        }
        etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        //正则表达式
        switch (inputModel) {
            // Model 0 allows letters, digits and punctuation, 1 only letters, 2 only digits; 3 and
            // any other value set an empty regex, meaning no restriction.
            case 0:
                regex = "[a-zA-Z0-9\\p{P}]+";
                break;
            case 1:
                regex = "[a-zA-Z]+";
                break;
            case 2:
                regex = "[0-9]+";
                break;
            case 3:
                regex = "";
                break;
            default:
                regex = "";
                break;
        }
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // An empty regex accepts every edit unchanged.
                if (TextUtils.isEmpty(regex)) return null;

                // The whole inserted chunk must match, or all of it is dropped: with model 2,
                // typing "7" is kept but pasting "12a" inserts nothing. A deletion has an empty
                // source, which fails the match, but returning "" still leaves the deletion in
                // effect.
                if (Pattern.matches(regex, charSequence.toString())) {  //判断输入的是否符合要求
                    return null;
                } else {
                    return "";
                }
            }
        };
        // This replaces the array set earlier, so the length limit is applied first and the
        // pattern check second.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), inputFilter});
        rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag serves as the field name; clicks on an untagged row are ignored, but a
                // tagged row needs a click listener set or this throws.
                if (getTag() != null) {
                    onWidgetClickListener.onContentClick(getTag().toString(), false);
                }
            }
        });
        ivArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTag() != null) {
                    // The arrow reports the same field name with true, so the listener can tell an
                    // icon tap from a tap on the content area.
                    onWidgetClickListener.onContentClick(getTag().toString(), true);
                }
            }
        });
        etContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only losing focus is reported, and only for a tagged row; this listener is
                // optional, unlike the click listener.
                if (!b && getTag() != null) {
                    String fn = getTag().toString();
                    if (CollectionInfoItemLayout.this.onEditTextFocusChangeListener != null) {
                        CollectionInfoItemLayout.this.onEditTextFocusChangeListener.onEditTextFocusChange(fn);
                    }
                }
            }
        });
    }

    public void setOnWidgetClickListener(OnWidgetClickListener onWidgetClickListener) {
        this.onWidgetClickListener = onWidgetClickListener;
    }

    public void setOnEditTextFocusChangeListener(OnEditTextFocusChangeListener onEditTextFocusChangeListener) {
        this.onEditTextFocusChangeListener = onEditTextFocusChangeListener;
    }

    /**
     * The field and the label are both updated, so getTitle stays in step with what is shown.
     */
    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        etContent.setText(content);
    }

    public String getContent() {
        // Returns an empty string instead of null when the field has no text.
        return etContent.getText() != null ? etContent.getText().toString() : "";
    }

    /**
     * Locking sets the container's intercept flag and makes the field neither focusable nor
     * enabled; unlocking reverses all three.
     */
    public void setContentEditable(boolean editable) {
        rlContent.setIntercept(!editable);
        etContent.setFocusable(editable);
        etContent.setEnabled(editable);
    }

    public interface OnWidgetClickListener {
        void onContentClick(String fieldName, boolean isArrowClicked);
    }

    public interface OnEditTextFocusChangeListener {
        void onEditTextFocusChange(String fieldName);
    }
}
