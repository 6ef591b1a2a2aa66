/*
 * Binds a list of extended-warranty orders to ListView rows and turns each row's tap targets into
 * navigation or a delete request. getView reuses rows through a ViewHolder kept in the view tag
 * and fills the texts from the item at that position. It then uses the item's order-status letter
 * to choose which detail rows, which action button and which status color appear. The pay button
 * and the row body both start activities for a result, and their results come back to the hosting
 * Activity. Delete asks for confirmation, calls the repository, and on a success flag removes the
 * item from the shared list and redraws.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.base.Preconditions;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.YanbaoTaskListDetail;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail.PaymentOptionsActivity;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.T;

import java.util.List;

/**
 * Each bind reads straight from mDataList by position, so the list must hold the same items in the
 * same order that the ListView was last told about.
 */
public class ExtendWarrantyTaskListAdapter extends BaseAdapter {
	/**
	 * Held by reference, not copied, so appendDataList and a successful delete also change the
	 * caller's list.
	 */
	private List<YanbaoTaskListDetail> mDataList;
	/**
	 * Kept as an Activity rather than a plain Context because rows call startActivityForResult and
	 * build dialogs with it.
	 */
	private Activity mContext;
	/**
	 * Replaced by a new dialog on every delete tap; only the latest one is kept here.
	 */
	private DialogTips dialogTips;
	
	/**
	 * Leaves mDataList null, so setDataList has to supply a list before the adapter is attached,
	 * appended to or counted.
	 */
	public ExtendWarrantyTaskListAdapter(Activity context) {
		this.mContext = context;
	}
	public ExtendWarrantyTaskListAdapter(Activity context,
			List<YanbaoTaskListDetail> dataList) {
		this.mContext = context;
		this.mDataList = dataList;
		
	}
	/**
	 * Only swaps the reference; the caller has to call notifyDataSetChanged for the rows to
	 * redraw.
	 */
	public void setDataList(List<YanbaoTaskListDetail> list) {
		this.mDataList = list;
	}

	/**
	 * Adds into the list already held, which needs a non-null list; it does not redraw, so the
	 * caller triggers notifyDataSetChanged.
	 */
	public void appendDataList(List<YanbaoTaskListDetail> list) {
		mDataList.addAll(list);
	}

	public int getCount() {
		return mDataList.size();
	}

	public Object getItem(int i) {
		return mDataList.get(i);
	}

