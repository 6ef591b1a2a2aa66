/*
 * Lets the user move a service task to another day. On start it loads the reasons for doing so
 * through the presenter, then lets the user pick a reason, a date and, for reasons whose code
 * contains LY02, spare parts, before it validates the form and submits it. The task detail comes
 * from the launching intent and feeds every request. Dates come either from a server-supplied list
 * shown in a wheel dialog or from a local date picker limited to tomorrow through 45 days ahead.
 * Spare parts come back from the fittings screen as an activity result and are listed with
 * swipe-to-delete, and the priced total is recomputed after every change.
 */
package com.mivaro.cus.mvp.ui.taskotherday;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.extras.WheelView;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Material;
import com.mivaro.cus.mvp.data.model.MaterialItem;
import com.mivaro.cus.mvp.data.model.QueryCancelReasonData;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDateList_V3;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.taskotherday.fittings.ApplyFittingsActivity;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.DebugLog;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;
import com.mivaro.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 预约另约时间。
 */

public class TaskFinishOtherDayActivity_V3 extends BaseActivity implements
		TaskFinishOtherDayContract.View {

	/**
	 * Request code for the fittings screen; onActivityResult only accepts parts returned under
	 * this code.
	 */
	public static final int REQUEST_CODE_MATERIAL = 10;
	@BindView(R.id.tv_other_date)
	TextView mOtherDateText;
	@BindView(R.id.tv_other_reason)
	TextView mReasonText;
	@BindView(R.id.et_remark)
	EditText mRemark;
	@BindView(R.id.ll_apply_material)
	LinearLayout mApplyMaterialLayout;
	@BindView(R.id.tv_apply)
	TextView mApplyTv;
	@BindView(R.id.lv_materials)
	SwipeDeleteListView mMaterialsListView;
	@BindView(R.id.ll_price_total)
	LinearLayout mPriceLayout;
	@BindView(R.id.tv_price_total)
	TextView mTotalPriceView;
	@BindView(R.id.bt_submit)
	Button mSubmitBtn;

	private TaskFinishOtherDayContract.Presenter mPresenter;
	private List<Material> mMaterials;
	private OtherDayMaterialListAdapter mMaterialListAdapter;

	/**
	 * Set when the chosen date equals tomorrow; submit turns it into the service time type.
	 */
	private boolean isTomorrow = false;
	/**
	 * Becomes true once parts come back from the fittings screen, and from then on keeps the apply
	 * section hidden even when an LY02 reason is picked again.
	 */
	private boolean isApplied = false;

	private TaskDetail_V3 mTaskDetail;

	/**
	 * Server dates as display text; mDateWeekList holds the same dates with a weekday suffix at
	 * the same index, so a wheel index picks from this list.
	 */
	private ArrayList<String> mDateList = new ArrayList<String>();
	private ArrayList<String> mDateWeekList = new ArrayList<String>();
	/**
	 * 选择的日期下标
	 */
	private int mSelectedDateIndex = 0;

	private AlertDialog mDateListDialog = null;
	/**
	 * Reason choice dialog builder; stays null until reasons load, so tapping the reason field
	 * before that does nothing.
	 */
	private AlertDialog.Builder builder;
	/**
	 * Holds the loaded reasons, whose entries line up by index with the descriptions in list, so
	 * one dialog index addresses both.
	 */
	private JsonCancelReason data = new JsonCancelReason();
	private List<String> list = new ArrayList<String>();
	/**
	 * Code of the chosen reason; empty until a choice is made, so the LY02 checks fail by default.
	 */
	String mReasonId = "";

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_task_other_date_v3;
	}

	@Override
	protected void initViewsAndEvents() {
		// The presenter's constructor calls setPresenter on this view, which fills mPresenter
		// before the reason request at the end of this method.
		new TaskFinishOtherDayPresenter(this, AppRepository.getInstance());
		mMaterialsListView = (SwipeDeleteListView) findViewById(R.id.lv_materials);
		mMaterialsListView.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
			
			@Override
			public void del(final int position) {
				// Deleting asks for confirmation first; on confirm the item at the swiped position
				// is removed, the list refreshed and the total recomputed.
				AlertDialog.Builder builder = new AlertDialog.Builder(TaskFinishOtherDayActivity_V3.this);
				builder.setMessage(R.string.dialog_delete_alert);
				builder.setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								 mMaterials.remove(position);
								 mMaterialListAdapter.notifyDataSetChanged();
								 countMaterialPrice();
							}
						});
				builder.setNegativeButton(R.string.cancel, null);
				builder.show();
			}
		});
		// Task detail passed by the caller under the key detail; its service order type scopes the
		// reason request below.
		mTaskDetail = getIntent().getParcelableExtra("detail");
		mMaterials = new ArrayList<>();
		mMaterialListAdapter = new OtherDayMaterialListAdapter(this);
		mMaterialListAdapter.setDataList(mMaterials);
		mMaterialsListView.setAdapter(mMaterialListAdapter);
		mPresenter.getCancelReason("LYYY",mTaskDetail.getServiceOrderType());
	}

	public void initSpinner(JsonCancelReason data){
		// Appends each reason's description to list in server order; the dialog items are built
		// from it.
		for (QueryCancelReasonData cancelReasondata : data.getList()) {
			list.add(cancelReasondata.getDesc());
		}
		builder = new AlertDialog.Builder(this);
		builder.setItems(list.toArray(new CharSequence[list.size()]),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Reasons whose code contains LY02 show the spare part section; every
						// other reason hides it.
						if(data.getList().get(which).getCode().contains("LY02")) {
							showOpsButton(true);
						} else {
							showOpsButton(false);
						}
						mReasonId = data.getList().get(which).getCode();
						mReasonText.setText(list.get(which));
					}
				});

	}
	
    @Override
    public void showLoading(String message)
    {
        showLoadingDialog(message);
    }
    

    @Override
    public void hideLoading()
    {
        hideLoadingDialog();
    }
    
    @Override
    public void showError(String message)
    {
        Logger.e(message);
        T.showShort(this, message);
    }

    @Override
    public void onTaskFinished()
    {
    	T.showShort(this, "另约成功！");
    	setResult(RESULT_OK);
    	finish();
    }

	@Override
	public void onQueryDateResult(JsonQueryDateList_V3 result) {
		// 如果日期列表小于1，则提醒无法更改
		mDateList.clear();
		mDateWeekList.clear();
		// The date lists were just cleared, so a repeat query replaces the earlier dates instead
		// of adding to them.
		for (int i = 0; i < result.getDateList().size(); i++) {
			String d = DateTimeUtils.convertDateFormat(result.getDateList()
					.get(i).getReasonDate());
			mDateList.add(d);
			try {
				String weekday = "";
				// Values 1 to 7 map Sunday to Saturday; any other value leaves the weekday empty.
				// A date that fails to parse ends the method, so no dialog opens.
				switch (DateTimeUtils.getDay(DateTimeUtils.parseDate(d))) {
				case 1:
					weekday = "星期日";
					break;
				case 2:
					weekday = "星期一";
					break;
				case 3:
					weekday = "星期二";
					break;
				case 4:
					weekday = "星期三";
					break;
				case 5:
					weekday = "星期四";
					break;
				case 6:
					weekday = "星期五";
					break;
				case 7:
					weekday = "星期六";
					break;
				}
				mDateWeekList.add(d + " " + weekday);
			} catch (ParseException e) {
				e.printStackTrace();
				return;
			}
		}
		// An empty list means no bookable dates; only a toast is shown.
		if (mDateList.size() == 0) {
			T.show(this, "作业能力已满，无法更改服务时间!",
					Toast.LENGTH_SHORT);
			return;
		}

		// 明天的日期，用于和用户选择的日期做比较，获取次日:
		Calendar c = DateTimeUtils.calendar();
		// Tomorrow is formatted the same way as a selection, so the two strings can be compared
		// directly.
		c.add(Calendar.DATE, 1);
		final String tomorrowDate = DateTimeUtils.formatDate(c.getTime());

		LayoutInflater inflater = getLayoutInflater();
		View v = inflater.inflate(R.layout.custom_datelist, null);
		WheelView wv_datelist = (WheelView) v.findViewById(R.id.wv_datelist);
		wv_datelist.setItems(mDateWeekList);
		wv_datelist.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// The wheel's index is shifted down by one before being used as an index into
				// mDateList.
				mSelectedDateIndex = selectedIndex - 1;
			}
		});
		Button bt_date = (Button) v.findViewById(R.id.bt_date);
		bt_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the date by the stored index; confirming without scrolling uses index 0,
				// the first date, because the index is reset before the dialog opens.
				String selectedDate = mDateList.get(mSelectedDateIndex);
				mOtherDateText.setText(selectedDate);
				isTomorrow = tomorrowDate.equals(selectedDate);
				if (mDateListDialog != null) {
					mDateListDialog.dismiss();
				}
			}
		});
		AlertDialog.Builder dateListBuilder = new AlertDialog.Builder(this);
		dateListBuilder.setView(v);
		mSelectedDateIndex = 0;
		mDateListDialog = dateListBuilder.show();
	}

	@Override
	public void showLoadingMessage(String message) {
		showLoadingDialog(message);
	}

	@Override
	public void getCancelReasonSuccess(JsonCancelReason data) {
		this.data = data;
		initSpinner(data);
	}

	@Override
	public void getCancelReasonFail() {
		T.showShort(this, "获取另约原因失败！");
	}

	@Override
	public void setPresenter(TaskFinishOtherDayContract.Presenter presenter) {
		this.mPresenter = presenter;
	}

	/**
	 * True shows the price total and parts list, plus the apply section unless parts were already
	 * applied; false hides all three.
	 */
	private void showOpsButton(boolean isShow) {
		if (isShow) {
			if (!isApplied) {
				mApplyMaterialLayout.setVisibility(View.VISIBLE);
			}
			mPriceLayout.setVisibility(View.VISIBLE);
			mMaterialsListView.setVisibility(View.VISIBLE);
		} else {
			mApplyMaterialLayout.setVisibility(View.GONE);
			mPriceLayout.setVisibility(View.GONE);
			mMaterialsListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Dispatches taps by view id: submit, open the fittings screen, show the reason dialog, or
	 * choose a date.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_submit:
			submit();
			break;
		case R.id.tv_apply:
			// 申请备件
			Intent intent = new Intent();
			intent.setClass(TaskFinishOtherDayActivity_V3.this,
					ApplyFittingsActivity.class);
			// Asks the fittings screen for Z011 parts of this task's product; the result arrives
			// in onActivityResult.
			intent.putExtra("product_type", "Z011");
			intent.putExtra("product_desc", mTaskDetail.getProductDesc());
			intent.putExtra("product_code", mTaskDetail.getProductCode());
			startActivityForResult(intent, REQUEST_CODE_MATERIAL);
			break;
		case R.id.tv_other_reason:
			// 另约原因选择
				if (builder != null) {
					builder.show();
				}
			break;
		case R.id.tv_other_date:
			// 另约时间选择
			if(mTaskDetail == null) {
				T.showShort(this,"参数传递有问题，请返回!");
				break;
			}
			// Only ZS24 orders whose buy-all mark is not X take their dates from the server; all
			// others use the local picker.
			if ("ZS24".equals(mTaskDetail.getServiceOrderType()) && !"X".equals(mTaskDetail.getBuyAllMark())) {
				// 参数：运输代码、商品类别code、任务单类型
				mPresenter.queryDateList(mTaskDetail.getTransportCoder(),
						mTaskDetail.getCommodityCategoryCode(),
						mTaskDetail.getServiceOrderType());
			} else {
				final Calendar startCalendar = DateTimeUtils.calendar();
				final Calendar calendar = DateTimeUtils.calendar();
				startCalendar.add(Calendar.DATE, 1);
				// The minimum is tomorrow's midnight, the day the picker opens on: a later one (tomorrow at
				// this hour) makes the picker's calendar throw.
				startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE), 0, 0, 0);
				startCalendar.set(Calendar.MILLISECOND, 0);
				// The latest choice is 45 days from now at the current time; for example, opened
				// on the 10th of a 30-day month, the picker allows the 11th through the 25th of
				// the next month.
				calendar.add(Calendar.DATE, 45);
				DatePickerDialog dateDialog = new MyDatePickerDialog(
						TaskFinishOtherDayActivity_V3.this,
						AlertDialog.THEME_HOLO_LIGHT,
						new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker datePicker,
									int year, int month, int day) {
								// A fresh calendar at the current time takes the picked year,
								// month and day; only its formatted date is used, and isTomorrow
								// is true when it matches the picker's minimum day.
								Calendar c = Calendar.getInstance();
								c.set(Calendar.YEAR, year);
								c.set(Calendar.MONTH, month);
								c.set(Calendar.DATE, day);
								mOtherDateText.setText(DateTimeUtils
										.formatDate(c.getTime()));
								String currentDate = DateTimeUtils
										.formatDate(c.getTime());
								String nextDate = DateTimeUtils
										.formatDate(startCalendar.getTime());
								isTomorrow = currentDate.equals(nextDate);
							}
						}, startCalendar.get(Calendar.YEAR),
						startCalendar.get(Calendar.MONTH),
						startCalendar.get(Calendar.DAY_OF_MONTH));
				dateDialog.getDatePicker().setMinDate(
						startCalendar.getTimeInMillis());
				dateDialog.getDatePicker().setMaxDate(
						calendar.getTimeInMillis());
				dateDialog.show();
			}
			break;
		}
	}

	class MyDatePickerDialog extends DatePickerDialog {
		public MyDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
			super(context, theme, callBack, year, monthOfYear, dayOfMonth); 
			}
		@Override 
		protected void onStop() { 
			super.onStop(); 
		} 
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result from the fittings screen counts; returned materials are
		// appended to the existing ones, not replacing them, and the apply button stays hidden
		// from then on.
		if(requestCode == REQUEST_CODE_MATERIAL && resultCode == RESULT_OK) {
			isApplied = true;
			mApplyTv.setVisibility(View.GONE);
			List<Material> materials = (List<Material>) data.getSerializableExtra("MaterialList");
			Logger.d("materials size = " + materials.size());
			mMaterials.addAll(materials);
			mMaterialListAdapter.notifyDataSetChanged();
			countMaterialPrice();
		}
	}
	
	/**
	 * Sums price times number over all materials with MathUtils.count on strings, skipping any
	 * material whose price or number is null; with no materials the total shows 0.
	 */
	public void countMaterialPrice() {
		String totalPrice = "0";
		for (Material m : mMaterials) {
			DebugLog.d(m.getMaterPrice() + " ,  " + m.getMaterNumber());
			if (m.getMaterPrice() != null && m.getMaterNumber() != null) {
				totalPrice = 
						MathUtils.count(
								totalPrice, 
								MathUtils.count(m.getMaterPrice(), m.getMaterNumber(), "*"), 
								"+");
			}
		}
		mTotalPriceView.setText(getString(R.string.material_total_price, String.valueOf(totalPrice)));
	}

	/**
	 * Checks date, reason and remark in that order and stops at the first failure with a toast; a
	 * reason text still equal to the other_reason string counts as no reason picked. Then it
	 * builds the request and hands it to the presenter.
	 */
	public void submit() {
		// 必须选择服务时间
		if (mOtherDateText.getText().length() <= 0) {
			T.showShort(this,R.string.toast_error_date_required);
			return;
		}
		// 另约原因：
		if(mReasonText.getText().toString().equals(getResources().getString(R.string.other_reason))) {
			T.showShort(this,"请选择另约原因！");
			return;
		}
		String remark = mRemark.getText().toString();
		// A remark that is blank after trimming, or that contains emoji, is refused; the untrimmed
		// remark is what gets sent.
		if (TextUtils.isEmpty(remark.trim())) {
			T.showShort(this,"备注不能为空！");
			return;
		}
		if (StringUtils.containsEmoji(remark)) {
			T.showShort(this,"备注中不能含有特殊符号！");
			return;
		}
		// 另约原因
		String reason = mReasonText.getText().toString();
		// 服务时间类型,"E0003,明天;E0004至少两天"
		String serviceTimeType = "";
		if (isTomorrow) {
			serviceTimeType = "E0003";
		} else {
			serviceTimeType = "E0004";
		}
		// 服务时间：选择的日期 + 18:00:00
		String serviceTime = mOtherDateText.getText().toString() + " 18:00:00";
		
		
		String facts = null;
		// Only LY02 reasons need parts: at least one material is required, and each becomes a
		// MaterialItem with a new UUID, this task's service id and type Z011, sent as a Gson JSON
		// array. Other reasons send null.
		if (mReasonId.contains("LY02")) {
			if (mMaterials.size() <= 0) {
				T.showShort(this,R.string.toast_material_field_required);
				return;
			}
			// 备件
			List<MaterialItem> items = new ArrayList<MaterialItem>();
			for (Material m : mMaterials) {
				MaterialItem mi = new MaterialItem();
				mi.setUuid(StringUtils.getUUID());
				mi.setServiceId(mTaskDetail.getServiceId());
				mi.setMaterType("Z011");
				mi.setMaterProduct(m.getMaterCode());
				mi.setMaterdesc(m.getMaterDesc());
				// 添加批次号。
				mi.setBatch(m.getBatch());
				mi.setMaterPrice(m.getMaterPrice());
				mi.setMaterNumber(m.getMaterNumber());
				mi.setMaterAssurance(m.getMaterAssurance());
				mi.setPlant(m.getPlant());
				mi.setUnit(m.getUnit());
				items.add(mi);
			}
			facts = new Gson().toJson(items);
		}
		// 经纬度
		String longitude = (String) SPUtils.get(this, "longitude", "0");
		// Location comes from shared preferences and falls back to 0 when none is stored.
		String latitude = (String) SPUtils.get(this, "latitude", "0");
		mPresenter.finishTaskOtherDay(
				mTaskDetail.getServiceId(),
				mTaskDetail.getQualityAssurance(), 
				remark, 
				reason,
				mReasonId,
				serviceTimeType,  
				serviceTime, 
				facts,
				mTaskDetail.getFromSys(),
				longitude, 
				latitude);
	}
}
