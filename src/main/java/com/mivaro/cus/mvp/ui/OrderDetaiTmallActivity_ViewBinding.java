/*
 * Looks up each view of the order detail screen by resource id and stores it in the matching field
 * of the target activity, then clears those fields again on unbind. The constructor fills every
 * field at once, so the activity may use them only after this object exists. unbind must follow
 * exactly once, since it drops the target and a second call throws. Each lookup goes through
 * Finder.findRequiredViewAsType, which fails when the id is missing from the layout or the view
 * has another class.
 */
package com.mivaro.cus.mvp.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;

/**
 * Holds the activity whose view fields are filled, until unbind sets it back to null.
 */
public class OrderDetaiTmallActivity_ViewBinding<T extends OrderDetaiTmallActivity> implements Unbinder {
    protected T target;

    /**
     * source is the root the Finder searches, such as the activity or its content view. The quoted
     * string in each call only names the field in the error raised when that view can't be found
     * or cast.
     */
    public OrderDetaiTmallActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Field and id names don't always agree: order_type comes from tv_order_name, and minute
        // comes from tv_order_minute, so search by id when the layout changes.
        target.order_type = finder.findRequiredViewAsType(source, R.id.tv_order_name, "field 'order_type'", TextView.class);
        target.urgency = finder.findRequiredViewAsType(source, R.id.tv_urgent, "field 'urgency'", TextView.class);
        target.vip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'vip'", ImageView.class);
        target.important = finder.findRequiredViewAsType(source, R.id.tv_important, "field 'important'", TextView.class);
        target.SerOrderState = finder.findRequiredViewAsType(source, R.id.tv_service_order_state, "field 'SerOrderState'", TextView.class);
        target.serviceFinish = finder.findRequiredViewAsType(source, R.id.tv_service_finish, "field 'serviceFinish'",
                TextView.class);
        target.clientName = finder.findRequiredViewAsType(source, R.id.tv_client_name, "field 'clientName'", TextView.class);
        // sms, callPhone, navigation and sign are bound as LinearLayout, so the layout must use
        // that class for these ids or the cast check fails.
        target.sms = finder.findRequiredViewAsType(source, R.id.btn_sms, "field 'sms'", LinearLayout.class);
        target.callPhone = finder.findRequiredViewAsType(source, R.id.btn_call_customer, "field 'callPhone'", LinearLayout.class);
        target.clientAddress = finder.findRequiredViewAsType(source, R.id.order_address, "field 'clientAddress'", TextView.class);
        target.navigation = finder.findRequiredViewAsType(source, R.id.order_navigation, "field 'navigation'", LinearLayout.class);
        target.sign = finder.findRequiredViewAsType(source, R.id.order_sign, "field 'sign'", LinearLayout.class);
        target.signinfo = finder.findRequiredViewAsType(source, R.id.order_sign_info, "field 'signinfo'", TextView.class);
        target.rl_appointment_time = finder.findRequiredViewAsType(source, R.id.rl_appointment_time, "field 'rl_appointment_time'", RelativeLayout
                .class);
        target.tv_appointment_time = finder.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView
                .class);
        // tv_chinese is filled from the view with id tv_time, not from an id of its own name.
        target.tv_chinese = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_chinese'", TextView.class);
        target.iv_work_time = finder.findRequiredViewAsType(source, R.id.iv_work_time, "field 'iv_work_time'", ImageView.class);
        target.minute = finder.findRequiredViewAsType(source, R.id.tv_order_minute, "field 'minute'", TextView.class);
        target.service_number = finder.findRequiredViewAsType(source, R.id.tv_service_number, "field 'service_number'", TextView.class);
        target.tmall_service_number = finder.findRequiredViewAsType(source, R.id.tv_tmall_order_number, "field" +
                " 'tmall_service_number'", TextView.class);
        target.createTime = finder.findRequiredViewAsType(source, R.id.tv_create_time, "field 'createTime'", TextView.class);
        target.requesTime = finder.findRequiredViewAsType(source, R.id.tv_service_request_time, "field 'requesTime'", TextView.class);
        target.tv_visit_work_time = finder.findRequiredViewAsType(source, R.id.tv_visit_work_time, "field " +
                "'tv_visit_work_time'", TextView.class);
        target.copy = finder.findRequiredViewAsType(source, R.id.service_order_copy, "field 'copy'", TextView.class);
        target.single_pin = finder.findRequiredViewAsType(source, R.id.tv_order_single_pin, "field 'single_pin'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading the field into a local first lets the null check and the clearing act on the
        // same object.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each bound field is set back to null so the activity no longer holds its views after
        // unbind; a field bound above but left out here would keep its view.
        target.order_type = null;
        target.urgency = null;
        target.vip = null;
        target.important = null;
        target.SerOrderState = null;
        target.serviceFinish = null;
        target.clientName = null;
        target.sms = null;
        target.callPhone = null;
        target.clientAddress = null;
        target.navigation = null;
        target.sign = null;
        target.signinfo = null;
        target.rl_appointment_time = null;
        target.tv_appointment_time = null;
        target.tv_chinese = null;
        target.iv_work_time = null;
        target.minute = null;
        target.service_number = null;
        target.tmall_service_number = null;
        target.createTime = null;
        target.requesTime = null;
        target.tv_visit_work_time = null;
        target.copy = null;
        target.single_pin = null;

        this.target = null;
    }
}
