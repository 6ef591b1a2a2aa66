/*
 * Shows a QR code for an order's detail URL and a button that leads to the order itself. The URL
 * and the order's identity come from intent extras. The bitmap is built in a background task, with
 * a loading dialog shown until the result is displayed. Butter Knife binds the image, the layout
 * and the button click through OrderDetailQrCodeActivity_ViewBinding.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.paymentdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendOrderDetailActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.utils.BitmapUtils;
import com.mivaro.cus.utils.T;

public class OrderDetailQrCodeActivity extends BaseActivity {

	@BindView(R.id.img_qr_code)
	ImageView mQrCodeImg;
	@BindView(R.id.qr_code_layout)
	LinearLayout qrCodeLayout;

	private String mServiceId;
	private String mOrderDetailUrl;
	private String mDistance;
	private String mOrderType;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_order_qr_code;
	}

	@Override
	protected void initViewsAndEvents() {
		Intent intent = getIntent();
		mServiceId = intent.getStringExtra("serviceId");
		mOrderType = intent.getStringExtra("serviceOrderType");
		mDistance = intent.getStringExtra("distance");
		mOrderDetailUrl = intent.getStringExtra("orderDetailUrl");
		// Each call starts a new task; its result reaches onPostExecute on the main thread.
		new GenerateQrCodeTask().execute();
	}


	@OnClick(R.id.btn_order)
	public void onViewClicked() {
		// Type "11" opens the finish-task screen with the order id and distance, and "12" opens
		// the order detail with request code 100. Any other type, null included, makes the button
		// do nothing.
		if ("11".equals(mOrderType)) {
			Intent intent = new Intent(this, TaskFinishActivity.class);
			intent.putExtra("order", mServiceId);
			intent.putExtra("distance", mDistance);
			startActivity(intent);
		} else if ("12".equals(mOrderType)) {
			// 延保工单
			ExtendOrderDetailActivity.open(this, 100, mServiceId);
		}
	}


	private class GenerateQrCodeTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoadingDialog("加载中···");
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Any exception while encoding is printed and turned into null, which onPostExecute
			// reports with a failure toast.
			try {
				Bitmap bitmap = BitmapUtils.createBarcode(mOrderDetailUrl);
				return bitmap;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			super.onPostExecute(bitmap);
			hideLoadingDialog();
			if (bitmap != null) {
				mQrCodeImg.setImageBitmap(bitmap);
			} else {
				T.showLongFailed(OrderDetailQrCodeActivity.this, "二维码获取失败！");
			}
			// The QR layout becomes visible whether or not a bitmap was produced.
			qrCodeLayout.setVisibility(View.VISIBLE);
		}

	}

}
