/*
 * Looks up each view of the task-detail screen by resource id and stores it in the matching field
 * of a TaskDetailActivity_V3, then clears those fields again on request. The constructor does all
 * the lookups at once through a Butter Knife Finder, and each lookup checks both that the view
 * exists and that it has the expected class. unbind() sets the same fields back to null in the
 * same order and then drops its own reference to the activity. Calls must go constructor first,
 * then unbind() at most once; a second unbind() throws.
 */
package com.mivaro.cus.mvp.ui.taskdetail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.widget.FullListView.NestFullListView;

/**
 * The type bound lets this binding serve TaskDetailActivity_V3 or any subclass of it. Because the
 * constructor writes target's fields directly, each bound field must be reachable from this
 * package, so none of them can be private.
 */
public class TaskDetailActivity_V3_ViewBinding<T extends TaskDetailActivity_V3> implements Unbinder {
    /**
     * Holds the activity from construction until unbind(). It is null after unbind() and nowhere
     * else, so unbind() uses a null value to detect a second call. It is protected so that a
     * subclass binding can reach the same instance.
     */
    protected T target;

    /**
     * source is the object the Finder searches, for example an Activity or a root View, and finder
     * hides how that search is done. Each lookup below fails fast and throws IllegalStateException
     * if the id is absent or the view has the wrong class. The description string such as "field
     * 'tv_order_name'" goes into that message. A failure part-way leaves the earlier fields set
     * and the later ones untouched.
     */
    public TaskDetailActivity_V3_ViewBinding(T target, Finder finder, Object source) {
        // The reference is stored before any lookup runs, so it is already set even if a later
        // lookup throws. Since the constructor then never returns, no caller receives that
        // half-built binding.
        this.target = target;
        // A SwipeRefreshLayout is required, so a layout without R.id.swipe_refresh_layout cannot
        // open this screen at all.
        target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tv_order_name = finder.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        // The field name and the id differ here: mLevelIv is filled from R.id.iv_vip. If the id is
        // renamed in the layout, this line must change too, while the field name can stay.
        target.mLevelIv = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'mLevelIv'", ImageView.class);
        // The requested class is TextView, so R.id.tv_important must be a TextView or a subclass
        // of it, and the field must be declared with a compatible type. If the layout held an
        // ImageView under this id, the cast would fail and the exception would name field
        // 'mImportantIv'.
        target.mImportantIv = finder.findRequiredViewAsType(source, R.id.tv_important, "field 'mImportantIv'", TextView.class);
        // As with mImportantIv, mUrgencyIv is bound to R.id.tv_urgent and checked as a TextView.
        target.mUrgencyIv = finder.findRequiredViewAsType(source, R.id.tv_urgent, "field 'mUrgencyIv'", TextView.class);
        target.tv_service_order_state = finder.findRequiredViewAsType(source, R.id.tv_service_order_state, "field 'tv_service_order_state'", TextView.class);
        target.mPromotionsTv = finder.findRequiredViewAsType(source, R.id.tv_promotions, "field 'mPromotionsTv'", TextView.class);
        target.tv_service_finish = finder.findRequiredViewAsType(source, R.id.tv_service_finish, "field 'tv_service_finish'", TextView.class);
        target.tv_client_name = finder.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tv_client_name'", TextView.class);
        // mSmsBtn is checked as a LinearLayout, so the view under R.id.btn_sms must be that
        // container class or a subclass; a plain Button there would fail the cast.
        target.mSmsBtn = finder.findRequiredViewAsType(source, R.id.btn_sms, "field 'mSmsBtn'", LinearLayout.class);
        target.btn_call_customer = finder.findRequiredViewAsType(source, R.id.btn_call_customer, "field 'btn_call_customer'", LinearLayout.class);
        target.order_address = finder.findRequiredViewAsType(source, R.id.order_address, "field 'order_address'", TextView.class);
        target.order_navigation = finder.findRequiredViewAsType(source, R.id.order_navigation, "field 'order_navigation'", LinearLayout.class);
        target.order_sign = finder.findRequiredViewAsType(source, R.id.order_sign, "field 'order_sign'", LinearLayout.class);
        target.order_sign_info = finder.findRequiredViewAsType(source, R.id.order_sign_info, "field 'order_sign_info'", TextView.class);
        target.ll_logistics_state = finder.findRequiredViewAsType(source, R.id.ll_logistics_state, "field 'll_logistics_state'", LinearLayout.class);
        target.tv_logistics_state = finder.findRequiredViewAsType(source, R.id.tv_logistics_state, "field 'tv_logistics_state'", TextView.class);
        target.tv_logistics_time = finder.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tv_logistics_time'", TextView.class);
        // task_detail_unfinished and task_detail_finished, bound further down, are both required.
        // Both sections must therefore exist in the one layout, whichever one the activity later
        // shows.
        target.task_detail_unfinished = finder.findRequiredViewAsType(source, R.id.task_detail_unfinished, "field 'task_detail_unfinished'", LinearLayout.class);
        target.rl_appointment_time = finder.findRequiredViewAsType(source, R.id.rl_appointment_time, "field 'rl_appointment_time'", RelativeLayout.class);
        target.tv_appointment_time = finder.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tv_appointment_time'", TextView.class);
        target.rl_appointment_time_line = finder.findRequiredViewAsType(source, R.id.rl_appointment_time_line, "field 'rl_appointment_time_line'", LinearLayout.class);
        target.service_order_num = finder.findRequiredViewAsType(source, R.id.service_order_num, "field 'service_order_num'", TextView.class);
        target.service_order_copy = finder.findRequiredViewAsType(source, R.id.service_order_copy, "field 'service_order_copy'", TextView.class);
        target.task_detail_pd_name = finder.findRequiredViewAsType(source, R.id.task_detail_pd_name, "field 'task_detail_pd_name'", TextView.class);
        target.task_detail_service_pd = finder.findRequiredViewAsType(source, R.id.task_detail_service_pd, "field 'task_detail_service_pd'", TextView.class);
        target.task_detail_quality_sign = finder.findRequiredViewAsType(source, R.id.task_detail_quality_sign, "field 'task_detail_quality_sign'", TextView.class);
        target.task_detail_remark = finder.findRequiredViewAsType(source, R.id.task_detail_remark, "field 'task_detail_remark'", TextView.class);
        target.task_detail_unfinished_modify = finder.findRequiredViewAsType(source, R.id.task_detail_unfinished_modify, "field 'task_detail_unfinished_modify'", TextView.class);
        target.task_detail_unfinished_submit = finder.findRequiredViewAsType(source, R.id.task_detail_unfinished_submit, "field 'task_detail_unfinished_submit'", TextView.class);
        // NestFullListView is a project widget, so the layout must declare that exact class or a
        // subclass under this id, not a stock ListView.
        target.lv_task_unfinished_materials = finder.findRequiredViewAsType(source, R.id.lv_task_unfinished_materials, "field 'lv_task_unfinished_materials'", NestFullListView.class);
        target.task_detail_yyzzsj = finder.findRequiredViewAsType(source, R.id.task_detail_yyzzsj, "field 'task_detail_yyzzsj'", TextView.class);
        target.task_detail_gjrq = finder.findRequiredViewAsType(source, R.id.task_detail_gjrq, "field 'task_detail_gjrq'", TextView.class);
        target.task_detail_shrq = finder.findRequiredViewAsType(source, R.id.task_detail_shrq, "field 'task_detail_shrq'", TextView.class);
        target.task_detail_finished = finder.findRequiredViewAsType(source, R.id.task_detail_finished, "field 'task_detail_finished'", LinearLayout.class);
        target.task_detail_finished_xdqd = finder.findRequiredViewAsType(source, R.id.task_detail_finished_xdqd, "field 'task_detail_finished_xdqd'", TextView.class);
        target.task_detail_finished_spmc = finder.findRequiredViewAsType(source, R.id.task_detail_finished_spmc, "field 'task_detail_finished_spmc'", TextView.class);
        target.task_detail_finished_fwsp = finder.findRequiredViewAsType(source, R.id.task_detail_finished_fwsp, "field 'task_detail_finished_fwsp'", TextView.class);
        target.task_detail_finished_gjrq = finder.findRequiredViewAsType(source, R.id.task_detail_finished_gjrq, "field 'task_detail_finished_gjrq'", TextView.class);
        target.task_detail_finished_shrq = finder.findRequiredViewAsType(source, R.id.task_detail_finished_shrq, "field 'task_detail_finished_shrq'", TextView.class);
        target.task_detail_finished_fwlx = finder.findRequiredViewAsType(source, R.id.task_detail_finished_fwlx, "field 'task_detail_finished_fwlx'", TextView.class);
        target.task_detail_finished_sfxlm = finder.findRequiredViewAsType(source, R.id.task_detail_finished_sfxlm, "field 'task_detail_finished_sfxlm'", TextView.class);
        target.task_detail_finished_njh = finder.findRequiredViewAsType(source, R.id.task_detail_finished_njh, "field 'task_detail_finished_njh'", TextView.class);
        target.task_detail_finished_wjh = finder.findRequiredViewAsType(source, R.id.task_detail_finished_wjh, "field 'task_detail_finished_wjh'", TextView.class);
        target.task_detail_finished_fwkqh = finder.findRequiredViewAsType(source, R.id.task_detail_finished_fwkqh, "field 'task_detail_finished_fwkqh'", TextView.class);
        target.task_detail_finished_spgg = finder.findRequiredViewAsType(source, R.id.task_detail_finished_spgg, "field 'task_detail_finished_spgg'", TextView.class);
        target.task_detail_finished_scpgxx = finder.findRequiredViewAsType(source, R.id.task_detail_finished_scpgxx, "field 'task_detail_finished_scpgxx'", TextView.class);
        target.task_detail_finished_gzms = finder.findRequiredViewAsType(source, R.id.task_detail_finished_gzms, "field 'task_detail_finished_gzms'", TextView.class);
        target.task_detail_finished_wxcs = finder.findRequiredViewAsType(source, R.id.task_detail_finished_wxcs, "field 'task_detail_finished_wxcs'", TextView.class);
        target.task_detail_finished_nzbs = finder.findRequiredViewAsType(source, R.id.task_detail_finished_nzbs, "field 'task_detail_finished_nzbs'", TextView.class);
        target.task_detail_finished_remark = finder.findRequiredViewAsType(source, R.id.task_detail_finished_remark, "field 'task_detail_finished_remark'", TextView.class);
        target.ll_task_finished_good_materials = finder.findRequiredViewAsType(source, R.id.ll_task_finished_good_materials, "field 'll_task_finished_good_materials'", LinearLayout.class);
        target.lv_task_finished_materials = finder.findRequiredViewAsType(source, R.id.lv_task_finished_materials, "field 'lv_task_finished_materials'", NestFullListView.class);
        target.mPhotosLayout = finder.findRequiredViewAsType(source, R.id.ll_photos, "field 'mPhotosLayout'", LinearLayout.class);
        target.iv_photo_1 = finder.findRequiredViewAsType(source, R.id.iv_photo_1, "field 'iv_photo_1'", ImageView.class);
        target.iv_photo_2 = finder.findRequiredViewAsType(source, R.id.iv_photo_2, "field 'iv_photo_2'", ImageView.class);
        target.iv_photo_3 = finder.findRequiredViewAsType(source, R.id.iv_photo_3, "field 'iv_photo_3'", ImageView.class);
        target.iv_photo_4 = finder.findRequiredViewAsType(source, R.id.iv_photo_4, "field 'iv_photo_4'", ImageView.class);
        target.iv_signature = finder.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", ImageView.class);
        target.ll_details = finder.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
        // Despite its lv_ prefix, lv_finished_pay_type is checked as a TextView; the prefix does
        // not decide the class.
        target.lv_finished_pay_type = finder.findRequiredViewAsType(source, R.id.lv_finished_pay_type, "field 'lv_finished_pay_type'", TextView.class);
        target.ll_finished_materials = finder.findRequiredViewAsType(source, R.id.ll_finished_materials, "field 'll_finished_materials'", LinearLayout.class);
        target.lv_finished_materials = finder.findRequiredViewAsType(source, R.id.lv_finished_materials, "field 'lv_finished_materials'", NestFullListView.class);
        target.ll_customer_charge_details = finder.findRequiredViewAsType(source, R.id.ll_customer_charge_details, "field 'll_customer_charge_details'", LinearLayout.class);
        target.lv_customer_charge_details = finder.findRequiredViewAsType(source, R.id.lv_customer_charge_details, "field 'lv_customer_charge_details'", NestFullListView.class);
        target.ll_sn_server_details = finder.findRequiredViewAsType(source, R.id.ll_sn_server_details, "field 'll_sn_server_details'", LinearLayout.class);
        target.lv_sn_server_details = finder.findRequiredViewAsType(source, R.id.lv_sn_server_details, "field 'lv_sn_server_details'", NestFullListView.class);
        // This is the only lookup here that does no cast. findRequiredView checks only that the
        // view exists and returns it as a View, so any class of view under R.id.fyqd_line is
        // accepted, and the field must be typed as View or a supertype of it.
        target.fyqd_line = finder.findRequiredView(source, R.id.fyqd_line, "field 'fyqd_line'");
        target.task_detail_finished_price = finder.findRequiredViewAsType(source, R.id.task_detail_finished_price, "field 'task_detail_finished_price'", TextView.class);
        target.task_detail_finished_yh = finder.findRequiredViewAsType(source, R.id.task_detail_finished_yh, "field 'task_detail_finished_yh'", TextView.class);
        target.task_detail_finished_cpf = finder.findRequiredViewAsType(source, R.id.task_detail_finished_cpf, "field 'task_detail_finished_cpf'", TextView.class);
        target.task_detail_finished_cpfyh = finder.findRequiredViewAsType(source, R.id.task_detail_finished_cpfyh, "field 'task_detail_finished_cpfyh'", TextView.class);
        target.task_detail_finished_fwsys = finder.findRequiredViewAsType(source, R.id.task_detail_finished_fwsys, "field 'task_detail_finished_fwsys'", TextView.class);
        // ll_real_total_price is checked as a RelativeLayout, not a LinearLayout, even though
        // other ll_ fields are LinearLayouts.
        target.ll_real_total_price = finder.findRequiredViewAsType(source, R.id.ll_real_total_price, "field 'll_real_total_price'", RelativeLayout.class);
        target.tv_total_price = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.task_detail_finished_fwdd = finder.findRequiredViewAsType(source, R.id.task_detail_finished_fwdd, "field 'task_detail_finished_fwdd'", TextView.class);
        target.task_detail_finished_jyh_type = finder.findRequiredViewAsType(source, R.id.task_detail_finished_jyh_type, "field 'task_detail_finished_jyh_type'", TextView.class);
        target.task_detail_finished_yfbjyh = finder.findRequiredViewAsType(source, R.id.task_detail_finished_yfbjyh, "field 'task_detail_finished_yfbjyh'", TextView.class);
        target.task_detail_finished_ddcjsj = finder.findRequiredViewAsType(source, R.id.task_detail_finished_ddcjsj, "field 'task_detail_finished_ddcjsj'", TextView.class);
        target.task_detail_finished_yysmsj = finder.findRequiredViewAsType(source, R.id.task_detail_finished_yysmsj, "field 'task_detail_finished_yysmsj'", TextView.class);
        target.task_detail_finished_ddpgsj = finder.findRequiredViewAsType(source, R.id.task_detail_finished_ddpgsj, "field 'task_detail_finished_ddpgsj'", TextView.class);
        target.task_detail_finished_smzysj = finder.findRequiredViewAsType(source, R.id.task_detail_finished_smzysj, "field 'task_detail_finished_smzysj'", TextView.class);
        target.task_detail_finished_time = finder.findRequiredViewAsType(source, R.id.task_detail_finished_time, "field 'task_detail_finished_time'", TextView.class);
        target.task_detail_finished_zhs = finder.findRequiredViewAsType(source, R.id.task_detail_finished_zhs, "field 'task_detail_finished_zhs'", TextView.class);
        target.functions_bar = finder.findRequiredViewAsType(source, R.id.functions_bar, "field 'functions_bar'", LinearLayout.class);
        target.task_detail_cancel = finder.findRequiredViewAsType(source, R.id.task_detail_cancel, "field 'task_detail_cancel'", TextView.class);
        target.task_detail_other = finder.findRequiredViewAsType(source, R.id.task_detail_other, "field 'task_detail_other'", TextView.class);
        target.task_detail_done = finder.findRequiredViewAsType(source, R.id.task_detail_done, "field 'task_detail_done'", TextView.class);
        // The next twelve lookups form four groups of layout, ImageView and TextView, one group
        // each for spxq, zytp, fyqd and click_down. Each group must keep all three of its ids in
        // the layout.
        target.ll_pull_up_spxq = finder.findRequiredViewAsType(source, R.id.ll_pull_up_spxq, "field 'll_pull_up_spxq'", LinearLayout.class);
        target.img_pull_up_spxq = finder.findRequiredViewAsType(source, R.id.img_pull_up_spxq, "field 'img_pull_up_spxq'", ImageView.class);
        target.tv_pull_up_spxq = finder.findRequiredViewAsType(source, R.id.tv_pull_up_spxq, "field 'tv_pull_up_spxq'", TextView.class);
        target.ll_pull_up_zytp = finder.findRequiredViewAsType(source, R.id.ll_pull_up_zytp, "field 'll_pull_up_zytp'", LinearLayout.class);
        target.img_pull_up_zytp = finder.findRequiredViewAsType(source, R.id.img_pull_up_zytp, "field 'img_pull_up_zytp'", ImageView.class);
        target.tv_pull_up_zytp = finder.findRequiredViewAsType(source, R.id.tv_pull_up_zytp, "field 'tv_pull_up_zytp'", TextView.class);
        target.ll_pull_up_fyqd = finder.findRequiredViewAsType(source, R.id.ll_pull_up_fyqd, "field 'll_pull_up_fyqd'", LinearLayout.class);
        target.img_pull_up_fyqd = finder.findRequiredViewAsType(source, R.id.img_pull_up_fyqd, "field 'img_pull_up_fyqd'", ImageView.class);
        target.tv_pull_up_fyqd = finder.findRequiredViewAsType(source, R.id.tv_pull_up_fyqd, "field 'tv_pull_up_fyqd'", TextView.class);
        target.ll_click_down = finder.findRequiredViewAsType(source, R.id.ll_click_down, "field 'll_click_down'", LinearLayout.class);
        target.img_click_down = finder.findRequiredViewAsType(source, R.id.img_click_down, "field 'img_click_down'", ImageView.class);
        target.tv_click_down = finder.findRequiredViewAsType(source, R.id.tv_click_down, "field 'tv_click_down'", TextView.class);
        target.ll_detail_spxq = finder.findRequiredViewAsType(source, R.id.ll_detail_spxq, "field 'll_detail_spxq'", LinearLayout.class);
        // hs_detail_zytp is checked as a HorizontalScrollView and tl_detail_fyqd as a TableLayout,
        // so these two detail containers cannot be swapped for LinearLayouts without changing the
        // field types and these lines.
        target.hs_detail_zytp = finder.findRequiredViewAsType(source, R.id.hs_detail_zytp, "field 'hs_detail_zytp'", HorizontalScrollView.class);
        target.tl_detail_fyqd = finder.findRequiredViewAsType(source, R.id.tl_detail_fyqd, "field 'tl_detail_fyqd'", TableLayout.class);
        // The container and its three price TextViews (ygj, sjje, ysje) are all required, so the
        // layout must keep all four ids, whether or not the row is visible.
        target.ll_ygj_sjje_ysje_price = finder.findRequiredViewAsType(source, R.id.ll_ygj_sjje_ysje_price, "field 'll_ygj_sjje_ysje_price'", LinearLayout.class);
        target.task_detail_finished_price_ygj = finder.findRequiredViewAsType(source, R.id.task_detail_finished_price_ygj, "field 'task_detail_finished_price_ygj'", TextView.class);
        target.task_detail_finished_price_sjje = finder.findRequiredViewAsType(source, R.id.task_detail_finished_price_sjje, "field 'task_detail_finished_price_sjje'", TextView.class);
        target.task_detail_finished_price_ysje = finder.findRequiredViewAsType(source, R.id.task_detail_finished_price_ysje, "field 'task_detail_finished_price_ysje'", TextView.class);
        target.ll_collection_money = finder.findRequiredViewAsType(source, R.id.ll_collection_money, "field 'll_collection_money'", LinearLayout.class);
        target.tv_query_collection_status = finder.findRequiredViewAsType(source, R.id.tv_query_collection_status, "field 'tv_query_collection_status'", TextView.class);
        target.tv_collect_money = finder.findRequiredViewAsType(source, R.id.tv_collect_money, "field 'tv_collect_money'", TextView.class);
        // This is the last of the 111 lookups. A new bound field needs a line here and a matching
        // null assignment in unbind(), or the activity keeps that view after unbinding.
        target.pay_finish_type = finder.findRequiredViewAsType(source, R.id.pay_finish_type, "field 'pay_finish_type'", TextView.class);
    }

