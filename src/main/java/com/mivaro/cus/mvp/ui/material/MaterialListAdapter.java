package com.mivaro.cus.mvp.ui.material;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.Material;

import java.util.List;

/**
 * Rows of the material search: code, description and a favourite switch. The switch is hidden
 * when the search was opened from a task (showFavBtn(false)); a tap on it asks the listener to add
 * or remove the favourite, and the screen marks the material once the server agrees.
 */
public class MaterialListAdapter extends BaseAdapter {

    /**
     * Told when the favourite switch of a row is tapped: isAddFav is true when the material is not
     * a favourite yet.
     */
    public interface OnFavoriteClickListener {
        void onFavoriteClick(boolean isAddFav, Material material);
    }

    private LayoutInflater mInflater;
    private List<Material> mMaterials;
    private boolean mShowFavBtn = true;
    private OnFavoriteClickListener mOnFavoriteClickListener;

    public MaterialListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept, not copied: the screen changes it and calls notifyDataSetChanged.
     */
    public void setmMaterials(List<Material> materials) {
        mMaterials = materials;
    }

    public void showFavBtn(boolean show) {
        mShowFavBtn = show;
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        mOnFavoriteClickListener = listener;
    }

    @Override
    public int getCount() {
        return mMaterials == null ? 0 : mMaterials.size();
    }

    @Override
    public Material getItem(int position) {
        return mMaterials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_material, parent, false);
            holder = new ViewHolder();
            holder.codeTextView = (TextView) convertView.findViewById(R.id.tv_material_code);
            holder.descTextView = (TextView) convertView.findViewById(R.id.tv_material_desc);
            holder.favoriteCheckBox = (CheckBox) convertView.findViewById(R.id.cb_favorite);
            // A focusable switch would take the row's clicks away from the list's item listener.
            holder.favoriteCheckBox.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Material material = getItem(position);
        holder.codeTextView.setText(material.getMaterCode());
        holder.descTextView.setText(material.getMaterDesc());
        if (mShowFavBtn) {
            holder.favoriteCheckBox.setVisibility(View.VISIBLE);
            holder.favoriteCheckBox.setChecked(material.isFavorite());
            // Set on every bind, so a recycled row reports the material it now shows.
            holder.favoriteCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFavoriteClickListener != null) {
                        mOnFavoriteClickListener.onFavoriteClick(!material.isFavorite(), material);
                    }
                }
            });
        } else {
            holder.favoriteCheckBox.setVisibility(View.GONE);
            holder.favoriteCheckBox.setOnClickListener(null);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView codeTextView;
        TextView descTextView;
        CheckBox favoriteCheckBox;
    }
}