	/**
	 * Uses the position itself as the id, so ids shift when items above are removed or inserted.
	 */
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Row views are recycled, so every visibility, text and listener below is set again on each
	 * bind rather than only when the row is first inflated.
	 */
	public View getView(final int position, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// A null view means no recycled row is available: the layout is inflated once and every
		// child lookup is cached in a ViewHolder stored as the view's tag, so later binds skip
		// findViewById.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_extendwarranty_task_list,null);
			holder.ll_item_content = (LinearLayout) view.findViewById(R.id.ll_item_content);
			holder.ll_tqsqzt = (LinearLayout) view.findViewById(R.id.ll_tqsqzt);
			holder.ll_extended_warranty_years = (LinearLayout) view.findViewById(R.id.ll_extended_warranty_years);
			holder.ll_extended_warranty_price = (LinearLayout) view.findViewById(R.id.ll_extended_warranty_price);
			holder.ll_ticheng_price = (LinearLayout) view.findViewById(R.id.ll_ticheng_price);
			holder.ll_refund_price = (LinearLayout) view.findViewById(R.id.ll_refund_price);
			holder.ll_gryth = (LinearLayout) view.findViewById(R.id.ll_gryth);
			holder.tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
			holder.tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);
			holder.tv_user_phone_number = (TextView) view.findViewById(R.id.tv_user_phone_number);
			holder.tv_tqsqzt = (TextView) view.findViewById(R.id.tv_tqsqzt);
			holder.tv_company_name = (TextView) view.findViewById(R.id.tv_company_name);
			holder.tv_extended_warranty_name = (TextView) view.findViewById(R.id.tv_extended_warranty_name);
			holder.tv_extended_warranty_years = (TextView) view.findViewById(R.id.tv_extended_warranty_years);
			holder.tv_extended_warranty_price = (TextView) view.findViewById(R.id.tv_extended_warranty_price);
			holder.tv_ticheng_price = (TextView) view.findViewById(R.id.tv_ticheng_price);
			holder.tv_refund_price = (TextView) view.findViewById(R.id.tv_refund_price);
			holder.tv_gryth = (TextView) view.findViewById(R.id.tv_gryth);
			holder.line_no_button = view.findViewById(R.id.line_no_button);
			holder.ll_menu_status = (LinearLayout) view.findViewById(R.id.ll_menu_status);
			holder.tv_to_pay_extended_warranty = (TextView) view.findViewById(R.id.tv_to_pay_extended_warranty);
			holder.tv_refund_details = (TextView) view.findViewById(R.id.tv_refund_details);
			holder.tvDelete = (TextView) view.findViewById(R.id.tv_delete);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_order_number.setText(mDataList.get(position).getOrderNumber());
		holder.tv_user_phone_number.setText(mDataList.get(position).getUserPhoneNumber());
		holder.tv_tqsqzt.setText(mDataList.get(position).getTksqzt());
		holder.tv_company_name.setText(mDataList.get(position).getCompanyName());
		holder.tv_extended_warranty_name.setText(mDataList.get(position).getExtendedWarrantyName());
		holder.tv_extended_warranty_years.setText(mDataList.get(position).getExtendedWarrantyYears());
		// The price and refund rows both show orderAmount, and the ticheng and gryth rows both
		// show grAmount; the visibility block below decides which row of each pair is on screen.
		// For example, an orderAmount of 199.00 reads ¥199.00 in whichever of the two rows is
		// visible.
		holder.tv_extended_warranty_price.setText("¥"+mDataList.get(position).getOrderAmount());
		holder.tv_ticheng_price.setText("¥"+mDataList.get(position).getGrAmount());
		holder.tv_refund_price.setText("¥"+mDataList.get(position).getOrderAmount());
		holder.tv_gryth.setText("¥"+mDataList.get(position).getGrAmount());
		
		String orderStatus = mDataList.get(position).getOrderStatus();
		
		// Both branches set all six detail rows, so a recycled row never keeps the layout of its
		// previous status. T or F shows the tqsqzt, refund and gryth rows; any other status,
		// including null, shows the years, price and ticheng rows.
		if ("T".equals(orderStatus) || "F".equals(orderStatus)) {
		    //T未提交  F订单超时
		    holder.ll_tqsqzt.setVisibility(View.VISIBLE);
		    holder.ll_extended_warranty_years.setVisibility(View.GONE);
		    holder.ll_extended_warranty_price.setVisibility(View.GONE);
		    holder.ll_ticheng_price.setVisibility(View.GONE);
		    holder.ll_refund_price.setVisibility(View.VISIBLE);
		    holder.ll_gryth.setVisibility(View.VISIBLE);
		} else {
		    holder.ll_tqsqzt.setVisibility(View.GONE);
		    holder.ll_extended_warranty_years.setVisibility(View.VISIBLE);
		    holder.ll_extended_warranty_price.setVisibility(View.VISIBLE);
			holder.ll_ticheng_price.setVisibility(View.VISIBLE);
			holder.ll_refund_price.setVisibility(View.GONE);
			holder.ll_gryth.setVisibility(View.GONE);
		}
		
