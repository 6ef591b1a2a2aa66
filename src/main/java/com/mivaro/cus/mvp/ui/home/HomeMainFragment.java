/*
 * Drives the home screen of the app. View setup creates the presenter and requests ads. Each
 * resume either prompts for EPP binding, when no EPP account is stored in shared preferences, or
 * requests the extended-warranty switch check, the unread-message count and the two-message
 * preview, and then counts pending photo uploads. The presenter answers through the View
 * callbacks, which fill the banner, the badge and the preview and grey or enable the warranty
 * entry. The warranty click reads mEppSwitchCode, areaSign and mEppId, so its behaviour depends on
 * whether onAsSwitchCheckSuccess has run.
 */
package com.mivaro.cus.mvp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.BannerBean;
import com.mivaro.cus.mvp.data.model.TotalTaskNum;
import com.mivaro.cus.mvp.data.model.dao.AdInfoDao;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.mvp.data.model.json.JsonAsSwitchCheck;
import com.mivaro.cus.mvp.data.model.task.Advertisement;
import com.mivaro.cus.mvp.data.model.task.MessageInfo;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.base.BaseWebViewActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyRegisterActivity;
import com.mivaro.cus.mvp.ui.fittings.tracking.FittingTrackingActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindEppIdActivity;
import com.mivaro.cus.mvp.ui.orderlist.OrderListActivity;
import com.mivaro.cus.mvp.ui.ordersearch.OrderSearchActivity;
import com.mivaro.cus.mvp.ui.tasklist.TotalTaskNumTodoEvent;
import com.mivaro.cus.mvp.ui.taskpictuer.TaskUploadPictureActivity;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.mvp.widget.BindEppIdDialog;
import com.mivaro.cus.mvp.widget.banner.RecyclerViewBanner;
import com.mivaro.cus.mvp.widget.banner.RecyclerViewBannerBase;
import com.mivaro.cus.utils.NetUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseFragment implements HomeMainContract.View {

    /**
     * Time of the last accepted click, used to debounce onViewsClick; starting at 0 means the
     * first click always passes.
     */
    private long currentTimeMills = 0;

    private HomeMainContract.Presenter mPresenter;

    @BindView(R.id.banner)
    RecyclerViewBanner mBanner;
    @BindView(R.id.tv_install)
    TextView mTvInstall;
    @BindView(R.id.tv_repair)
    TextView mTvRepair;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.tv_other_time)
    TextView mTvOtherTime;
    @BindView(R.id.ll_msg)
    LinearLayout mLlMsg;
    @BindView(R.id.iv_msgs)
    TextView mTvMsg;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.upload_task_tv)
    TextView mUploadTaskTv;
    @BindView(R.id.iv_yanbao)
    RelativeLayout mYbLayout;
    @BindView(R.id.yb_icon_img)
    ImageView ybIconImg;
    @BindView(R.id.tv_yanbao)
    TextView mYbNameTV;
    @BindView(R.id.tv_msg_num)
    TextView tv_msg_num;
    @BindView(R.id.tv_msg1)
    TextView tv_msg1;
    @BindView(R.id.tv_msg1_time)
    TextView tv_msg1_time;
    @BindView(R.id.tv_msg2)
    TextView tv_msg2;
    @BindView(R.id.tv_msg2_time)
    TextView tv_msg2_time;

    /**
     * 延保权限开关，"1"为开启
     */
    private String mAreaSwitchCode;

    /**
     * 员工是否绑定了EPP账户，"true"为已绑定
     */
    private String mEppSwitchCode;
    /**
     * 进入延保注册时传入的标识
     */
    private String areaSign;
    /**
     * 接口返回的EPP账号
     */
    private String mEppId;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home_main;
    }

    @Override
    protected void initViewsAndEvents() {
        mTvFinish.setSelected(true);
        // onResume calls mPresenter, so this must have run before the first resume or it throws
        // NullPointerException.
        mPresenter = new HomeMainPresent(this, AppRepository.getInstance());
        mPresenter.getAdvertisement("2", "4");
        // The warranty entry starts greyed and is enabled only when the switch-check callback
        // grants it.
        enableYBLayout(false);
    }

    /**
     * 轮播广告banner
     */
    private void initBanner(final List<BannerBean> datas) {
        // With no ads the banner is hidden and no click listener is installed.
        if (datas == null || datas.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);
        // Image URLs are collected in list order so a banner position indexes the same element of
        // datas in the click listener.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i).getUrl());
        }
        mBanner.initBannerImageView(list, new RecyclerViewBannerBase.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                // The clicked bean's link value becomes the id parameter of the detail URL.
                intent.putExtra("BUNDLE_KEY_URL", buildAdDetailUrl(datas.get(position).getLinkUrl()));
                intent.putExtra("BUNDLE_KEY_TITLE", "资讯公告");
                startActivity(intent);
            }
        });
        mBanner.setAutoPlaying(true);
    }

    /**
     * Appends id, employeeId and imei as query parameters, for example id "42" gives "<detail
     * url>?id=42&employeeId=<employee>&imei=<imei>".
     */
    private String buildAdDetailUrl(String id) {
        StringBuilder builder = new StringBuilder();
        builder.append(ServerConfig.URL_ADVERTISEMENT_DETAIL);
        builder.append("?");
        builder.append("id").append("=").append(id).append("&");
        builder.append("employeeId").append("=").append(SpCoookieUtils.getEmployeeId(getActivity())).append("&");
        builder.append("imei").append("=").append(SpCoookieUtils.getImei(getActivity()));
        return builder.toString();
    }

    @OnClick({R.id.banner, R.id.ll_search, R.id.tv_search, R.id.iv_search, R.id.tv_install, R.id.tv_repair, R.id.tv_finish, R.id.tv_other_time, R.id.ll_msg, R.id.iv_msgs, R.id.rolling_view, R.id.upload_task_tv, R.id.iv_yanbao, R.id.iv_pei_jian_gengzong, R.id.iv_daxue})
    public void onViewsClick(View v) {
        // A click within 800 ms of the last accepted one is dropped: last accepted at t=1000, a
        // click at 1700 (700 ms) is ignored, one at 1900 passes. The timestamp is updated for
        // every accepted click, even for ids with no case below, such as banner or ll_search.
        if (System.currentTimeMillis() - currentTimeMills > 800) {
            switch (v.getId()) {
                case R.id.tv_search:
                case R.id.iv_search:
                    readyGo(OrderSearchActivity.class);
                    break;
                case R.id.tv_install:
                    // Each order tile passes its scene code unchanged to OrderListActivity through
                    // gotoOrderList.
                    gotoOrderList("DL01");
                    break;
                case R.id.tv_repair:
                    gotoOrderList("DL02");
                    break;
                case R.id.tv_finish:
                    gotoOrderList("DL04");
                    break;
                case R.id.tv_other_time:
                    gotoOrderList("DL03");
                    break;
                case R.id.rolling_view:
                case R.id.ll_msg:
                case R.id.iv_msgs:
                    readyGo(MessageActivity.class);
                    break;
                case R.id.upload_task_tv:
                    readyGo(TaskUploadPictureActivity.class);
                    break;
                case R.id.iv_yanbao:
                    //已绑定EPP账号则进入延保注册，否则提示绑定
                    if ("true".equals(mEppSwitchCode)) {
                        // mEppSwitchCode stays null until the switch check succeeds, so before
                        // that the dialog is shown instead; mYbLayout is disabled by
                        // enableYBLayout(false), and a disabled view does not deliver clicks here.
                        ExtendWarrantyRegisterActivity.open(getActivity(), 100, areaSign, mEppId);
                    } else {
                        showBindEppDialog();
                    }
                    break;
                case R.id.iv_pei_jian_gengzong:
                    readyGo(FittingTrackingActivity.class);
                    break;
                case R.id.iv_daxue:
                    readyGo(WorkerSchoolActivity.class);
                    break;
            }
            currentTimeMills = System.currentTimeMillis();
        }
    }

    private void showBindEppDialog() {
        // The dialog cannot be dismissed by back or outside touch; its only exit is the confirm
        // button, which opens the binding screen with the stored employee id and phone.
        final BindEppIdDialog dialog = new BindEppIdDialog(getContext());
        dialog.setComfirmButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), BindEppIdActivity.class);
                intent.putExtra("employeeId", SpCoookieUtils.getEmployeeId(getActivity()));
                intent.putExtra("phone", SpCoookieUtils.getEmployeePhoneSp(getActivity()));
                startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void gotoOrderList(String scene) {
        Bundle bundle = new Bundle();
        bundle.putString("scene", scene);
        readyGo(OrderListActivity.class, bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("TEST_FRAGMENT", "onHiddenChanged=" + hidden);
        // Showing the fragment again through show/hide does not run onResume, so the
        // pending-upload label is refreshed here.
        if (!hidden) {
            checkPicTask();
        }
    }

    @Override
    public void onResume() {
        Log.d("TEST_FRAGMENT", "onResume");
        super.onResume();
        // An empty or missing stored EPP account shows the binding dialog and skips every request
        // on this resume, leaving the badge, preview and warranty entry as they were.
        String eppAccount = getActivity().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).getString(Constants.EPP_ACCOUNT, "");
        if (TextUtils.isEmpty(eppAccount)) {
            showBindEppDialog();
        } else {
            mPresenter.asSwitchCheck(SpCoookieUtils.getEmployeeId(getActivity()), SpCoookieUtils.getBpSp(getActivity()), SpCoookieUtils.getImei(getActivity()));
            // The badge shows the size of the returned list, so with page size 10 it cannot exceed
            // the number of elements the presenter returns.
            mPresenter.getMsgNum("3", "", 10, 1);
            // Page size 2 matches the two preview rows filled by onMsgSuccess.
            mPresenter.getMsgList("1", "2", 2, 1);
            checkPicTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 任务数量事件回调
     *
     * @param event 事件对象
     */
    public void onEvent(TotalTaskNumTodoEvent event) {
    }

    @Override
    public void setPresenter(MessageCotract.Presenter presenter) {

    }

    @Override
    public void showError(String message) {
        T.showLongFailed(getActivity(), message);
    }

    @Override
    public void onMsgNumSucess(List<MessageInfo> list) {
        // Null or empty hides the badge; 1 to 99 shows the number; more shows "99+", so 120
        // messages display "99+".
        if (list != null) {
            int number = list.size();
            if (number == 0) {
                tv_msg_num.setVisibility(View.GONE);
            } else {
                tv_msg_num.setVisibility(View.VISIBLE);
                if (number <= 99) {
                    tv_msg_num.setText("" + number);
                } else {
                    tv_msg_num.setText("99+");
                }
            }
        } else {
            tv_msg_num.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMsgSuccess(List<MessageInfo> list) {
        // Row one takes the first message and row two appears only when a second exists; with an
        // empty list row one keeps its previous text and only row two is hidden.
        if (list != null && list.size() > 0) {
            tv_msg1.setText(list.get(0).getTitle());
            tv_msg1_time.setText(FormatUtil.isJustTime(list.get(0).getTime()));
            if (list.size() > 1) {
                tv_msg2.setText(list.get(1).getTitle());
                tv_msg2_time.setText(FormatUtil.isJustTime(list.get(1).getTime()));
                tv_msg2.setVisibility(View.VISIBLE);
                tv_msg2_time.setVisibility(View.VISIBLE);
            } else {
                tv_msg2.setVisibility(View.GONE);
                tv_msg2_time.setVisibility(View.GONE);
            }
        } else {
            tv_msg2.setVisibility(View.GONE);
            tv_msg2_time.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTotalNumSucess(TotalTaskNum totalTaskNum) {

    }

    private void setTotalOrderNum(TextView textView, String num) {
        // "0", null or empty gives INVISIBLE, which keeps the layout space; "7" shows "7", "150"
        // shows "99+". A non-numeric value makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(num) && !"0".equals(num)) {
            int orderNum = Integer.parseInt(num);
            if (orderNum > 99) {
                num = "99+";
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(num);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAdvertismentSuccess(List<Advertisement> adList) {
        if (adList == null || adList.size() == 0) {
            return;
        }
        // The first ad is kept as the only AdInfoDao row; the splash shows it on the next start.
        try {
            DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
            // Deleting every row before saving keeps at most one AdInfoDao row.
            dbUtils.delete(AdInfoDao.class, null);
            dbUtils.save(new AdInfoDao(adList.get(0).getId(), adList.get(0).getImage()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A database failure is only logged, so the banner is still built from the full list.
        List<BannerBean> dataList = new ArrayList<>();
        for (Advertisement advertisement : adList) {
            BannerBean bannerBean = new BannerBean(advertisement.getContent(), advertisement.getImage(), advertisement.getId());
            dataList.add(bannerBean);
        }
        initBanner(dataList);
    }


    @Override
    public void onAsSwitchCheckSuccess(JsonAsSwitchCheck check) {
        // The four fields are stored even when the area code is empty; in that case the entry
        // keeps its current enabled state.
        mAreaSwitchCode = check.getAreaSwitchCode();
        mEppSwitchCode = check.getEppSwitchCode();
        areaSign = check.getAreaSign();
        mEppId = check.getEppId();
        if (!TextUtils.isEmpty(mAreaSwitchCode)) {
            // Both the area switch and the employee code must be "1"; any other combination greys
            // the entry.
            if ("1".equals(mAreaSwitchCode) && "1".equals(check.getEmployeeCode())) {
                enableYBLayout(true);
            } else {
                enableYBLayout(false);
            }
        }
    }

    @Override
    public void onAsSwitchCheckFalse(String errorMsg) {
        // A failed check greys the entry but leaves the EPP fields from any earlier success, so
        // the click path still reads them.
        enableYBLayout(false);
        showError(errorMsg);
    }

    /**
     * Sets the enabled flag, the icon and the label colour of the warranty entry together.
     */
    private void enableYBLayout(boolean enable) {
        if (enable) {
            mYbLayout.setEnabled(true);
            ybIconImg.setImageResource(R.drawable.ic_home_ybzc);
            mYbNameTV.setTextColor(getResources().getColor(R.color.text_color_light));
        } else {
            mYbLayout.setEnabled(false);
            ybIconImg.setImageResource(R.drawable.ic_home_ybzc_grey);
            mYbNameTV.setTextColor(getResources().getColor(R.color.color_all_6));

        }

    }

    public void checkPicTask() {
        try {
            CusServiceApplication app = (CusServiceApplication) (getActivity()).getApplication();
            // Offline or while an upload task runs, the method returns early and the label keeps
            // its last state.
            if (NetUtils.isUnAvailable(getActivity()) || CusServiceApplication.isUploadTaskRunning){
                return;
            }
            // Counts upload rows for the current employee id only.
            List<UploadPhotosDao> uploadPhotosDaoList = DbUtils
                    .create(CusServiceApplication.mDaoConfig)
                    .findAll(Selector
                            .from(UploadPhotosDao.class)
                            .where("employeeId", "=", SpCoookieUtils.getEmployeeId(getActivity())));
            if (uploadPhotosDaoList != null && uploadPhotosDaoList.size() > 0) {
                // Shows the pending count in the text, for example 3 rows give "您有3个未上传照片的工单".
                mUploadTaskTv.setText("您有" + uploadPhotosDaoList.size() + "个未上传照片的工单");
                mUploadTaskTv.setVisibility(View.VISIBLE);
            } else {
                mUploadTaskTv.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
            // A database error hides the label rather than showing a stale count.
            mUploadTaskTv.setVisibility(View.GONE);
        }
    }
}