    /**
     * Releases the activity's references to its views so the view tree is no longer reachable
     * through these fields. Any activity code that reads one of these fields after this call sees
     * null.
     */
    @Override
    public void unbind() {
        // Copies the field into a local so the check and the clearing below all work on the one
        // instance, even though this.target is set to null at the end.
        T target = this.target;
        // this.target is null only after an earlier unbind(), so a second call throws
        // IllegalStateException with "Bindings already cleared." and no field is touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The 111 assignments below null the same fields, in the same order, as the constructor
        // bound them. Keeping the two lists in step makes it easy to check that none is missed.
        target.mSwipeRefreshLayout = null;
        target.tv_order_name = null;
        target.mLevelIv = null;
        target.mImportantIv = null;
        target.mUrgencyIv = null;
        target.tv_service_order_state = null;
        target.mPromotionsTv = null;
        target.tv_service_finish = null;
        target.tv_client_name = null;
        target.mSmsBtn = null;
        target.btn_call_customer = null;
        target.order_address = null;
        target.order_navigation = null;
        target.order_sign = null;
        target.order_sign_info = null;
        target.ll_logistics_state = null;
        target.tv_logistics_state = null;
        target.tv_logistics_time = null;
        target.task_detail_unfinished = null;
        target.rl_appointment_time = null;
        target.tv_appointment_time = null;
        target.rl_appointment_time_line = null;
        target.service_order_num = null;
        target.service_order_copy = null;
        target.task_detail_pd_name = null;
        target.task_detail_service_pd = null;
        target.task_detail_quality_sign = null;
        target.task_detail_remark = null;
        target.task_detail_unfinished_modify = null;
        target.task_detail_unfinished_submit = null;
        target.lv_task_unfinished_materials = null;
        target.task_detail_yyzzsj = null;
        target.task_detail_gjrq = null;
        target.task_detail_shrq = null;
        // Both the finished and the unfinished sections are cleared, matching the constructor,
        // which bound both of them.
        target.task_detail_finished = null;
        target.task_detail_finished_xdqd = null;
        target.task_detail_finished_spmc = null;
        target.task_detail_finished_fwsp = null;
        target.task_detail_finished_gjrq = null;
        target.task_detail_finished_shrq = null;
        target.task_detail_finished_fwlx = null;
        target.task_detail_finished_sfxlm = null;
        target.task_detail_finished_njh = null;
        target.task_detail_finished_wjh = null;
        target.task_detail_finished_fwkqh = null;
        target.task_detail_finished_spgg = null;
        target.task_detail_finished_scpgxx = null;
        target.task_detail_finished_gzms = null;
        target.task_detail_finished_wxcs = null;
        target.task_detail_finished_nzbs = null;
        target.task_detail_finished_remark = null;
        target.ll_task_finished_good_materials = null;
        target.lv_task_finished_materials = null;
        target.mPhotosLayout = null;
        target.iv_photo_1 = null;
        target.iv_photo_2 = null;
        target.iv_photo_3 = null;
        target.iv_photo_4 = null;
        target.iv_signature = null;
        target.ll_details = null;
        target.lv_finished_pay_type = null;
        target.ll_finished_materials = null;
        target.lv_finished_materials = null;
        target.ll_customer_charge_details = null;
        target.lv_customer_charge_details = null;
        target.ll_sn_server_details = null;
        target.lv_sn_server_details = null;
        // fyqd_line is cleared like the typed fields, although it was bound without a class check.
        target.fyqd_line = null;
        target.task_detail_finished_price = null;
        target.task_detail_finished_yh = null;
        target.task_detail_finished_cpf = null;
        target.task_detail_finished_cpfyh = null;
        target.task_detail_finished_fwsys = null;
        target.ll_real_total_price = null;
        target.tv_total_price = null;
        target.task_detail_finished_fwdd = null;
        target.task_detail_finished_jyh_type = null;
        target.task_detail_finished_yfbjyh = null;
        target.task_detail_finished_ddcjsj = null;
        target.task_detail_finished_yysmsj = null;
        target.task_detail_finished_ddpgsj = null;
        target.task_detail_finished_smzysj = null;
        target.task_detail_finished_time = null;
        target.task_detail_finished_zhs = null;
        target.functions_bar = null;
        target.task_detail_cancel = null;
        target.task_detail_other = null;
        target.task_detail_done = null;
        // Clears the pull-up groups and then the detail containers, in the constructor's order.
        target.ll_pull_up_spxq = null;
        target.img_pull_up_spxq = null;
        target.tv_pull_up_spxq = null;
        target.ll_pull_up_zytp = null;
        target.img_pull_up_zytp = null;
        target.tv_pull_up_zytp = null;
        target.ll_pull_up_fyqd = null;
        target.img_pull_up_fyqd = null;
        target.tv_pull_up_fyqd = null;
        target.ll_click_down = null;
        target.img_click_down = null;
        target.tv_click_down = null;
        target.ll_detail_spxq = null;
        target.hs_detail_zytp = null;
        target.tl_detail_fyqd = null;
        target.ll_ygj_sjje_ysje_price = null;
        target.task_detail_finished_price_ygj = null;
        target.task_detail_finished_price_sjje = null;
        target.task_detail_finished_price_ysje = null;
        target.ll_collection_money = null;
        target.tv_query_collection_status = null;
        target.tv_collect_money = null;
        // Last field cleared; pay_finish_type was also the last one bound.
        target.pay_finish_type = null;

        // This runs only after every field is cleared, and it is what makes the check at the top
        // of unbind() throw on any later call. It also drops this binding's own reference to the
        // activity.
        this.target = null;
    }
}