		// Picks at most one action for the bottom menu: the pay button for P or N, refund details
		// for T or F, or delete for Q. Each matched branch hides the other buttons, so a reused
		// row does not show two actions.
		if ("P".equals(orderStatus) || "N".equals(orderStatus)) {
		    //P待支付  N支付失败
		    holder.line_no_button.setVisibility(View.VISIBLE);
			holder.ll_menu_status.setVisibility(View.VISIBLE);
			//去支付
			holder.tv_to_pay_extended_warranty.setVisibility(View.VISIBLE);
			holder.tv_to_pay_extended_warranty.setBackgroundResource(R.drawable.task_detail_corner_red_radius);
			holder.tv_refund_details.setVisibility(View.GONE);
			holder.tvDelete.setVisibility(View.GONE);
		} else if ("T".equals(orderStatus) || "F".equals(orderStatus)) {
		    //T未提交   F订单超时
			holder.line_no_button.setVisibility(View.VISIBLE);
			holder.ll_menu_status.setVisibility(View.VISIBLE);
			//退款详情
			holder.tv_to_pay_extended_warranty.setVisibility(View.GONE);
			holder.tv_refund_details.setVisibility(View.VISIBLE);
			holder.tv_refund_details.setBackgroundResource(R.drawable.task_detail_corner_black_radius);
			holder.tvDelete.setVisibility(View.GONE);
		} else if ("Q".equals(orderStatus)){
		    holder.ll_menu_status.setVisibility(View.VISIBLE);
		    holder.tvDelete.setVisibility(View.VISIBLE);
		    holder.tv_to_pay_extended_warranty.setVisibility(View.GONE);
		    holder.tv_refund_details.setVisibility(View.GONE);
		} else {
			// Any other status, including null, hides the whole menu row and its divider, so the
			// button visibilities inside it no longer matter.
			holder.line_no_button.setVisibility(View.GONE);
		    holder.ll_menu_status.setVisibility(View.GONE);
		}
		
