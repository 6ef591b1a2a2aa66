package com.mivaro.cus.mvp.ui.myfav;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.BackupFavData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favourite parts: code, description and an "add to shop car" action, which asks
 * MyFavActivity (through its handler) to look up the price and put the part into the car.
 * Swiping a row away deletes the favourite; the screen removes the row once the server agrees.
 */
public class MyFavAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<BackupFavData> mDataList = new ArrayList<>();

    public MyFavAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows with a copy of dataList (null clears them).
     */
    public void setDataList(List<BackupFavData> dataList) {
        mDataList = new ArrayList<>();
        appendDataList(dataList);
    }

    /**
     * Adds the rows of the next page.
     */
    public void appendDataList(List<BackupFavData> dataList) {
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    public void removeDataListItem(int position) {
        if (position >= 0 && position < mDataList.size()) {
            mDataList.remove(position);
        }
    }

    /**
     * The part code of the row at position.
     */
    public String getMaterCode(int position) {
        return mDataList.get(position).getMaterialCode();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public BackupFavData getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_my_fav, parent, false);
            holder = new ViewHolder();
            holder.codeTextView = (TextView) convertView.findViewById(R.id.tv_material_code);
            holder.descTextView = (TextView) convertView.findViewById(R.id.tv_material_desc);
            holder.addShopCarView = convertView.findViewById(R.id.tv_add_shop_car);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BackupFavData data = getItem(position);
        holder.codeTextView.setText(data.getMaterialCode());
        holder.descTextView.setText(data.getMaterialDesc());
        // Set on every bind, so a recycled row adds the part it now shows.
        holder.addShopCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyFavActivity.mHandler == null) {
                    return;
                }
                Message msg = Message.obtain();
                msg.what = MyFavActivity.HANDLER_CODE_QUERY_PRICE;
                Bundle bundle = new Bundle();
                bundle.putString(MyFavActivity.CMMDTY_CODE, data.getMaterialCode());
                bundle.putString(MyFavActivity.CMMDTY_NAME, data.getMaterialDesc());
                msg.setData(bundle);
                MyFavActivity.mHandler.sendMessage(msg);
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView codeTextView;
        TextView descTextView;
        View addShopCarView;
    }
}
