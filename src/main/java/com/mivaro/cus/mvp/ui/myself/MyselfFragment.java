/*
 * Builds the personal "me" screen. It has a header with the worker's name, employee id and photo,
 * a child OrderFunctionFragment showing commissions, and rows that open other screens. The header
 * is first filled from the "cus" SharedPreferences, then overwritten by getPersonalInfo's server
 * response. That response also sets the coming-soon row, the cached avatar, the ID-card
 * verification prompt and the join-request dialog. Fetches start from onResume or an entering
 * transition, and isGetData keeps them to one per showing.
 */
package com.mivaro.cus.mvp.ui.myself;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.base.BaseFragment;
import com.mivaro.cus.mvp.ui.home.MessageActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindIdCardInfoActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.EmployeeInfoActivity;
import com.mivaro.cus.mvp.ui.myself.feedback.FeedbackActivity;
import com.mivaro.cus.mvp.ui.myself.orderfunction.OrderFunctionFragment;
import com.mivaro.cus.mvp.ui.myself.settings.SettingsActivity;
import com.mivaro.cus.mvp.ui.uploadlocation.UploadLocationActivity;
import com.mivaro.cus.mvp.widget.IDCardAuthenticationDialog;
import com.mivaro.cus.mvp.widget.JoinRequestDialog;
import com.mivaro.cus.utils.PhoneInfo;
import com.mivaro.cus.utils.T;

import java.io.File;

/**
 * 我的界面
 */
