/*
 * Binds each task of the inherited list to a row of the done task list, reusing recycled rows
 * through a ViewHolder kept in the row's tag. getView fills the texts and badge icons from the
 * Task_V3 at the position, passing the client name and address through ClientUtils first. It
 * attaches three click handlers: the row opens a detail screen, the pay button forwards to the
 * listener given to setOnButtonClickListener, and the warranty button either opens
 * extended-warranty registration or asks the user to bind an id. Because rows are reused, each
 * badge branch sets both VISIBLE and GONE explicitly.
 */
package com.mivaro.cus.mvp.ui.tasklist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivaro.cus.R;
import com.mivaro.cus.constants.MapData;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.model.Task_V3;
import com.mivaro.cus.mvp.ui.OrderDetaiTmallActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.util.ClientUtils;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;
import com.mivaro.cus.utils.SpCoookieUtils;

import java.util.List;

/**
 * 任务--完成
 * 任务清单列表的适配器
 */
public class TaskListDoneAdapter extends TaskListAdapter {

    public TaskListDoneAdapter(Context context) {
        super(context);
    }

    /**
     * The list goes to TaskListAdapter and is read here through mDataList by position.
     */
    public TaskListDoneAdapter(Context context, List<Task_V3> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder stored as the tag; otherwise the tag is cast back, which relies on recycled rows
        // coming from this adapter.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_task_list_done, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final Task_V3 task = mDataList.get(position);
        holder.tvServiceId.setText(task.getServiceId());
        // Known source codes are shown through MapData.orderFromMap, an unmapped code falls back
        // to the raw code, and an empty one clears the text so a recycled row doesn't keep the
        // previous source.
        if (!TextUtils.isEmpty(task.getOrderSource())) {
            String orderSource = MapData.orderFromMap.get(task.getOrderSource());
            if (!TextUtils.isEmpty(orderSource)) {
                holder.tvOrderSource.setText(orderSource);
            } else {
                holder.tvOrderSource.setText(task.getOrderSource());
            }
        } else {
            holder.tvOrderSource.setText("");
        }
        String status = task.getServiceOrderStatus();
        // Codes not listed below leave the label empty; for example, a status of E0002 shows
        // nothing.
        String stateString = "";
        switch(status){
            case "E0001":
                stateString = "初始";
                break;
            case "E0003":
                stateString = "派工下达";
                break;
            case "E0004":
                stateString = "网点接收";
                break;
            case "E0007":
                stateString = "服务未完成";
                break;
            case "E0006":
                stateString = "服务完成";
                break;
            case "E0009":
                stateString = "服务确认";
                break;
            case "E0008":
                stateString = "服务取消";
                break;
        }
        holder.tvServiceOrderState.setText(stateString);
        String clientName = task.getClientName();
        // Name and address are shown only in the form ClientUtils returns, not as the raw task
        // values.
        holder.tvClientName.setText(ClientUtils.getEncryptName(clientName));
        holder.tvServiceProduct.setText(task.getServiceProduct());
        holder.tvBookTime.setText(task.getBookTime());
        String clientAddress = task.getClientAddress();
        holder.tvClientAddress.setText(ClientUtils.getEncryptAddr(clientAddress));

        // At most one of the two priority badges shows; any other priority, null included, hides
        // both because equals is called on the literal.
        if ("0001".equals(task.getOrderPrior())) { //加急
            holder.ivUrgency.setVisibility(View.VISIBLE);
            holder.ivImportant.setVisibility(View.GONE);
        } else if ("0003".equals(task.getOrderPrior())) { //重要
            holder.ivUrgency.setVisibility(View.GONE);
            holder.ivImportant.setVisibility(View.VISIBLE);
        } else {
            holder.ivUrgency.setVisibility(View.GONE);
            holder.ivImportant.setVisibility(View.GONE);
        }

        // The same pattern as priority: ZS24 and ZS25 each show one badge, and any other type
        // hides both.
        if ("ZS24".equals(task.getServiceOrderType())) { //判断是否旧货
            holder.ivBuyall.setVisibility(View.GONE);
            holder.ivOld.setVisibility(View.VISIBLE);
        } else if ("ZS25".equals(task.getServiceOrderType())) { //判断是否全包类型
            holder.ivBuyall.setVisibility(View.VISIBLE);
            holder.ivOld.setVisibility(View.GONE);
        } else {
            holder.ivBuyall.setVisibility(View.GONE);
            holder.ivOld.setVisibility(View.GONE);
        }

        if ("X".equals(task.getZzcustomerh())) { //是否享受服务标签
            holder.ivService.setVisibility(View.VISIBLE);
        } else {
            holder.ivService.setVisibility(View.GONE);
        }

        //是否显示会员等级标签，空则不显示
        if (!TextUtils.isEmpty(task.getHydj())) {
            // The badge is made visible first and hidden again in the default branch, so only V1
            // to V4 show an icon; for example, V5 leaves it GONE.
            holder.ivLevel.setVisibility(View.VISIBLE);
            switch (task.getHydj()) {
                case "V1":
                    holder.ivLevel.setImageResource(R.drawable.work_ic_v1);
                    break;
                case "V2":
                    holder.ivLevel.setImageResource(R.drawable.work_ic_v2);
                    break;
                case "V3":
                    holder.ivLevel.setImageResource(R.drawable.work_ic_v3);
                    break;
                case "V4":
                    holder.ivLevel.setImageResource(R.drawable.work_ic_v4);
                    break;
                default:
                    holder.ivLevel.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.ivLevel.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a recycled row opens the task now at this
        // position rather than the one it showed before.
        holder.itemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ZS30 orders open OrderDetaiTmallActivity and every other type opens
                // TaskDetailActivity_V3; both get the same employeeId, imei and serviceId extras.
                if ("ZS30".equals(task.getServiceOrderType())) {
                    intent.setClass(mContext, OrderDetaiTmallActivity.class);
                } else {
                    intent.setClass(mContext, TaskDetailActivity_V3.class);
                }
                intent.putExtra("employeeId", SpCoookieUtils.getEmployeeId(mContext));
                intent.putExtra("imei", SpCoookieUtils.getImei(mContext));
                intent.putExtra("serviceId", task.getServiceId());
                mContext.startActivity(intent);
            }
        });

