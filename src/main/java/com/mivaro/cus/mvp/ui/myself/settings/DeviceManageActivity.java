/*
 * Shows the employee's devices: the device now online fills the header, and every device from the
 * query appears in a list whose delete icon asks the server to silence it. On start the activity
 * builds a DeviceManagePresenter and calls queryDevinfo with the employee id and IMEI from
 * SpCoookieUtils, and the presenter answers through onQueryDevinfoSuccess or showError. A delete
 * click records the chosen device in mSilencedDevice and calls updateDevToSilence.
 * onUpdateDevToSilenceSuccess then removes that device from the adapter's list and showError
 * clears the field, so only one silencing request is pending at a time.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.DeviceDetialInfo;
import com.mivaro.cus.mvp.data.model.json.JsonQueryDeviceInfo;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.Calendar;
import java.util.List;

public class DeviceManageActivity extends BaseActivity implements DeviceManageContract.View {

    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_time)
    TextView mTvDeviceTime;
    @BindView(R.id.tv_device_model)
    TextView mTvDeviceModel;
    @BindView(R.id.lv_device_listview)
    ListView mDeviceListView;
    /**
     * Created in initViewsAndEvents, not through setPresenter, which stays empty here even though
     * the presenter's constructor calls it.
     */
    private DeviceManagePresenter mPresenter;

    /**
     * Both this and mImei are read once in initViewsAndEvents and reused for the query and for
     * every silencing request.
     */
    private String mEmployeeId;
    private String mImei;
    /**
     * Null until the first successful query; the delete icons that lead to
     * onUpdateDevToSilenceSuccess exist only once it is set.
     */
    private DeviceInfoAdapter mAdapter;
    /** The device whose silencing is under way; it leaves the list once the server agrees. */
    private DeviceDetialInfo mSilencedDevice;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_device_manage;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        mPresenter = new DeviceManagePresenter(this, AppRepository.getInstance());
        mEmployeeId = SpCoookieUtils.getEmployeeId(this);
        mImei = SpCoookieUtils.getImei(this);
        // The reply arrives asynchronously through onQueryDevinfoSuccess or showError.
        mPresenter.queryDevinfo(mEmployeeId, mImei);

    }

    @Override
    public void onQueryDevinfoSuccess(JsonQueryDeviceInfo jsonQueryDeviceInfo) {
        // A null result or an empty list goes to showError, so the list is never bound to an empty
        // adapter.
        if (jsonQueryDeviceInfo != null && jsonQueryDeviceInfo.getList().size() > 0) {
            for (int i = 0; i < jsonQueryDeviceInfo.getList().size(); i++) {
                // Takes the first entry whose IMEI equals the server's online device; if none
                // matches, the header keeps what the layout shows.
                if (jsonQueryDeviceInfo.getOnlineDev().equals(jsonQueryDeviceInfo.getList().get(i).getDeviceImei())) {
                    DeviceDetialInfo deviceInfo = jsonQueryDeviceInfo.getList().get(i);
                    mTvDeviceName.setText(deviceInfo.getDeviceName());
                    String time = deviceInfo.getLogonTime();
                    // Drops the first five characters, the four-digit year that getView reads at
                    // indices 0 to 3 plus the character after it, so the header never shows the
                    // year; a logon time shorter than five characters makes substring throw.
                    mTvDeviceTime.setText(time.substring(5, time.length()));
                    mTvDeviceModel.setText(deviceInfo.getDeviceModel());
                    break;
                }
            }
            // The adapter holds the response's own list, so entries removed after a silencing show
            // up on the next notifyDataSetChanged.
            mAdapter = new DeviceInfoAdapter(this, jsonQueryDeviceInfo.getList(), jsonQueryDeviceInfo.getOnlineDev());
            mDeviceListView.setAdapter(mAdapter);
        } else {
            showError("未查询到设备信息");
        }
    }

    @Override
    public void onUpdateDevToSilenceSuccess() {
        // The entry leaves the list only now, so a refused or failed request keeps it.
        mAdapter.list.remove(mSilencedDevice);
        mAdapter.notifyDataSetChanged();
        mSilencedDevice = null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {
        // Failed queries also reach this method; clearing mSilencedDevice here lets the user pick
        // a device again after a refused or failed silencing.
        mSilencedDevice = null;
        T.showWithoutImage(this, message);
    }

    /**
     * Declared as an inner class so the click handler can read and set the activity's
     * mSilencedDevice and call mPresenter directly.
     */
    class DeviceInfoAdapter extends BaseAdapter {

        private Context context;
        private List<DeviceDetialInfo> list;
        /**
         * IMEI of the device in use; its row refuses deletion.
         */
        private String onlineDev;

        DeviceInfoAdapter(Context context, List<DeviceDetialInfo> list, String onlineDev) {
            this.context = context;
            this.list = list;
            this.onlineDev = onlineDev;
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
            // The row position doubles as the id, so ids shift when a silenced device is removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated and its four views cached in a ViewHolder tag only when the
            // ListView offers no recycled row; recycled rows reuse that holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_device_info, parent, false);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tvModel = (TextView) convertView.findViewById(R.id.tv_model);
                viewHolder.imgDelete = (ImageView) convertView.findViewById(R.id.img_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final DeviceDetialInfo info = list.get(position);
            if (info != null) {
                viewHolder.tvName.setText(info.getDeviceName());
                String time = info.getLogonTime();
                // Compares the first four characters with the current year: a logon from this year
                // drops the year and the character after it (the first five), and a logon from any
                // other year shows the whole string.
                int yearNow = Calendar.getInstance().get(Calendar.YEAR);
                String year = time.substring(0, 4);
                if (year.equals(yearNow + "")) {
                    viewHolder.tvTime.setText(time.substring(5, time.length()));
                } else {
                    viewHolder.tvTime.setText(time);
                }
                viewHolder.tvModel.setText(info.getDeviceModel());
                // The listener is replaced on every bind, so a recycled row's icon always acts on
                // the device it now shows.
                viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The online device only gets a toast. Any other device is sent to
                        // updateDevToSilence and taken out of the list when the server agrees, one
                        // device at a time.
                        if (onlineDev.equals(info.getDeviceImei())) {
                            T.showShort(context, "该设备正在使用");
                        } else if (mSilencedDevice == null) {
                            mSilencedDevice = info;
                            mPresenter.updateDevToSilence(mEmployeeId, mImei, info.getDeviceImei());
                        }
                    }
                });

            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvTime;
            TextView tvModel;
            ImageView imgDelete;
        }
    }
}
