package com.mivaro.cus.mvp.ui.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.MaterialCategory;

import java.util.List;

/**
 * Rows of the category search: the description in tv_text_1 and the code in tv_text_2. A tapped
 * row hands the text of tv_text_2 to the category field, which the material search sends as the
 * category code.
 */
public class MaterialCategoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MaterialCategory> mCategories;

    public MaterialCategoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept, not copied: the screen changes it and calls notifyDataSetChanged.
     */
    public void setCategories(List<MaterialCategory> categories) {
        mCategories = categories;
    }

    @Override
    public int getCount() {
        return mCategories == null ? 0 : mCategories.size();
    }

    @Override
    public MaterialCategory getItem(int position) {
        return mCategories.get(position);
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
        MaterialCategory category = getItem(position);
        holder.descTextView.setText(category.getMaterCategoryDesc());
        holder.codeTextView.setText(category.getMaterCategoryCode());
        return convertView;
    }

    private static class ViewHolder {
        TextView descTextView;
        TextView codeTextView;
    }
}