public class MyselfFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These view fields are looked up in initViewsAndEvents and must be set before any server
     * callback touches them.
     */
    private TextView mTvEmployeeName, mTvEmployeeId;
    private ImageView mImgWorkerPhoto;
    private RelativeLayout mEmployeeInfoLayout, mIdcardVerificationLayout, mGuideLayout, mFeedbackLayout, mMessageLayout,
            mComingSoonLayout, mSettingsLayout;

    /**
     * 工号
     */
    private String mStrEmployeeId;

    private AppRepository mRepository;
    private String mImei;
    /**
     * Rebuilt on each response as cache dir + separator + savePhotoName; downloadPortraitImage
     * writes to whatever value it holds at call time.
     */
    private String portraitImagePath;
    /**
     * Last path segment of the worker photo URL. It starts empty and keeps its previous value when
     * a response carries no photo.
     */
    private String savePhotoName = "";

    /**
     * Set when a fetch starts and cleared by onPause and by non-entering transitions, so each
     * showing of the fragment fetches at most once.
     */
    private boolean isGetData = false;


    /**
     * getPersonalInfo pushes commissions into this child, so a response must not arrive before
     * initViewsAndEvents has created it.
     */
    private OrderFunctionFragment orderFunctionFragment;


    public MyselfFragment newInstance() {
        return new MyselfFragment();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.new_myself_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Uses getView() without a null check, so this must run after the fragment's view exists.
        View view = getView();
        mTvEmployeeName = (TextView) view.findViewById(R.id.tv_employee_name);
        mTvEmployeeId = (TextView) view.findViewById(R.id.tv_employee_id);
        mImgWorkerPhoto = (ImageView) view.findViewById(R.id.img_worker_photo);
        mEmployeeInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_employee_info);
        mIdcardVerificationLayout = (RelativeLayout) view.findViewById(R.id.rl_idcard_verification);
        mGuideLayout = (RelativeLayout) view.findViewById(R.id.rl_guide);
        mFeedbackLayout = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        mMessageLayout = (RelativeLayout) view.findViewById(R.id.rl_message);
        mComingSoonLayout = (RelativeLayout) view.findViewById(R.id.rl_coming_soon);
        mSettingsLayout = (RelativeLayout) view.findViewById(R.id.rl_settings);

        mEmployeeInfoLayout.setOnClickListener(this);
        mIdcardVerificationLayout.setOnClickListener(this);
        mGuideLayout.setOnClickListener(this);
        mFeedbackLayout.setOnClickListener(this);
        mMessageLayout.setOnClickListener(this);
        mComingSoonLayout.setOnClickListener(this);
        mSettingsLayout.setOnClickListener(this);

        mRepository = AppRepository.getInstance();
        mImei = PhoneInfo.getIMEI(getContext());
        //得到SharedPreferences
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cus", Context.MODE_PRIVATE);
        // The cached name and id act as placeholders until the server answers; the empty-string
        // default means the view is hidden instead.
        String employeeName = sharedPreferences.getString(Constants.EMPLOYEE_NAME, "");
        mStrEmployeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");

        if (!TextUtils.isEmpty(employeeName)) {
            mTvEmployeeName.setText(employeeName);
        } else {
            mTvEmployeeName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mStrEmployeeId)) {
            mTvEmployeeId.setText(getString(R.string.employee_id, mStrEmployeeId));

        } else {
            mTvEmployeeId.setVisibility(View.GONE);
        }

        orderFunctionFragment = new OrderFunctionFragment();
        // replace() drops any earlier child in the container, so commissions always go to the
        // instance stored in orderFunctionFragment.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_order_function_container, orderFunctionFragment).commit();

        portraitImagePath = getActivity().getCacheDir().getPath() + "cachePortraitImage.png";

    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetches on resume only when MainActivityV3.isRefushData is set and nothing has been
        // fetched since the last pause.
        if (MainActivityV3.isRefushData && !isGetData) {
            getPersonalInfo();
            isGetData = true;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // On an entering transition with no fetch yet, the repository, IMEI and employee id are
        // read again before fetching. An exit clears the flag so the next entry fetches again; for
        // example, resume sets the flag, so a following enter transition does not fetch twice.
        if (enter && !isGetData) {
            isGetData = true;
            mRepository = AppRepository.getInstance();
            mImei = PhoneInfo.getIMEI(getContext());
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("cus", Context.MODE_PRIVATE);
            mStrEmployeeId = sharedPreferences.getString(Constants.EMPLOYEE_ID, "");
            getPersonalInfo();
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing here lets the next resume or entering transition fetch fresh data.
        isGetData = false;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rl_employee_info: // 员工信息

                readyGo(EmployeeInfoActivity.class);
                break;

            case R.id.rl_idcard_verification: // 身份证验证
                readyGo(BindIdCardInfoActivity.class);
                break;


            case R.id.rl_guide: // 操作指引
                // GuideActivity is a BaseWebViewActivity and receives the page to show under the
                // "BUNDLE_KEY_URL" key.
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_URL", ServerConfig.URL_GUIDE);
                readyGo(GuideActivity.class, bundle);
                break;
            case R.id.rl_feedback: // 问题反馈
                readyGo(FeedbackActivity.class);
                break;
            case R.id.rl_message: // 消息中心

                readyGo(MessageActivity.class);
                break;
            case R.id.rl_coming_soon: // 即将上线
                // This row is only visible when getPersonalInfo found a non-"0" status and a
                // non-empty wd.
                readyGo(UploadLocationActivity.class);
                break;
            case R.id.rl_settings: // 设置
                readyGo(SettingsActivity.class);
                break;
        }
    }


    /**
     * 获取员工信息
     */
    private void getPersonalInfo() {

        mRepository.getPersonalInfo(new IRequestCallback<JsonPersonalInfo>() {
            @Override
            public void onSuccess(JsonPersonalInfo info) {
                // The response can arrive after the fragment has left its activity; the steps
                // below need getActivity() for the cache dir and Glide, so it is ignored then.
                if (getActivity() == null) {
                    return;
                }

                orderFunctionFragment.setMoney(info.getTodayCommission(), info.getTotalCommission(), info.getRefundCommission());
                if ("0".equals(info.getStatus()) || TextUtils.isEmpty(info.getWd())) {
                    mComingSoonLayout.setVisibility(View.GONE);
                } else {
                    mComingSoonLayout.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(info.getWorkerName())) {
                    mTvEmployeeName.setText(info.getWorkerName());
                } else {
                    mTvEmployeeName.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(info.getEmployeeId())) {
                    mTvEmployeeId.setText(getString(R.string.employee_id, info.getEmployeeId()));
                } else {
                    mTvEmployeeId.setVisibility(View.GONE);
                }
                String workerPhoto = info.getWorkerPhoto();
                if (!TextUtils.isEmpty(workerPhoto)) {
                    // For example, "a/b/p123.jpg" gives "p123.jpg"; with no '/' lastIndexOf
                    // returns -1, so the whole string is kept.
                    savePhotoName = workerPhoto.substring(workerPhoto.lastIndexOf("/") + 1);
                }
                portraitImagePath=getActivity().getCacheDir().getPath()+File.separator+savePhotoName;
                // The avatar source is chosen in this order: a cached file at this path first;
                // otherwise the remote URL, which is also downloaded into the cache for later
                // fetches; with no URL, the default drawable. An empty savePhotoName makes the
                // path the cache directory, which isFile() rejects.
                File file = new File(portraitImagePath);
                // 显示头像
                if (file.isFile()) {
                    Glide.with(getActivity()).load(file).centerCrop().into(mImgWorkerPhoto);
                } else {
                    if (!TextUtils.isEmpty(workerPhoto)) {
                        Glide.with(getActivity()).load(info.getWorkerPhoto()).centerCrop().into(mImgWorkerPhoto);

                        //下载照片
                        downloadPortraitImage(workerPhoto);
                    } else {
                        mImgWorkerPhoto.setImageResource(R.drawable.icon_small_work_photo);
                    }

                }
                // With no ID number and isVerified "0", the verification row and a dialog leading
                // to BindIdCardInfoActivity are shown. Otherwise the row is hidden, and a status
                // of "4" brings up the join-request dialog instead. Each fetch can show these
                // dialogs again.
                if (TextUtils.isEmpty(info.getIdNo()) && "0".equals(info.getIsVerified())) {
                    mIdcardVerificationLayout.setVisibility(View.VISIBLE);
                    IDCardAuthenticationDialog dialog = new IDCardAuthenticationDialog(getContext());
                    dialog.setComfirmButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            readyGo(BindIdCardInfoActivity.class);
                        }
                    });
                    dialog.show();

                } else {
                    mIdcardVerificationLayout.setVisibility(View.GONE);
                    if ("4".equals(info.getStatus())) {
                        JoinRequestDialog dialog = new JoinRequestDialog(getContext());
                        // The dialog text comes from wdDesc. Rejecting sends entry type "2" and
                        // joining sends "1" through workerEntry.
                        dialog.setMessage(info.getWdDesc());
                        //拒绝
                        dialog.setCancelButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                workerEntry("2");
                            }
                        });
                        //加入
                        dialog.setComfirmButton(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                workerEntry("1");
                            }
                        });
                        dialog.show();
                    }


                }


            }

            @Override
            public void onError(String errorMessage) {
                // Request failures only show a short toast; the header keeps its placeholder
                // values.
                T.showShort(getContext(), errorMessage);
            }
        });
    }

    // status=4 时弹窗点击拒绝或加入调用；1 加入，2 拒绝
    private void workerEntry(String entryType) {
        // Whether or not isSuccess is "S", the toast shows the response's errorDesc. A transport
        // failure shows the callback's message instead.
        mRepository.workerEntry(entryType, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 result) {
                if ("S".equals(result.getIsSuccess())) {
                    T.showShort(getContext(), result.getErrorDesc());
                } else {
                    T.showShort(getContext(), result.getErrorDesc());
                }
            }

            @Override
            public void onError(String errorMessage) {
                T.showShort(getContext(), errorMessage);
            }
        });
    }

    /**
     * Clears any old file at portraitImagePath, then downloads the photo URL there with xUtils
     * HttpUtils. No callback is passed, so the result only shows on a later fetch, when
     * file.isFile() finds the cached image.
     */
    private void downloadPortraitImage(String workerPhoto) {

        File file = new File(portraitImagePath);
        if (file.exists()) {
            file.delete();
        }
        HttpUtils http = new HttpUtils();
        http.download(workerPhoto,
                portraitImagePath,
                true,
                true,
                null);
    }
}
