/*
 * Backs the return list: each row shows an item's description, code, supplier, age, price and a
 * quantity editor. The adapter keeps a parallel list of quantity strings and recomputes the total
 * after every change. setDataList must be called before the adapter is used, because getCount and
 * the total read the data list. Prices are read by material code from the caller's map and
 * combined with the quantities through MathUtils.count using "*" and "+". Each quantity change and
 * each deletion reports the new total to the listener.
 */
package com.mivaro.cus.mvp.ui.fittingback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 配件退还适配器
 */
public class FittingBackAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private List<ManageWDetailItem> mDataList = null;
    private Map<String, String> mMaterPriceMap = null;

    /**
     * countList[i] is the quantity for mDataList[i] as a string; removeData drops the same index
     * from both lists so they stay aligned.
     */
    private List<String> countList = new ArrayList<>(); // 计数表

    private String mTotalPrice = "0"; // 总价格

    private TotalPriceChangeListener mListener = null;

    public FittingBackAdapter(Context context, TotalPriceChangeListener listener, Map<String, String> materPriceMap) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
        mMaterPriceMap = materPriceMap;
    }

    /**
     * 设置数据
     */
    public void setDataList(List<ManageWDetailItem> dataList) {
        // The list is kept by reference, so removals here also change the caller's list.
        mDataList = dataList;
        // The counts must be filled before the total, because refreshTotalPrice reads
        // countList.get(i) for each row.
        initCountList();
        refreshTotalPrice();
    }

    /**
     * 刷新总价
     */
    private void refreshTotalPrice() {
        // 计算总价格
        String totalPrice = "0";
        // Sums price times count over all rows, e.g. prices "12.50" and "3.00" with counts "2" and
        // "1" give 25.00 + 3.00 = 28.00. An empty list reports "0", and a code with no map entry
        // passes null as its price.
        for (int i = 0; i < mDataList.size(); i++) {
            String materialCode = mDataList.get(i).getMaterialCode();
            totalPrice = MathUtils.count(totalPrice, MathUtils.count(mMaterPriceMap.get(materialCode), countList.get(i), "*"), "+");
        }

        if (mListener != null) {
            mListener.onTotalPriceChangeListener(totalPrice);
        }
    }

    /**
     * 初始化 计数表
     */
    private void initCountList() {
        // Each row starts at 1, or at its allowed count when that is below 1: allowCount "5" gives
        // "1", "0.5" gives "0.5" and "0" gives "0". getAllowCount must parse as a double. Entries
        // are appended, so this relies on countList starting empty.
        for (int i = 0; i < mDataList.size(); i++) {
            ManageWDetailItem manageWDetailItem = mDataList.get(i);
            if (Double.parseDouble(manageWDetailItem.getAllowCount()) < 1) {
                countList.add(manageWDetailItem.getAllowCount());
            } else {
                countList.add("1");
            }
        }
    }

    /**
     * 获取计数 表
     */
    public List<String> getCountList() {
        return countList;
    }

    /**
     * 移除数据源
     */
    public void removeDataList(int position) {
        mDataList.remove(position);
    }

    /**
     * 移除计数表
     */
    public void removeCountList(int position) {
        countList.remove(position);
    }

    /**
     * 移除数据
     */
    public void removeData(int position) {
        removeDataList(position);
        removeCountList(position);
        notifyDataSetChanged();     // 必须在移除之后完成，否则会包角标越界
        refreshTotalPrice();        // 刷新总价格
    }


    @Override
    public int getCount() {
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


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // Rows are recycled: a reused view keeps its holder in its tag, and every field and the
        // listener are overwritten below for the current position.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_fitting_back, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ManageWDetailItem data = mDataList.get(position);

        if (data != null) {

            viewHolder.commdityNameTextView.setText(data.getMaterDesc());       //商品名称

            viewHolder.materialCodeTextView.setText(data.getMaterialCode()); //材料代码

            viewHolder.supplierCodeTextView.setText(data.getSupplier());        // 供应商编码

            viewHolder.materialAgeTextView.setText(data.getMaterialAge() + "天");    // 配件年龄（天）

            // 价格
            String materPrice = mMaterPriceMap.get(data.getMaterialCode());
            viewHolder.priceTextView.setText("￥" + materPrice);

            viewHolder.numEditText.setMaxNum(data.getAllowCount()); //最大值
            // The listener captures this call's position and data, and it is replaced on each
            // bind, so a recycled row writes to the index it currently shows.
            viewHolder.numEditText.setOnNumChangedListener(new NumEditText.NumChangedListener() {
                @Override
                public void onAddClick() {
                    String editNum = viewHolder.numEditText.getNumString();

                    // Add and minus both clamp to allowCount: a value above it is reset to the
                    // maximum with a toast and a shake, and the stored count becomes allowCount.
                    if (Double.parseDouble(editNum) > Double.parseDouble(data.getAllowCount())) {
                        T.showShort(mContext, mContext.getString(R.string.alert_max_ava_num) + data.getAllowCount());

                        // 设置 AVA
                        viewHolder.numEditText.setNum(data.getAllowCount());
                        viewHolder.numEditText.setShake();

                        countList.set(position, data.getAllowCount()); // 存入计数
                    } else {
                        countList.set(position, editNum); // 存入计数
                    }
                    refreshTotalPrice();
                }

                @Override
                public void onMinusClick() {
                    String editNum = viewHolder.numEditText.getNumString();

                    if (Double.parseDouble(editNum) > Double.parseDouble(data.getAllowCount())) {
                        T.showShort(mContext, mContext.getString(R.string.alert_max_ava_num) + data.getAllowCount());

                        // 设置 AVA
                        viewHolder.numEditText.setNum(data.getAllowCount());
                        viewHolder.numEditText.setShake();

                        countList.set(position, data.getAllowCount()); // 存入计数
                    } else {
                        countList.set(position, editNum); // 存入计数
                    }
                    refreshTotalPrice();
                }

                @Override
                public void onEditChange() {
                    String editNum = viewHolder.numEditText.getNumString();

                    // Typed input above the maximum is handled differently: the field goes back to
                    // the row's last stored count, e.g. max 3, stored 2, typing 7 restores 2.
                    if (Double.parseDouble(editNum) > Double.parseDouble(data.getAllowCount())) {
                        T.showShort(mContext, mContext.getString(R.string.alert_max_ava_num) + data.getAllowCount());

                        // 超过最大值时，恢复原来的值
                        String previousNum = countList.get(position);
                        viewHolder.numEditText.setNum(previousNum);
                        viewHolder.numEditText.setShake();

                        countList.set(position, previousNum); // 存入计数
                    } else {
                        countList.set(position, editNum); // 存入计数
                    }
                    refreshTotalPrice();
                }
            });
            // The displayed quantity always comes from countList, so a recycled row never keeps
            // another row's number.
            viewHolder.numEditText.setNum(countList.get(position));  // 设置数量
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_commdity_name)
        TextView commdityNameTextView;

        @BindView(R.id.tv_material_code)
        TextView materialCodeTextView;

        @BindView(R.id.tv_material_age)
        TextView materialAgeTextView;

        @BindView(R.id.tv_supplier_code)
        TextView supplierCodeTextView;

        @BindView(R.id.tv_price)
        TextView priceTextView;

        @BindView(R.id.item_fitting_back)
        View fittingBackItem;

        @BindView(R.id.net_fitting_back)
        NumEditText numEditText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 监听器
     */
    interface TotalPriceChangeListener {
        /**
         * Receives the new total as a string each time refreshTotalPrice runs, including right
         * after setDataList.
         */
        void onTotalPriceChangeListener(String money);
    }
}
