/*
 * Backs a list of questions in which each row is a QuestionSelectView, built as single-choice when
 * questionType is "1" and as multi-choice otherwise. Each row is titled with the question's sort
 * number and description. Rows are recycled through a ViewHolder stored as the view's tag.
 * notifyDataChanged either replaces or extends the held list and then redraws it.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ComposedQuestion;
import com.mivaro.cus.mvp.ui.base.IDataAdapter;
import com.mivaro.cus.mvp.widget.QuestionSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题选择的适配器
 */
public class QuestionAdapter extends BaseAdapter implements IDataAdapter<List<ComposedQuestion>> {

    private static class ViewHolder {
        public QuestionSelectView chooseButton;
    }

    /**
     * Starts empty and changes only through notifyDataChanged. getItem and getView index it
     * directly, so every position must be below getCount().
     */
    List<ComposedQuestion> mQuestions = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    public QuestionAdapter(Context context) {
        super();
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mQuestions != null ? mQuestions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_question, parent, false);

            holder.chooseButton = (QuestionSelectView) convertView.findViewById(R.id.cb_question);

            convertView.setTag(holder);
        } else {
            // A recycled row is rebuilt below for the new question, because createSingleChoose or
            // createMultiChoose runs on every bind.
            holder = (ViewHolder) convertView.getTag();
        }

        ComposedQuestion question = mQuestions.get(position);
        // Any type code other than "1" gets the multi-choice layout and title.
        if (question.questionType.equals("1")) {
            holder.chooseButton.setTitle(mContext.getString(R.string.question_title_single, question.questionSort, question.questionDesc));
            holder.chooseButton.createSingleChoose(question);
        } else {
            holder.chooseButton.setTitle(mContext.getString(R.string.question_title_multi, question.questionSort, question.questionDesc));
            holder.chooseButton.createMultiChoose(question);
        }

        return convertView;
    }

    @Override
    public void notifyDataChanged(List<ComposedQuestion> data, boolean clear) {
        // With clear true, 3 held questions plus 2 new ones give 2 rows; with clear false they
        // give 5.
        if (clear) {
            mQuestions.clear();
        }
        mQuestions.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<ComposedQuestion> getData() {
        return null;
    }
}