		// The text comes from the server description, while the color follows the status letter.
		// P, C and N share one color, S and F share another, and T, W and Q share a third.
		holder.tv_order_status.setText(mDataList.get(position).getOrderStatusDescription());
		if ("P".equals(orderStatus)) {
			holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.order_work_time));
		} else if ("S".equals(orderStatus)) {
			holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.refund_bg));
		} else if ("C".equals(orderStatus)) {
			holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.order_work_time));
		} else if ("N".equals(orderStatus)) {
			holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.order_work_time));
		} else if ("T".equals(orderStatus)) {
			holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.bt_blue_normal));
		} else if ("F".equals(orderStatus)) {
			holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.refund_bg));
		} else if ("W".equals(orderStatus)) {
		    holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.bt_blue_normal));
		} else if ("Q".equals(orderStatus)) {
		    // For Q, the server description set just above is overwritten with a fixed label.
		    holder.tv_order_status.setText("服务取消");
		    holder.tv_order_status.setTextColor(mContext.getResources().getColor(R.color.bt_blue_normal));
		}
		//去支付
		holder.tv_to_pay_extended_warranty.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
			    // Listeners are re-created on every bind and capture the final position, so a tap
			    // acts on the item at the row's current position.
			    Intent intent = new Intent(mContext,PaymentOptionsActivity.class);
			    intent.putExtra("serviceId", mDataList.get(position).getOrderNumber());//工单号
			    intent.putExtra("serviceOrderType","12");
			    // The four split amounts are formatted through MathUtils.totalMoney before they
			    // are sent, while orderAmount is passed as the raw value from the item.
			    intent.putExtra("ysAmount", MathUtils.totalMoney(mDataList.get(position).getYsAmount()));
			    intent.putExtra("wbAmount", MathUtils.totalMoney(mDataList.get(position).getWbAmount()));
			    intent.putExtra("grAmount", MathUtils.totalMoney(mDataList.get(position).getGrAmount()));
			    intent.putExtra("ybAmount", MathUtils.totalMoney(mDataList.get(position).getYbAmount()));
			    intent.putExtra("orderAmount", mDataList.get(position).getOrderAmount());
			    // serviceProduct is the company name and the warranty name joined with no
			    // separator.
			    intent.putExtra("serviceProduct", mDataList.get(position).getCompanyName()+mDataList.get(position).getExtendedWarrantyName());
			    intent.putExtra("jkxz", mDataList.get(position).getJkxz());
			    intent.putExtra("wechatPaySwitch", mDataList.get(position).getWechatSwitch());
			    intent.putExtra("aliPaySwitch", mDataList.get(position).getAlipaySwitch());
				intent.putExtra("clientName", mDataList.get(position).getUserPhoneNumber());
				intent.putExtra("startTime", mDataList.get(position).getOrderCreationTime());
			    // The same request code is used when opening the order detail, so both results
			    // reach the activity's onActivityResult under the same code.
			    mContext.startActivityForResult(intent,ExtendWarrantyTaskListDetailsActivity.REQUEST_CODE_FROM_EXTENDWARRANTY_LIST);
			}
		});
		
		//退款详情
		holder.tv_refund_details.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
			    // Refund details uses a plain startActivity with only the order number, so no
			    // result comes back to this list.
			    Intent intent = new Intent(mContext, RefundDetailsActivity.class);
			    intent.putExtra("serviceId", mDataList.get(position).getOrderNumber());
			    mContext.startActivity(intent);
			}
		});
		
		//我的任务列表点击进入任务详情
		holder.ll_item_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only the order number and the shared request code are passed. The row body opens
				// the detail screen for every status, unlike the action buttons.
				ExtendOrderDetailActivity.open(mContext, ExtendWarrantyTaskListDetailsActivity.REQUEST_CODE_FROM_EXTENDWARRANTY_LIST, mDataList.get(position).getOrderNumber());
			}
		});
		//删除已取消工单
		holder.tvDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// Each tap builds a new confirmation dialog; the request is sent only from the
				// confirm button, and cancel does nothing.
				dialogTips = new DialogTips(mContext, "删除？", "确认删除吗？",
							DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {
								@Override
								public void onEnterClick(String inputText) {
									// Preconditions.checkNotNull throws NullPointerException
									// before any request is made if the repository instance is
									// null; the order number is read at confirm time.
									Preconditions.checkNotNull(AppRepository.getInstance()).deleteYanBaoItem(mDataList.get(position).getOrderNumber(), new IRequestCallback<JsonBase_V3>() {
										@Override
										public void onSuccess(JsonBase_V3 json) {
											// Only an isSuccess value of exactly S counts as
											// deleted; any other value, including null, leaves the
											// list unchanged and shows a short failure toast.
											if("S".equals(json.getIsSuccess())){
												// remove(Object) drops the first element equal to
												// the item at position. notifyDataSetChanged then
												// rebinds the visible rows, so every row below it
												// moves up by one.
												mDataList.remove(mDataList.get(position));
												notifyDataSetChanged();
											}else{
												T.showShort(mContext, "删除失败");
											}
										}

										@Override
										public void onError(String msg) {
											T.showShort(mContext, msg);
										}
									});
								}

								@Override
								public void onCancelClick() {
								}
							});
				// Tapping outside the dialog or pressing back dismisses it without sending a
				// request.
				dialogTips.setCanceledOnTouchOutside(true);
				dialogTips.setCancelable(true);
				if(!dialogTips.isShowing()){
					dialogTips.show();
				}
			}
		});
		return view;
	}
	
	/**
	 * Caches the child views of one inflated row; it is created once per inflated view and fetched
	 * again through the view tag when the row is recycled.
	 */
	class ViewHolder {
		private LinearLayout ll_item_content,ll_tqsqzt,ll_extended_warranty_years,ll_extended_warranty_price,ll_ticheng_price,ll_refund_price,ll_gryth,ll_menu_status;
		private TextView tv_order_number,tv_order_status,tv_user_phone_number,tv_tqsqzt,tv_company_name,tv_extended_warranty_name,tv_extended_warranty_years,
		tv_extended_warranty_price,tv_ticheng_price,tv_refund_price,tv_gryth,tv_to_pay_extended_warranty,tv_refund_details;
		private View line_no_button;
		private TextView tvDelete;
	}

}
