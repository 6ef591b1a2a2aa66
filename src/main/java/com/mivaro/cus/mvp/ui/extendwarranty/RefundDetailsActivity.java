/*
 * Shows the refund progress of one extended-warranty order, fetched by the service id passed in
 * the intent. initViewsAndEvents binds the views, reads the employee id, BP and IMEI, and asks the
 * presenter for the details. The presenter reports back through onYanbaoSaleTkDetailSuccess or
 * onYanbaoSaleTkDetailFailed, which swap between the content and no-content layouts. On success
 * the refund status is turned into up to four timeline rows, newest step first.
 */
package com.mivaro.cus.mvp.ui.extendwarranty;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.Detail;
import com.mivaro.cus.mvp.data.model.json.JsonYanbaoSaleTkDetail;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

public class RefundDetailsActivity extends BaseActivity implements
		RefundDetailsContract.View {
	
	private RefundDetailsPresenter mPresenter;
	private String mEmployeeId;
	private String mBp;
	private String mImei;
	private TextView mTvFailedmessage;
	private LinearLayout mNoContentLayout;
	private LinearLayout mContentLayout;
	private TextView mTvRefundTitle;
	private LinearLayout mFirstStepLayout;
	private TextView mTvFirstStepContent;
	private TextView mTvFirstStepTime;
	private LinearLayout mSecondStepLayout;
	private TextView mTvSecondStepContent;
	private TextView mTvSecondStepTime;
	private LinearLayout mThirdStepLayout;
	private TextView mTvThirdStepContent;
	private TextView mTvThirdStepTime;
	private LinearLayout mFourStepLayout;
	private TextView mTvFourStepContent;
	private TextView mTvFourStepTime;

	@Override
	protected void initViewsAndEvents() {
		mNoContentLayout = (LinearLayout)findViewById(R.id.no_content_layout);
		mTvFailedmessage = (TextView)findViewById(R.id.tv_failed_message);
		
		mContentLayout = (LinearLayout)findViewById(R.id.content_layout);
		mFirstStepLayout = (LinearLayout)findViewById(R.id.ll_first_step);
		mSecondStepLayout = (LinearLayout)findViewById(R.id.ll_second_step);
		mThirdStepLayout = (LinearLayout)findViewById(R.id.ll_third_step);
		mFourStepLayout = (LinearLayout)findViewById(R.id.ll_four_step);
		mTvRefundTitle = (TextView)findViewById(R.id.tv_refund_title);
		mTvFirstStepContent = (TextView)findViewById(R.id.tv_first_step_content);
		mTvFirstStepTime = (TextView)findViewById(R.id.tv_first_step_time);
		mTvSecondStepContent = (TextView)findViewById(R.id.tv_second_step_content);
		mTvSecondStepTime = (TextView)findViewById(R.id.tv_second_step_time);
		mTvThirdStepContent = (TextView)findViewById(R.id.tv_third_step_content);
		mTvThirdStepTime= (TextView)findViewById(R.id.tv_third_step_time);
		mTvFourStepContent = (TextView)findViewById(R.id.tv_four_step_content);
		mTvFourStepTime= (TextView)findViewById(R.id.tv_four_step_time);
		
		mPresenter = new RefundDetailsPresenter(this, AppRepository.getInstance());

		// The same preferences file and keys as the order list supply the employee id and BP;
		// missing keys become empty strings.
		SharedPreferences sharedPref = this.getSharedPreferences("cus", Context.MODE_PRIVATE);
		mEmployeeId = sharedPref.getString(Constants.EMPLOYEE_ID, "");
		mBp = sharedPref.getString(Constants.BP, "");
		mImei = PhoneInfo.getIMEI(this);
		
		// The service id goes to the presenter unchecked, so a missing extra is sent as null.
		String serviceId = getIntent().getStringExtra("serviceId");
		mPresenter.yanbaoSaleTkDetail(serviceId, mEmployeeId, mImei, mBp);
	}
	
	@Override
	public void showLoading() {
		showLoadingDialog("查询中");
	}

	@Override
	public void hideLoading() {
		hideLoadingDialog();
	}

	@Override
	public void showError(String errorMsg) {
		T.showShort(this, errorMsg);
	}
	
	@Override
	public void onYanbaoSaleTkDetailSuccess(JsonYanbaoSaleTkDetail yanbaoSaleTkDetail) {
		mNoContentLayout.setVisibility(View.GONE);
		mContentLayout.setVisibility(View.VISIBLE);
		Detail detail = yanbaoSaleTkDetail.getDetail();
		String firmName = detail.getRefundApplicationSubject();//退款申请主体
		String firmShort = detail.getNameOfCompany();//公司简称
		String insurerName = detail.getExtendedWarrantyName();//商品名称
		String applyTimeStr = detail.getApplicationTimeStr();//申请退款时间
		String firmExamineTime = detail.getReviewTimeStr();//商家审核完成时间
		String refundTime = detail.getRefundSuccessTimeStr();//退款成功时间
		//退款申请标题
		mTvRefundTitle.setText("服务商：[" + firmName + "]申请[" + insurerName + "]退款");
		//退款状态
		String refundStatus = detail.getRefundStatus();//退款状态 01-商家待审核 02-商家审核不通过（退款失败） 03-商家审核通过 04-返现完成（退款完成）
		// Rows run newest step first: for 01 and 02 the top row is the review state (waiting or
		// rejected) with the review time, and the second row is the application with its time.
		if ("01".equals(refundStatus) || "02".equals(refundStatus)){
			mFirstStepLayout.setVisibility(View.VISIBLE);
			mSecondStepLayout.setVisibility(View.VISIBLE);
			mThirdStepLayout.setVisibility(View.GONE);
			mFourStepLayout.setVisibility(View.GONE);
			if ("01".equals(refundStatus)){
				mTvFirstStepContent.setText("等待"+firmShort+"审核");
			}else if ("02".equals(refundStatus)){
				mTvFirstStepContent.setText(firmShort+"审核不通过");
			}
			mTvSecondStepContent.setText(firmName + "申请" + insurerName + "退款");
			// An empty or null time shows as blank text instead of the value.
			if (!TextUtils.isEmpty(firmExamineTime)){
				mTvFirstStepTime.setText(firmExamineTime);
			}else{
				mTvFirstStepTime.setText("");
			}
			if (!TextUtils.isEmpty(applyTimeStr)){
				mTvSecondStepTime.setText(applyTimeStr);
			}else{
				mTvSecondStepTime.setText("");
			}
		}else if ("03".equals(refundStatus)){
			mFirstStepLayout.setVisibility(View.VISIBLE);
			mSecondStepLayout.setVisibility(View.VISIBLE);
			mThirdStepLayout.setVisibility(View.VISIBLE);
			mFourStepLayout.setVisibility(View.GONE);
			mTvFirstStepContent.setText("等待示例公司退款中");
			mTvSecondStepContent.setText(firmShort+"审核通过");
			mTvThirdStepContent.setText(firmName + "申请" + insurerName + "退款");
			mTvFirstStepTime.setText("");
			if (!TextUtils.isEmpty(firmExamineTime)){
				mTvSecondStepTime.setText(firmExamineTime);
			}else{
				mTvSecondStepTime.setText("");
			}
			if (!TextUtils.isEmpty(applyTimeStr)){
				mTvThirdStepTime.setText(applyTimeStr);
			}else{
				mTvThirdStepTime.setText("");
			}
		}else if ("04".equals(refundStatus)){
			mFirstStepLayout.setVisibility(View.VISIBLE);
			mSecondStepLayout.setVisibility(View.VISIBLE);
			mThirdStepLayout.setVisibility(View.VISIBLE);
			mFourStepLayout.setVisibility(View.VISIBLE);
			mTvFirstStepContent.setText("退款成功");
			mTvSecondStepContent.setText("等待示例公司退款中");
			mTvThirdStepContent.setText(firmShort+"审核通过");
			mTvFourStepContent.setText(firmName + "申请" + insurerName + "退款");
			if (!TextUtils.isEmpty(refundTime)){
				mTvFirstStepTime.setText(refundTime);
			}else{
				mTvFirstStepTime.setText("");
			}
			mTvSecondStepTime.setText("");
			if (!TextUtils.isEmpty(firmExamineTime)){
				mTvThirdStepTime.setText(firmExamineTime);
			}else{
				mTvThirdStepTime.setText("");
			}
			if (!TextUtils.isEmpty(applyTimeStr)){
				mTvFourStepTime.setText(applyTimeStr);
			}else{
				mTvFourStepTime.setText("");
			}
		}else{
			// Any other status hides all four rows, so only the title line stays visible.
			mFirstStepLayout.setVisibility(View.GONE);
			mSecondStepLayout.setVisibility(View.GONE);
			mThirdStepLayout.setVisibility(View.GONE);
			mFourStepLayout.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void onYanbaoSaleTkDetailFailed(String errorMsg) {
		// On failure the server's error text replaces the content in the no-content layout.
		mNoContentLayout.setVisibility(View.VISIBLE);
		mContentLayout.setVisibility(View.GONE);
		mTvFailedmessage.setText(errorMsg);
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_refund_details;
	}

	/**
	 * The presenter passed in is not kept; mPresenter is assigned from the constructor in
	 * initViewsAndEvents.
	 */
	@Override
	public void setPresenter(RefundDetailsContract.Presenter presenter) {
	}


}
