/*
 * Shows a list of ManageWDetailItem rows with supplier, allowed count, occupied count and material
 * age, in one of two modes chosen by the type string given at construction. With "Jump", tapping a
 * row checks the item's layer code against productLayer according to zjsmode, then posts the
 * item's fields to WDetailItemActivity's static handler. With any other type, rows carry
 * checkboxes. mCheckedList, selectedItemMap and mCheckNum are kept in step by the checkbox
 * listener, checkAll and setDataList. An optional CheckAllListener hears when the selection gains
 * items or becomes empty, and when the all-checked state changes.
 */
package com.mivaro.cus.mvp.ui.wmanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.ManageWDetailItem;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WDetailItemAdapter extends BaseAdapter{

    /**
     * Keyed by row position, so an item appears at most once. checkAll(true) adds only rows with a
     * non-zero allowed count, and unchecking, checkAll after a check-all, or setDataList removes
     * entries.
     */
    private Map<Integer,ManageWDetailItem> selectedItemMap = new HashMap<>(); //保存被选中的数据

    /**
     * checkAll reads the previous value before overwriting it. The checkbox listener sets it when
     * the last row is checked and clears it on any uncheck.
     */
    private Boolean mIsCheckAll = false;
    /**
     * Holds one flag per row position; getView restores a recycled checkbox from it.
     */
    private ArrayList<Boolean> mCheckedList;
    /**
     * Number of true flags in mCheckedList, compared with the data size to detect that every row
     * is checked.
     */
    private int mCheckNum;
    private List<ManageWDetailItem> mDataList;
    private LayoutInflater mInflater;
    private Context mContext;
    private String WManageActivityType; //虚拟库存管理跳转入口Type
    private String productLayer;
    /**
     * productLayer and zjsmode stay null with the two-argument constructor. TextUtils.isEmpty
     * treats null as empty, so the Jump-mode layer check is then skipped.
     */
    private String zjsmode;


    /**
     * WManageActivityType must not be null, because getView calls equals on it for every row.
     */
    public WDetailItemAdapter(Context context, String WManageActivityType) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.WManageActivityType = WManageActivityType;
        mDataList = new ArrayList<>();
        mCheckedList = new ArrayList<>();
    }
    
    public WDetailItemAdapter(Context context, String WManageActivityType, String productLayer, String zjsmode) {
    	this(context, WManageActivityType);
    	this.productLayer = productLayer;
    	this.zjsmode = zjsmode;
    }

    /**
     * Replaces the flags with one unchecked flag per row, clears the selection and resets the
     * count. getView reads mCheckedList by
     * position, so it must hold at least as many flags as there are rows.
     */
    public void setDataList(List<ManageWDetailItem> dataList) {
        // The caller's list is kept by reference, not copied, so getCount and getView see later
        // changes the caller makes to it.
        mDataList = dataList;
        mCheckedList.clear();
        selectedItemMap.clear();
        mIsCheckAll = false;
        for(int i=0;i<mDataList.size();i++){
            mCheckedList.add(false);
        }
        mCheckNum = 0;
    }

    //列表项全选方法
    public void checkAll(Boolean isCheckAll) {
        // Checking all sets every flag and counts every row, but adds to the selection only rows
        // whose allowed count parses to non-zero. For example, counts "2", "0", "1.5" give
        // mCheckNum 3 and a selection of positions 0 and 2. With false, state is cleared only if
        // the previous call checked all, so other choices survive after a single row was
        // unchecked.
        if (isCheckAll) {
            for (int i = 0; i < mCheckedList.size(); i++) {
                mCheckedList.set(i, true);
                ManageWDetailItem item = mDataList.get(i);
                if (item != null && Double.parseDouble(item.getAllowCount()) != 0) {
                    selectedItemMap.put(i, item);
                }
            }
            mCheckNum = mCheckedList.size();
            // If every allowed count is zero the selection stays empty and the listener is not
            // told.
            if (mListener != null && !selectedItemMap.isEmpty()) {
                mListener.hasItemSelected(true);
            }
            // Visible rows rebind and take their checkbox state from the updated flags.
            this.notifyDataSetChanged();
        } else //isCheckAll为false时，判断是全选后的反选操作还是单独的数据选择操作
        {
            //判断是否由之前的状态切换而来
            if (mIsCheckAll) {
                for (int i = 0; i < mCheckedList.size(); i++) {
                    mCheckedList.set(i, false);
                }
                selectedItemMap.clear();
                mCheckNum = 0;
            }
            this.notifyDataSetChanged();
        }
        // Assigned last so the false branch above can test the state left by the previous call.
        mIsCheckAll = isCheckAll;
    }

    /**
     * hasItemSelected(true) is sent each time an item newly enters the selection, and false when
     * an uncheck empties it. changeCheckAllState reports true when every row is checked and false
     * on every uncheck.
     */
    public interface CheckAllListener {
        void hasItemSelected(boolean hasSelected);
        void changeCheckAllState(boolean isAllCheckState);
    }

    CheckAllListener mListener = null;

    public void setListener(CheckAllListener listener) {
        mListener = listener;
    }

    public Collection<ManageWDetailItem> getSelectedItems() {

        // Returns the map's live values view, so it follows later checks and unchecks. Its order
        // follows the hash map, not the row order.
        return selectedItemMap.values();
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

    /**
     * The holder is made once per inflated view and reused through the tag. Listeners are replaced
     * on every call so they capture the current position and item.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if(view == null){
            view = mInflater.inflate(R.layout.item_wdetail_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final ManageWDetailItem data = mDataList.get(position);
        // A null entry binds nothing, so the row keeps whatever the reused view last showed.
        if(data != null){
            viewHolder.supplierTextView.setText(data.getSupplier());
            //格式笨拙了
            double dd = Double.parseDouble(data.getAllowCount());
            // A whole value such as 3.0 passes (int)3 == 3.0 and is formatted with an empty
            // pattern, while 2.5 fails (2 != 2.5) and uses "0.000". Counts must be numeric
            // strings, or parseDouble throws. The result is written back into the item, so the
            // click handler, checkAll and the Bundle later read the formatted string.
            if((int)dd ==dd){
                data.setAllowCount(MathUtils.count(data.getAllowCount(),"","+")); //格式化字符串
            }else {
                data.setAllowCount(MathUtils.count(data.getAllowCount(),"0.000","+")); //格式化字符串
            }
            double dOccuptCount =  Double.parseDouble(data.getOccupyCount());
            // The occupied count follows the same whole-or-fractional rule and is also stored back
            // into the item.
            if((int) dOccuptCount == dOccuptCount ){
                data.setOccupyCount(MathUtils.count(data.getOccupyCount(),"","+")); //格式化字符串
            }else {
                data.setOccupyCount(MathUtils.count(data.getOccupyCount(),"0.000","+")); //格式化字符串
            }
            viewHolder.allowCountTextView.setText(data.getAllowCount());
            viewHolder.occupyCountTextView.setText(data.getOccupyCount());

            //物料存放时间
            viewHolder.materialAgeTextView.setText(data.getMaterialAge()+"天");

            // Jump mode turns the row into a single pick with no checkbox; any other type gives
            // checkbox multi-select.
            if (WManageActivityType.equals("Jump")) {

                viewHolder.materialAgeView.setVisibility(View.GONE);

                viewHolder.checkBox.setVisibility(View.GONE);

                viewHolder.wdetailItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An allowed count of zero blocks the pick and shows the message string
                        // instead.
                        if(Double.parseDouble(data.getAllowCount()) == 0){

                            T.showShort(mContext,mContext.getString(R.string.alert_access_max_num_zero));

                        }else {
                        	
                        	// Without a zjsmode the layer check is skipped. Mode "D" compares only
                        	// the first five characters of both codes, so "ABCDE1" matches
                        	// "ABCDE9", and it rejects either code if it is shorter than five. Any
                        	// other mode requires the two codes to be equal in full.
                        	if (!TextUtils.isEmpty(zjsmode)) {
                        		if ("D".equals(zjsmode)) {
                        			if (TextUtils.isEmpty(productLayer) 
                        					|| TextUtils.isEmpty(data.getMaterlayercode())
                        					|| (productLayer.length() < 5)  
                        					|| (data.getMaterlayercode().length() < 5) 
                        					|| !productLayer.substring(0, 5).equals(data.getMaterlayercode().substring(0, 5))) {
                        				T.showShort(mContext, "配件的品类与服务订单的品类不一致，不可添加！");
                        				return;
                        			}
                        		} else {
                        			if (TextUtils.isEmpty(productLayer) || !productLayer.equals(data.getMaterlayercode())) {
                        				T.showShort(mContext, "配件的产品层次与服务订单的产品层次不一致，不可添加！");
                        				return;
                        			}
                        		}
                        	}
                        	
                            // The fields travel in a Message whose what is
                            // HANDLER_CODE_W_DETAIL_TASK. A receiver must read them under these
                            // Bundle keys.
                            Message msg = new Message();
                            msg.what = WDetailItemActivity.HANDLER_CODE_W_DETAIL_TASK;
                            Bundle bundle = new Bundle();
                            bundle.putString("material_code", data.getMaterialCode());
                            bundle.putString("material_name", data.getMaterDesc());
                            bundle.putString("material_allow_count", data.getAllowCount());
                            bundle.putString("material_batch", data.getSupplier());
                            bundle.putString("material_layer_code", data.getMaterlayercode());
                            bundle.putString("material_category_code", data.getMaterCategoryCode());
                            bundle.putString("material_plant", data.getPlant());

                            msg.setData(bundle);
                            WDetailItemActivity.mHandler.sendMessage(msg);
                        }
                    }
                });

            }else{
                // An adapter's type never changes, so a checkbox hidden in Jump mode never needs
                // to be shown again here.
                viewHolder.materialAgeView.setVisibility(View.VISIBLE);

                viewHolder.wdetailItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row only flips the checkbox, so all bookkeeping happens in
                        // the listener below.
                        boolean checked = viewHolder.checkBox.isChecked();
                        viewHolder.checkBox.setChecked(!checked);
                    }
                });

                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The count rises only when this position's flag was false. setChecked
                        // during rebinding can fire for a row whose flag is already true.
                        if(isChecked){
                            if (!mCheckedList.get(position)) {
                                mCheckNum ++;
                            }
                            mCheckedList.set(position, true);
                            // The listener is told only when the item newly enters the selection,
                            // not on a repeated check.
                            if (!selectedItemMap.containsKey(position)) {
                                selectedItemMap.put(position, data);

                                if (mListener != null) {
                                    mListener.hasItemSelected(true);
                                }
                            }
                            // Reaching the data size marks everything checked, e.g. the third
                            // check in a three-row list sets mIsCheckAll and tells the listener.
                            if (mCheckNum == mDataList.size()) {
                                mIsCheckAll = true;
                                if (mListener != null) {
                                    mListener.changeCheckAllState(mIsCheckAll);
                                }
                            }
                        }else {
                            if (mCheckedList.get(position)) {
                                mCheckNum--;
                            }
                            mCheckedList.set(position, false);
                            // Any uncheck ends the all-checked state and is reported to the
                            // listener, even when the state was already false.
                            mIsCheckAll = false;
                            selectedItemMap.remove(position);

                            if (selectedItemMap.size() == 0) {
                                if (mListener != null) {
                                    mListener.hasItemSelected(false);
                                }
                            }

                            if (mListener != null) {
                                mListener.changeCheckAllState(mIsCheckAll);
                            }
                        }
                    }
                });
                // Zero-count rows are disabled and forced unchecked. Because the new listener is
                // already attached, that uncheck clears this position's flag and selection entry.
                // Other rows restore the box from mCheckedList after the listener is replaced, so
                // a change fired here updates the current position rather than the one the
                // recycled view held before.
                if (Double.parseDouble(data.getAllowCount()) == 0) {
                    viewHolder.checkBox.setEnabled(false);
                    viewHolder.wdetailItem.setClickable(false);
                    if (viewHolder.checkBox.isChecked()) {
                        viewHolder.checkBox.setChecked(false);
                    }
                }else {
                    viewHolder.checkBox.setEnabled(true);
                    viewHolder.wdetailItem.setClickable(true);
                    viewHolder.checkBox.setChecked(mCheckedList.get(position));
                }
            }
        }
        return view;
    }

    /**
     * The fields are filled when the constructor binds this holder to the row view, and stay set
     * while the view is reused through its tag.
     */
    static class ViewHolder {
        @BindView(R.id.cb)CheckBox checkBox;
        @BindView(R.id.tv_supplier)TextView supplierTextView;
        @BindView(R.id.tv_allow_count)TextView allowCountTextView;
        @BindView(R.id.tv_occupy_count)TextView occupyCountTextView;
        @BindView(R.id.ll_material_age)LinearLayout materialAgeView;
        @BindView(R.id.tv_material_age)TextView materialAgeTextView;
        @BindView(R.id.wdetail_item)View wdetailItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