        // The task is kept as the button's tag so the outside listener, which receives only the
        // view, can read the task from it.
        holder.tvGoPay.setTag(task);
        // Pay shows only when all three hold: pay switch 1, status E0009 and EppStatus N.
        // mClickListener is checked at click time, so a listener set after binding still takes
        // effect.
        if ("1".equals(task.getPaySwitch()) && "E0009".equals(task.getServiceOrderStatus()) && "N".equals(task.getEppStatus())) {
            holder.tvGoPay.setVisibility(View.VISIBLE);
            holder.tvGoPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mClickListener != null) {
                        mClickListener.onClick(view);
                    }
                }
            });
        } else {
            holder.tvGoPay.setVisibility(View.GONE);
        }

        // 旧货和全包订单不显示缴费
        if ("ZS24".equals(task.getServiceOrderType()) ||
                "ZS25".equals(task.getServiceOrderType())) {
            // This runs after the pay check and overrides it: for example, a ZS25 task that meets
            // every pay condition still hides the button.
            holder.tvGoPay.setVisibility(View.GONE);
        }

        // Warranty sale shows only when both the area switch code and the employee code are 1.
        if ("1".equals(task.getAreaSwitchCode()) && "1".equals(task.getEmployeeCode())) {
            holder.tvWarrantySale.setVisibility(View.VISIBLE);
        } else {
            holder.tvWarrantySale.setVisibility(View.GONE);
        }

        // The listener is set even when the button is hidden; a GONE view receives no clicks, so
        // the hidden case needs no branch.
        holder.tvWarrantySale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch is read from the cus preferences at each click, defaulting to false,
                // so it reflects the latest stored value rather than the value at bind time.
                final SharedPreferences sharedPreferences =
                        mContext.getSharedPreferences("cus", Context.MODE_PRIVATE);
                String EppSwitchCode = sharedPreferences.getString("EppSwitchCode", "false");

                if ("true".equals(EppSwitchCode)) {
                    // Registration is opened with request code 100 through mContext cast to
                    // Activity, so this path needs the adapter to be built with an Activity
                    // context.
                    ExtendWarrantyRegisterActivity.open((Activity) mContext,
                            100, task.getAreaSign(),
                            task.getServiceId(), task.getEppId());

                } else {
                    // Without the switch, a dialog is shown whose confirm button opens
                    // BindEppIdActivity with the stored employee id and phone, each an empty
                    // string if absent.
                    BindEppIdDialog bindEppIdDialog = new BindEppIdDialog(mContext);
                    bindEppIdDialog.setComfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String employeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");
                            String phone = sharedPreferences.getString(Constants.EMPLOYEE_PHONE_NUMBER, "");
                            Intent intent = new Intent(mContext, BindEppIdActivity.class);
                            intent.putExtra("employeeId", employeeId);
                            intent.putExtra("phone", phone);
                            mContext.startActivity(intent);
                        }
                    });
                    bindEppIdDialog.show();
                }
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views so a recycled row skips the lookups; the constructor has ButterKnife
     * fill every annotated field from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_source)
        TextView tvOrderSource;
        @BindView(R.id.tv_service_order_state)
        TextView tvServiceOrderState;
        @BindView(R.id.iv_level)
        ImageView ivLevel;
        @BindView(R.id.iv_important)
        ImageView ivImportant;
        @BindView(R.id.iv_urgency)
        ImageView ivUrgency;
        @BindView(R.id.iv_buyall)
        ImageView ivBuyall;
        @BindView(R.id.iv_old)
        ImageView ivOld;
        @BindView(R.id.iv_service)
        ImageView ivService;
        @BindView(R.id.tv_client_name_label)
        TextView tvClientNameLabel;
        @BindView(R.id.tv_service_product_label)
        TextView tvServiceProductLabel;
        @BindView(R.id.tv_book_time_label)
        TextView tvBookTimeLabel;
        @BindView(R.id.tv_client_address_label)
        TextView tvClientAddressLabel;
        @BindView(R.id.tv_client_name)
        TextView tvClientName;
        @BindView(R.id.tv_service_product)
        TextView tvServiceProduct;
        @BindView(R.id.tv_book_time)
        TextView tvBookTime;
        @BindView(R.id.tv_client_address)
        TextView tvClientAddress;
        @BindView(R.id.ll_task_list_item)
        LinearLayout itemContent;
        @BindView(R.id.tv_service_id)
        TextView tvServiceId;
        @BindView(R.id.tv_go_pay)
        TextView tvGoPay;
        @BindView(R.id.tv_warranty_sale)
        TextView tvWarrantySale;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener shared by every row's pay button; while it is null, pay clicks do nothing.
     */
    private View.OnClickListener mClickListener;

    /**
     * Replaces any previous listener; rows read the field at click time, so rows already bound
     * also use the new one.
     */
    public void setOnButtonClickListener(View.OnClickListener onClickListener){
        mClickListener = onClickListener;
    }

}
