/*
 * Renders one question as a title followed by its answer options. The options are radio buttons in
 * a RadioGroup or check boxes placed directly in this vertical layout. Each create method clears
 * the view and rebuilds the options from the ComposedQuestion's questions list. It writes the
 * user's choices back into that ComposedQuestion: selectedAnswer for single choice, the
 * selectedAnswers list for multiple choice. Options are matched to their Question objects through
 * answerMap, keyed by answer description. The title TextView is created once in init and added
 * again on each rebuild.
 */
package com.mivaro.cus.mvp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ComposedQuestion;
import com.mivaro.cus.mvp.data.model.Question;

import java.util.HashMap;
import java.util.Map;

/**
 * 题目选择View(从上到下)
 */
public class QuestionSelectView extends LinearLayout {

    /**
     * Pixel size read from the styled attributes; 16 px when the attribute is not set.
     */
    private int titleTextSize;//题目中的文字大小

    private int type;//单选多选的判断条件；1-单选

    RadioGroup radioGroup;
    TextView textView;

    /**
     * Rebuilt on each create call; when two options share a description, only the first Question
     * is stored for it.
     */
    private Map<String, Question> answerMap;//保存所有选项信息的集合

    public QuestionSelectView(Context context) {
        super(context);
        init(context, null);
    }

    public QuestionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QuestionSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QuestionSelectView);
        // 属性下标：0-标题文字大小，1-类型
        titleTextSize = array.getDimensionPixelSize(0, 16);
        type = array.getInteger(1, 1);
        // Recycling returns the TypedArray for reuse, so it must not be read after this line.
        array.recycle();
        //基本数据初始化
        textView = new TextView(getContext());
        // COMPLEX_UNIT_PX keeps the pixel value from getDimensionPixelSize from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        textView.setTextColor(getResources().getColor(R.color.black));
    }


    /**
     * 单选题初始布置
     *
     * @param question 只能传递单选的题目
     */
    public void createSingleChoose(final ComposedQuestion question) {
        setOrientation(VERTICAL);
        // Drops the previous rebuild's views, including the shared title, so the title can be
        // added again without already having a parent.
        removeAllViews();
        //属性配置
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LayoutParams radioGroupParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams radioButtonParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 15, 0, 0);
        radioButtonParams.setMargins(34, 15, 0, 12);
        radioGroup = new RadioGroup(getContext());
        answerMap = new HashMap<>();
        // Registered before the buttons are added, so the check calls in the loop below also fire
        // it and set question.selectedAnswer.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id leads to the button, and its text leads to the Question in
                // answerMap, which becomes the single selected answer.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(checkedId);
                Question mQuestion = answerMap.get(radioButton.getText().toString());
                question.selectedAnswer = mQuestion;
            }
        });
        for (final Question question1 : question.questions) {
            if (!answerMap.containsKey(question1.getAnswerDesc())) {
                answerMap.put(question1.getAnswerDesc(), question1);
            }
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(question1.getAnswerDesc());
            radioGroup.addView(radioButton, radioButtonParams);
            // An existing selectedAnswer wins and is matched by answer code. When it is null, the
            // first option flagged with a non-empty isSelected is checked. Because the listener
            // then sets selectedAnswer, later options are compared by code instead. The first
            // flagged option therefore stays checked unless a later option has the same code.
            if (question.selectedAnswer != null) {
                if (question.selectedAnswer.getAnswerCode().equals(question1.getAnswerCode())) {
                    // check needs an id; RadioGroup gives children added without one a generated
                    // id, which is why this runs after addView.
                    radioGroup.check(radioButton.getId());
                }
            } else {
                if (!TextUtils.isEmpty(question1.getIsSelected())) {
                    radioGroup.check(radioButton.getId());
                }
            }
        }
        // The title is added after the loop but still sits above the group, because the group is
        // added after it.
        addView(textView, params);
        addView(radioGroup, radioGroupParams);
    }


    /**
     * 多项题初始化布局
     *
     * @param question
     */
    public void createMultiChoose(final ComposedQuestion question) {
        setOrientation(VERTICAL);
        removeAllViews();
        //属性配置
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(20, 15, 0, 0);
        LayoutParams checkBoxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        checkBoxParams.setMargins(34, 15, 0, 12);

        // Unlike the single-choice layout, the check boxes go straight into this layout, below the
        // title.
        addView(textView, params);
        answerMap = new HashMap<>();
        for (final Question item : question.questions) {
            if (!answerMap.containsKey(item.getAnswerDesc())) {
                answerMap.put(item.getAnswerDesc(), item);
            }
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(item.getAnswerDesc());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 根据复选框的选中状态，加入到已选集合或从中删除
                    String key = buttonView.getText().toString();
                    // Checking adds the mapped Question once and flags this item "Y"; unchecking
                    // removes the Question and clears the flag.
                    if (isChecked) {
                        if (answerMap.get(key) != null) {
                            if (!question.selectedAnswers.contains(answerMap.get(key))) {
                                question.selectedAnswers.add(answerMap.get(key));
                                item.setIsSelected("Y");
                            }
                        }
                    } else {
                        if (question.selectedAnswers.contains(answerMap.get(key))) {
                            question.selectedAnswers.remove(answerMap.get(key));
                            item.setIsSelected("");
                        }
                    }
                }
            });
            // setChecked runs after the listener is attached, so a preselected option is also put
            // into selectedAnswers if it is not already there.
            if (!TextUtils.isEmpty(item.getIsSelected())) {
                checkBox.setChecked(true);
            }
            addView(checkBox, checkBoxParams);
        }
    }

    /**
     * Can be called before or after a create method, since the same TextView is kept across
     * rebuilds.
     */
    public void setTitle(String str) {
        textView.setText(str);
    }

}
