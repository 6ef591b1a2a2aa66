package com.mivaro.cus.mvp.ui.material.brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.MaterialLayer;

import java.util.List;

/**
 * Rows of the brand (layer) search: the description in tv_text_1 and the layer code in
 * tv_text_2, which a tapped row returns as "FirstLaycode".
 */
public class MaterialBrandAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<MaterialLayer> mLayers;

    public MaterialBrandAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * null clears the rows.
     */
    public void setLayers(List<MaterialLayer> layers) {
        mLayers = layers;
    }

    @Override
    public int getCount() {
        return mLayers == null ? 0 : mLayers.size();
    }

    @Override
    public MaterialLayer getItem(int position) {
        return mLayers.get(position);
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
        MaterialLayer layer = getItem(position);
        holder.descTextView.setText(layer.getMaterLayerDesc());
        holder.codeTextView.setText(layer.getMaterLayerCode());
        return convertView;
    }

    private static class ViewHolder {
        TextView descTextView;
        TextView codeTextView;
    }
}
