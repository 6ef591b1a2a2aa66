/*
 * Backs a list of TaskDetailAttribute rows with a single row layout. Inflated rows are recycled
 * through a ViewHolder stored in each row's tag. getView fills text from the item and shows or
 * hides the return, logistics and job status indicators according to status codes. ViewHolder
 * remembers the job status view's original colours so that recycled rows can get them back.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.TaskDetailAttribute;

import java.util.List;

public class TaskMDetaiTmallAdapter extends BaseAdapter {

    private Context mContext;
    private List<TaskDetailAttribute> mList;
    private LayoutInflater mInflater;

    /**
     * The context is used only to obtain the LayoutInflater system service.
     */
    public TaskMDetaiTmallAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the reference without notifying, so callers must call notifyDataSetChanged for the
     * list view to refresh.
     */
    public void setList(List<TaskDetailAttribute> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setList; getItem and
        // getView still assume a list is present.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.tv_order_type)
        TextView tmallOrder;
        //作业状态
        @BindView(R.id.tv_job_type)
        TextView tv_job_type;
        //商品名称
        @BindView(R.id.tv_item_name)
        TextView tv_item_name;
        //数量
        @BindView(R.id.tv_num)
        TextView tv_num;
        //作业项目
        @BindView(R.id.tv_job_events)
        TextView tv_job_events;
        //服务商品名称
        @BindView(R.id.tv_service_goods)
        TextView tv_service_goods;
        //物流动态
        @BindView(R.id.tv_transport)
        TextView tv_transport;
        //签收
        @BindView(R.id.tv_sign_in)
        TextView tv_sign_in;
        //销售退货
        @BindView(R.id.tv_sale_return)
        TextView tv_sale_return;

        //作业状态默认颜色
        ColorStateList jobTypeColors;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Read right after binding, before any row changes a colour, so it holds the layout's
            // own colour list for ZY01 rows to restore.
            jobTypeColors = tv_job_type.getTextColors();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so a new holder is built only for fresh rows and reused
            // rows keep theirs through the tag.
            convertView = mInflater.inflate(R.layout.item_tmall_order, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskDetailAttribute TaskDetailAttribute = mList.get(position);
        holder.tmallOrder.setText(TaskDetailAttribute.getTmallItemOrderId());
        //title
        holder.tv_item_name.setText(TaskDetailAttribute.getCmmdtyName());
        holder.tv_num.setText("数量:" + TaskDetailAttribute.getServiceItemAmount());
        holder.tv_job_events.setText("作业项目:" + TaskDetailAttribute.getProCode());
        holder.tv_service_goods.setText("服务商品名称:" + TaskDetailAttribute.getSrvCmmdtyName());
        //销售退货状态
        String retGoodsStatus = TaskDetailAttribute.getRetGoodsStatus();
        // Only "0" and "1" change visibility; any other value leaves whatever a recycled row last
        // had.
        if (retGoodsStatus.equals("0")) {
            holder.tv_sale_return.setVisibility(View.GONE);
        } else if (retGoodsStatus.equals("1")) {
            holder.tv_sale_return.setVisibility(View.VISIBLE);
        }

        //作业状态
        if (TaskDetailAttribute.getItemStatus().equals("ZY01")) {
            // ZY01 uses the layout's default colour, unlike ZY03 and ZY02.
            holder.tv_job_type.setText("作业中");
            holder.tv_job_type.setTextColor(holder.jobTypeColors);
        }
        // The three status checks are independent exact matches; a code other than ZY01, ZY02 or
        // ZY03 keeps the text and colour left by the recycled row.
        if (TaskDetailAttribute.getItemStatus().equals("ZY03")) {
            holder.tv_job_type.setText("已完成");
            holder.tv_job_type.setTextColor(0xffdd000b);
        }
        if (TaskDetailAttribute.getItemStatus().equals("ZY02")) {
            holder.tv_job_type.setText("已取消");
            holder.tv_job_type.setTextColor(0xff6b6b6b);
        }
        //物流状态是在途中显示物流动态
        holder.tv_transport.setVisibility(View.GONE);
        // Both logistics views are reset to GONE first because rows are recycled. After that at
        // most one is shown: WL01 shows tv_transport, WL02 shows tv_sign_in, and any other code
        // shows neither.
        holder.tv_sign_in.setVisibility(View.GONE);
        if (TaskDetailAttribute.getLogisticsStatus().equals("WL01")) {
            holder.tv_transport.setVisibility(View.VISIBLE);
        }
        //物流状态是以签收显示签收
        if (TaskDetailAttribute.getLogisticsStatus().equals("WL02")) {
            holder.tv_sign_in.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type matches the single layout inflated in getView, so any convertView can be
        // reused at any position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

}
