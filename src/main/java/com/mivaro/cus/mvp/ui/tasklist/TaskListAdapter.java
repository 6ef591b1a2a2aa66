package com.mivaro.cus.mvp.ui.tasklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.mivaro.cus.mvp.data.model.Task_V3;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the task list adapters: holds the tasks, one row each, page by page; the subclasses
 * build the rows.
 */
public abstract class TaskListAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<Task_V3> mDataList = new ArrayList<>();

    public TaskListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public TaskListAdapter(Context context, List<Task_V3> dataList) {
        this(context);
        setDataList(dataList);
    }

    /**
     * Replaces the tasks with a first page; a null page empties the list.
     */
    public void setDataList(List<Task_V3> dataList) {
        mDataList = new ArrayList<>();
        appendDataList(dataList);
    }

    /**
     * Adds a further page below the tasks shown.
     */
    public void appendDataList(List<Task_V3> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Task_V3 getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
