/*
 * Assigns DeviceManageActivity's four annotated views at construction, looking each one up by id
 * in the given source and requiring it to exist with the declared type, then nulls them all in
 * unbind.
 */
package com.mivaro.cus.mvp.ui.myself.settings;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

// Generated code from Butter Knife. Do not modify!
public class DeviceManageActivity_ViewBinding<T extends DeviceManageActivity> implements Unbinder {
  protected T target;

  public DeviceManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvDeviceName = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDeviceTime = finder.findRequiredViewAsType(source, R.id.tv_device_time, "field 'mTvDeviceTime'", TextView.class);
    target.mTvDeviceModel = finder.findRequiredViewAsType(source, R.id.tv_device_model, "field 'mTvDeviceModel'", TextView.class);
    target.mDeviceListView = finder.findRequiredViewAsType(source, R.id.lv_device_listview, "field 'mDeviceListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDeviceName = null;
    target.mTvDeviceTime = null;
    target.mTvDeviceModel = null;
    target.mDeviceListView = null;

    this.target = null;
  }
}
