/*
 * Shows the ATP check result rows in a list, one row per AtpCheckResponseList. The activity sets
 * the rows and the code-to-name map after a successful check, removes rows on swipe deletion and
 * reads the same list back to submit it. Row views are recycled through a ViewHolder stored as the
 * view's tag.
 */
package com.mivaro.cus.mvp.ui.atpcheck;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.json.AtpCheckResponseList;
import com.mivaro.cus.utils.MathUtils;

import java.util.List;
import java.util.Map;

public class AtpCheckAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The list object is used as given, not copied, so removeData and the quantity rewrite in
     * getView change the list the activity later reads.
     */
    private List<AtpCheckResponseList> mDataList;
    private Map<String, String> codeNameMap = null;

    public AtpCheckAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setDataList(List<AtpCheckResponseList> dataList) {
        mDataList = dataList;
    }

    public void setCodeNameMap(Map<String, String> codeNameMap) {
        this.codeNameMap = codeNameMap;
    }

    public void removeData(int position) {
        if (mDataList != null) {
            mDataList.remove(position);
        }
    }

    /**
     * Returns the same list object, so changes to it show up in the next refresh after
     * notifyDataSetChanged.
     */
    public List<AtpCheckResponseList> getDataList() {
        return mDataList;
    }

    @Override
    public int getCount() {
        // setDataList must run before the adapter is attached, because a null list makes this
        // throw.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds a row's four text views so a recycled row doesn't need a new lookup for each of them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_atp_cmmdty_name)
        TextView cmmdtyNameTextView;
        @BindView(R.id.tv_atp_cmmdty_num)
        TextView cmmdtyNumTextView;
        @BindView(R.id.tv_atp_cmmdty_price)
        TextView cmmdtyPriceTextView;
        @BindView(R.id.tv_atp_result)
        TextView commdtyResultTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is inflated only when there is no view to reuse; its holder is kept in the
            // tag for later rows.
            convertView = mInflater.inflate(R.layout.item_atp_check, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AtpCheckResponseList item = mDataList.get(position);
        if (item != null) {
            String materialCode = item.getCommodity();
            // The name comes from the code-to-name map, so it is null when the commodity code is
            // missing from it.
            holder.cmmdtyNameTextView.setText(codeNameMap.get(materialCode));
            // The quantity goes through MathUtils.count with "0.000" and "+", and the result is
            // written back into the item, so the submitted data holds the value shown.
            String RecommendNum = MathUtils.count(item.getCommodityNumber(), "0.000", "+");
            item.setCommodityNumber(RecommendNum);
            holder.cmmdtyNumTextView.setText(item.getCommodityNumber());
            // The price must parse as a number or this throws. A zero price shows alone, and any
            // other shows with its unit, for example price 12.5 with unit "个" shows "12.5/个".
            if (Double.parseDouble(item.getPrice()) == 0) {
                holder.cmmdtyPriceTextView.setText(item.getPrice());
            } else {
                holder.cmmdtyPriceTextView.setText(item.getPrice() + "/" + item.getUnit());
            }
            holder.commdtyResultTextView.setText(item.getAtpResult());
        }

        return convertView;
    }

}
