/*
 * Bottom-anchored dialog listing one product attribute's values for the user to pick. The
 * constructor only stores the title and values. onCreate inflates the layout and fills a ListView
 * through the inner adapter, which shows each value's description. Tapping a row reads the shown
 * text, stores it in the public value field, passes it with its position to the registered
 * IonRefreshValue if one is set, and dismisses. show stretches the window to the screen width and
 * pins it to the bottom.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.model.TaskDetailFieldValues;

import java.util.ArrayList;

/**
 *    产品属性选择框 
 */
public class ProAttributeDialog extends Dialog {

	private Context context;
	/** 属性名称 */
	private String titleName;
	/** 属性值信息 */
	private ArrayList<TaskDetailFieldValues> data;

	private TextView tvTitle;
	private ListView listView;

	public IonRefreshValue iOnRefreshValue;
	/**
	 * 接口回调
	 *
	 */
	public interface IonRefreshValue {
		public void onRefreshValue(String value, int index);
	}

	public ProAttributeDialog(Context context, String title,
			ArrayList<TaskDetailFieldValues> vlues) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.titleName = title;
		this.data = vlues;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_attribute_dialog);
		initView();
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_attribute_name);
		ImageView ivCancel = (ImageView) findViewById(R.id.iv_close);
		listView = (ListView) findViewById(R.id.lv_attribute_value);
		tvTitle.setText(titleName);
		ivCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// The adapter holds the same list object passed to the constructor, not a copy.
		MyAdapter ma = new MyAdapter(context, data);
		listView.setAdapter(ma);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tvInfo = (TextView) view.findViewById(R.id.item_info);
				// value is the row's displayed description, and position indexes data, so a
				// listener can look up the full entry.
				value = (String) tvInfo.getText();
				if (iOnRefreshValue != null) {
					// 当前监听回调存在的情况下  更新value值
					iOnRefreshValue.onRefreshValue(value, position);
				}
					// The dialog is dismissed whether or not a listener is set.
					dismiss();
			}
		});
	}
	public  String value;

	private class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		/**
		 * This empty list is replaced in the constructor by the list that was passed in.
		 */
		private ArrayList<TaskDetailFieldValues> list = new ArrayList<>();

		public MyAdapter(Context context, ArrayList<TaskDetailFieldValues> data) {
			this.mInflater = LayoutInflater.from(context);
			this.list = data;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are recycled. A new view is inflated only when none is offered, and its holder
			// is kept in the tag so findViewById runs once per view.
			if (convertView == null) {
				holder=new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_pro_attribute, null);
				holder.tvInfo = (TextView) convertView.findViewById(R.id.item_info);
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder)convertView.getTag();
			}
			
			holder.tvInfo.setText(list.get(position).getPropFieldValDesc());
			return convertView;
		}

		class ViewHolder {
			TextView tvInfo;
		}
	}

	/**
	 * 设置值回调函数
	 * @param iOnRefreshValue
	 */
	public void SetOnRefreshValue(IonRefreshValue iOnRefreshValue) {
		this.iOnRefreshValue = iOnRefreshValue;
	}

	@Override
	public void show() {
		// Layout parameters are changed after super.show() and then applied with setAttributes.
		super.show();
		Window win = this.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// The width becomes the full display width in pixels, for example 1080 on a screen 1080
		// pixels wide.
		params.width = win.getWindowManager().getDefaultDisplay().getWidth();
		params.gravity = Gravity.BOTTOM;
		// Gravity was just set to BOTTOM, so y is always reset to 0, which keeps the dialog flush
		// with the bottom edge.
		if (params.gravity == Gravity.BOTTOM) {
			params.y = 0;
		}
		win.setAttributes(params);
	}
}
