package com.mivaro.cus.mvp.ui.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;

import java.util.List;

/**
 * Rows of a (description, code) list: the description in tv_text_1 and the code in tv_text_2,
 * which the search screens read back from a tapped row. Subclasses say where a row keeps the two.
 */
public abstract class DescCodeAdapter<T> extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<T> mRows;

    public DescCodeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept, not copied: the screen changes it and calls notifyDataSetChanged. null
     * clears the rows.
     */
    protected void setRows(List<T> rows) {
        mRows = rows;
    }

    protected abstract String getDesc(T row);

    protected abstract String getCode(T row);

    @Override
    public int getCount() {
        return mRows == null ? 0 : mRows.size();
    }

    @Override
    public T getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_one_line_two_row_with_image, parent, false);
            holder = new ViewHolder();
            holder.descTextView = (TextView) convertView.findViewById(R.id.tv_text_1);
            holder.codeTextView = (TextView) convertView.findViewById(R.id.tv_text_2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        T row = getItem(position);
        holder.descTextView.setText(getDesc(row));
        holder.codeTextView.setText(getCode(row));
        return convertView;
    }

    private static class ViewHolder {
        TextView descTextView;
        TextView codeTextView;
    }
}
