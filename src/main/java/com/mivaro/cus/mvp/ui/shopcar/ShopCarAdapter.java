/*
 * Backs a shopping-cart list of ShopCarBackupData rows and tracks which rows are checked in a map
 * keyed by commodity code. Checkbox toggles, bulk check or uncheck, removals and quantity edits
 * all end in calculateTotalPirce, which totals price times quantity over the checked rows and
 * posts the result to ShopCarPresenter's static handler for the view. ShopCarListener calls keep
 * the screen's select-all box and submit button in step, and quantity edits are written back
 * through DbUtils. A ShopCarPresenter must exist first, since every recalculation sends through
 * its handler.
 */
package com.mivaro.cus.mvp.ui.shopcar;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.NumEditText;
import com.mivaro.cus.mvp.data.model.ShopCarBackupData;
import com.mivaro.cus.utils.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopCarAdapter extends BaseAdapter {


    /**
     * Holds the very list setDataList passes in, so cleanDataList and removeDataList also change
     * the caller's list.
     */
    private List<ShopCarBackupData> mDataList = new ArrayList<>();
    /**
     * Checked rows keyed by commodity code; a row is drawn checked exactly when its code is a key,
     * so rows sharing a code share one entry.
     */
    private ArrayMap<String, ShopCarBackupData> mCheckedMap = new ArrayMap<>();
    private Context mContext = null;
    private LayoutInflater mInflater;
    private DbUtils dbUtils;
    private ShopCarListener mListener;

    /**
     * 这四个功能作为对外公开的接口
     */
    public interface ShopCarListener {
        /**
         * 如果勾选的数量和列表的数量一致需要将全选按钮勾上
         */
        void setAllCheck();

        /**
         * 当取消一个checkbox的时候将全选的checkbox取消勾选
         */
        void setAllUnCheck();

        /**
         * 当勾选一个checkbox的时候将结算按钮变为可点击状态
         */
        void setSubmitBtnEnable();

        /**
         *
         * 当一个checkbox都没有勾选的时候要将结算按钮设置成不可点击状态
         */
        void setSubmitBtnDisable();
    }

    public ShopCarAdapter(Context _context, ShopCarListener listener) {
        mContext = _context;
        mInflater = LayoutInflater.from(mContext);
        // Each adapter opens its own DbUtils from the application's DAO config; it is used only to
        // save quantity edits.
        dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        mListener = listener;
    }

    /**
     * Swaps in the new list without clearing mCheckedMap, so codes checked before stay checked and
     * still count toward the total posted here.
     */
    public void setDataList(List<ShopCarBackupData> dataList) {
        this.mDataList = dataList;
        calculateTotalPirce();
    }


    /**
     * Empties both collections in place, so the total posted afterwards is 0.
     */
    public void cleanDataList() {
        if (mDataList != null) {
            mDataList.clear();
        }
        if (mCheckedMap != null) {
            mCheckedMap.clear();
        }
        //数据发生变化之后需要重新计算一下总价格
        calculateTotalPirce();
    }

    public void removeDataList(int position) {
        // The code is read before removal because mCheckedMap is keyed by code, not position, and
        // the position no longer points at this row afterwards.
        String cmmdtyCode = mDataList.get(position).getCmmdtyCode();
        if (mDataList != null) {
            mDataList.remove(position);
        }
        if (mCheckedMap != null) {
            mCheckedMap.remove(cmmdtyCode);

            // Three rows with two checked, minus the unchecked one, leave 2 == 2 and set
            // select-all; the size test keeps an empty list from counting as all checked.
            if (mCheckedMap.size() == mDataList.size() && mDataList.size() > 0) {
                if (mListener != null) {
                    mListener.setAllCheck();
                }
            }
            if (mCheckedMap.size() == 0 && mListener != null) {
                mListener.setSubmitBtnDisable();
            }

        }
        //数据发生变化之后需要重新计算一下总价格

        calculateTotalPirce();
    }

    public List<ShopCarBackupData> getDataList() {
        return mDataList;
    }

    public ArrayMap<String, ShopCarBackupData> getCheckedMap() {
        return mCheckedMap;
    }

    /**
     * 勾选全选的checkbox后的动作
     */
    public void checkAll() {
        // Rebuilds the map from the whole list; rows with the same code collapse into one entry,
        // so that code is counted once in the total.
        if (mCheckedMap != null) {
            mCheckedMap.clear();
            for (ShopCarBackupData data : mDataList) {
                mCheckedMap.put(data.getCmmdtyCode(), data);
            }
            calculateTotalPirce();
        }
    }

    /**
     * 取消全选的checkbox后数据的变化
     */
    public void unCheckAll() {
        // Only the map is cleared, giving a total of 0; the checkboxes follow when getView redraws
        // the rows.
        if (mCheckedMap != null) {
            mCheckedMap.clear();
            calculateTotalPirce();
        }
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
        // The position doubles as the id, so ids shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ShopCarBackupData data;
        if (convertView == null) {
            // The holder is kept in the tag so a recycled row skips the id lookups.
            convertView = mInflater.inflate(R.layout.item_shop_car, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        data = mDataList.get(position);
        // A recycled row still carries the listeners of the row it last showed, so both are
        // replaced before any state is set, and the new ones capture this position's data.
        if (data != null) {
            // 设置checkbox的监听
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                /**
                 * checkbox的每次变化都要操作mCheckedMap
                 * 如果是被选中的时候检查是不是所有的item都被选中了,如果是要将全选的checkbox置为true
                 * 如果不是则要将全选的checkbox置为false，之后无判断的重新计算下总价格
                 */
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The containsKey guard makes a repeated true a no-op; a new check always
                        // enables the submit button and sets select-all once every row is in the
                        // map.
                        if (!mCheckedMap.containsKey(data.getCmmdtyCode())) {
                            mCheckedMap.put(data.getCmmdtyCode(), data);
                            calculateTotalPirce();
                            if (mListener != null){
                                if (mCheckedMap.size() == mDataList.size()) {
                                    mListener.setAllCheck();
                                }
                                mListener.setSubmitBtnEnable();
                            }
                        }
                    } else {
                        mCheckedMap.remove(data.getCmmdtyCode());
                        if (mListener != null){
                            // Any uncheck clears select-all; the submit button is disabled only
                            // when the last checked row goes.
                            mListener.setAllUnCheck();
                            if (mCheckedMap.size() == 0){
                                mListener.setSubmitBtnDisable();
                            }
                        }

                        calculateTotalPirce();
                    }
                }
            });
            // setChecked calls the listener only when the state changes: a change to true finds
            // the code already mapped and does nothing, while a change to false removes an absent
            // code but still notifies the listener and recomputes the total.
            if (mCheckedMap.containsKey(data.getCmmdtyCode())) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }

            holder.cmmdtyNameTextView.setText(data.getCmmdtyName());
            holder.cmmdtyCodeTextView.setText(data.getCmmdtyCode());
            holder.cmmdtyPriceTextView.setText("￥" + data.getCmmdtyPrice());

            final ViewHolder viewHolder = holder;
            holder.cmmdtyNumNED.setOnNumChangedListener(new NumEditText.NumChangedListener() {

                @Override
                public void onMinusClick() {
                    // Each of the three callbacks copies the widget's number string into the row,
                    // saves the row and recomputes the total; a failed save is only printed, so
                    // the total still uses the in-memory quantity.
                    data.setCmmdtyNum(viewHolder.cmmdtyNumNED.getNumString());
                    try {
                        dbUtils.update(data);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    calculateTotalPirce();
                }

                @Override
                public void onEditChange() {
                    data.setCmmdtyNum(viewHolder.cmmdtyNumNED.getNumString());
                    try {
                        dbUtils.update(data);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    calculateTotalPirce();
                }

                @Override
                public void onAddClick() {
                    data.setCmmdtyNum(viewHolder.cmmdtyNumNED.getNumString());
                    try {
                        dbUtils.update(data);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    calculateTotalPirce();
                }
            });
            holder.cmmdtyNumNED.setNum(data.getCmmdtyNum());
        }

        return convertView;
    }

    /**
     * 每次数据发生变化需要重新计算总价格
     */
    private void calculateTotalPirce() {
        // Starts from the string 0 and, for each checked entry, passes price and quantity to
        // MathUtils.count with "*" and adds the result to the running total with "+"; with nothing
        // checked the posted total stays 0.
        String totalPrice = "0";
        if (mCheckedMap != null) {
            for (int i = 0; i < mCheckedMap.size(); i++) {
                ShopCarBackupData data = mCheckedMap.valueAt(i);
                totalPrice = MathUtils.count(totalPrice, MathUtils.count(data.getCmmdtyPrice(), data.getCmmdtyNum(), "*"), "+");
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString(ShopCarPresenter.BUNDLE_KEY_TOTAL_PRICE, totalPrice);
        Message message = new Message();
        message.what = ShopCarPresenter.HANDLER_CODE_NUM_CHANGE;
        message.setData(bundle);
        // The total reaches the view as a message on the presenter's static handler, keyed by the
        // presenter's constants, rather than by a direct call.
        ShopCarPresenter.mHandler.sendMessage(message);
    }

    /**
     * ButterKnife.bind fills these fields through ShopCarAdapter$ViewHolder_ViewBinding, which
     * assigns them directly, so they must not be private.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cmmdty_name)
        TextView cmmdtyNameTextView;
        @BindView(R.id.tv_cmmdty_code)
        TextView cmmdtyCodeTextView;
        @BindView(R.id.tv_cmmdty_price)
        TextView cmmdtyPriceTextView;
        @BindView(R.id.net_cmmdty_num)
        NumEditText cmmdtyNumNED;
        @BindView(R.id.cb)
        CheckBox checkBox;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
