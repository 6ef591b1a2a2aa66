/*
 * Builds a service-order budget. It loads preset charge items for the order, lets the worker add
 * items or swipe them away, shows a running total, and submits the items once the customer
 * confirms with either an SMS code or a drawn signature. Order data comes from the "detail"
 * parcelable in the launching intent and must be read before the first item request is built.
 * Items live in three per-category lists that the adapters hold by reference, so every update
 * clears and refills them in place and then recalculates the total. Network work goes through
 * BudgetContract.Presenter, which answers through the View callbacks here; the signature path
 * saves and uploads the image first, both paths end in saveInfo, and its success returns RESULT_OK
 * and closes the screen.
 */
package com.mivaro.cus.mvp.ui.budget;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.SwipeDeleteListView;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.request.BudgetRequest;
import com.mivaro.cus.mvp.data.model.request.CommonPackRequest;
import com.mivaro.cus.mvp.data.model.response.CommonPackBean;
import com.mivaro.cus.mvp.data.model.task.BudgetPrice;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.EventBaseActivity;
import com.mivaro.cus.mvp.ui.customercharge.ChargeDetailActivityV4;
import com.mivaro.cus.mvp.ui.taskfinsih.declare.DeclareActivity;
import com.mivaro.cus.mvp.util.FormatUtil;
import com.mivaro.cus.utils.BitmapUtils;
import com.mivaro.cus.utils.DialogTips;
import com.mivaro.cus.utils.MathUtils;
import com.mivaro.cus.utils.SDCardUtils;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BudgetActivity extends EventBaseActivity implements ClipboardManager.OnPrimaryClipChangedListener, BudgetContract.View {
    private BudgetActivity mContext;
    @BindView(R.id.tv_customer_phone_num)
    TextView tvCustomerPhoneNum;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R.id.ll_material)
    LinearLayout llMaterial;
    @BindView(R.id.lv_material)
    SwipeDeleteListView lvMaterial;
    @BindView(R.id.ll_parts)
    LinearLayout llParts;
    @BindView(R.id.lv_parts)
    SwipeDeleteListView lvParts;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.lv_service)
    SwipeDeleteListView lvService;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.bt_submit)
    TextView btSubmit;
    @BindView(R.id.ll_budget_msg)
    LinearLayout llBudgetMsg;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.signature_pad)
    SignaturePad mSignaturePad;
    @BindView(R.id.tv_use_msg)
    TextView tvUseMsg;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ed_jym)
    TextView edJym;
    @BindView(R.id.tv_receiver_failed)
    TextView tvReceiverFailed;
    @BindView(R.id.tv_get_jym)
    TextView tvGetJym;
    @BindView(R.id.tv_whether_close)
    TextView tvWhetherClose;
    /**
     * Set by the signature pad's onSigned and cleared by its onClear; the signature path refuses
     * to submit while it is false.
     */
    private boolean isSignatureAdded = false;
    /**
     * True while the three item sections are collapsed through tv_whether_close; setPartsVisiable
     * flips it on each click.
     */
    private boolean isClose = false;
    /**
     * True from the moment an SMS code is requested until the countdown finishes or sending fails;
     * together with check_jym it decides which prompt checkThenSubmint gives.
     */
    private boolean hasGetJym = false;
    /**
     * Chooses the confirmation path in checkThenSubmint: true means signature, false means SMS
     * code. It starts true only when the order has no phone number.
     */
    private boolean useSign = false;
    /**
     * Set once the server accepts the entered code; nothing in this class sets it back to false.
     */
    private boolean check_jym = false;
    /**
     * 继续添加请求code
     */
    private static final int BUDGET_GO_TO_CHARGE = 1000;
    private ClipboardManager mClipboardManager;
    private String phone;
    private String serviceId;
    private BudgetContract.Presenter mPresenter;
    private String imei;
    private String employeeId;
    private BudgetAdapter adapterMaterial;
    private BudgetAdapter adapterParts;
    private BudgetAdapter adapterService;
    private String mSignaturePath;
    private String photoServerUrl;
    private TaskDetail_V4 mTaskDetail;
    private String cityCode;
    /**
     * Per-category item lists bound to the three adapters; they are only cleared and refilled,
     * never reassigned, so the adapters always see the current data.
     */
    private List<CommonPackBean> listMaterial = new ArrayList<>();
    private List<CommonPackBean> listParts = new ArrayList<>();
    private List<CommonPackBean> listService = new ArrayList<>();
    /**
     * Holds the last list returned from the charge screen in onActivityResult.
     */
    private List<CommonPackBean> listALL = new ArrayList<>();
    /**
     * Value returned by the send-code call, passed back with the user's input to smsCodeCheck;
     * stays "0" until a send succeeds.
     */
    private String jym = "0";
    /**
     * Rebuilt from scratch on each saveInfo call.
     */
    private ArrayList<BudgetPrice> budgetPriceList;
    /**
     * Resend countdown created after each successful send; cancelled when the code is verified and
     * in onDestroy.
     */
    private CountDownTimer cdt;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_budget;
    }

    @Override
    protected void initViewsAndEvents() {
        mContext = this;
        mPresenter = new BudgetPresenterImpl(this, AppRepository.getInstance());
        // The clipboard listener lets onPrimaryClipChanged confirm that the order number was
        // copied; onDestroy removes it again.
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mClipboardManager.addPrimaryClipChangedListener(this);
        mToolbarMenu.setText("继续添加");
        mToolbarMenu.setTextSize(14);
        mToolbarMenu.setCompoundDrawablePadding(6);
        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_add);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mToolbarMenu.setCompoundDrawables(drawable, null, null, null);
        // Must run before the request built below, which reads cityCode, serviceId and mTaskDetail
        // filled in there.
        showDataSourceFromIntent();
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {

            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
                isSignatureAdded = true;

            }

            @Override
            public void onClear() {
                isSignatureAdded = false;
            }
        });
        // Each swipe listener removes the row from the same list its adapter holds, hides the
        // section once it is empty, and recomputes the total.
        lvMaterial.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int poi) {
                listMaterial.remove(poi);
                adapterMaterial.notifyDataSetChanged();
                if (listMaterial.size() == 0) {
                    llMaterial.setVisibility(View.GONE);
                }
                calculationTotal();
            }
        });
        lvParts.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int poi) {
                listParts.remove(poi);
                adapterParts.notifyDataSetChanged();
                if (listParts.size() == 0) {
                    llParts.setVisibility(View.GONE);
                }
                calculationTotal();
            }
        });
        lvService.setOnSwipeDelListener(new SwipeDeleteListView.SwipeDelListener() {
            @Override
            public void del(int poi) {
                listService.remove(poi);
                adapterService.notifyDataSetChanged();
                if (listService.size() == 0) {
                    llService.setVisibility(View.GONE);
                }
                calculationTotal();
            }
        });
        // Initial load of preset items for this city, category and order; the result arrives in
        // getCommonPackListSuccess.
        CommonPackRequest request = new CommonPackRequest();
        request.setCityCode(cityCode);
        request.setCmmdtyCtgry(mTaskDetail.getJobInfo().getCmmdtyCtgry());
        request.setOrderId(serviceId);
        mPresenter.getCommonPackList(request);
    }

    /**
     * Reads the order and device identifiers; when the order has no phone number it switches
     * straight to the signature layout, since no SMS code can be sent.
     */
    private void showDataSourceFromIntent() {
        mTaskDetail = getIntent().getExtras().getParcelable("detail");
        phone = mTaskDetail.getBasicInfo().getMobPhoneNum();
        serviceId = mTaskDetail.getBasicInfo().getOrderId();
        // IMEI and employee id come from shared preferences, default to "", and are sent with
        // every SMS call.
        imei = (String) SPUtils.get(this, Constants.IMEI, "");
        employeeId = (String) SPUtils.get(this, Constants.EMPLOYEE_ID, "");
        tvOrderStatus.setText(FormatUtil.getStatusText(mTaskDetail.getJobInfo().getCmmdtyQaType()));
        tvOrderNum.setText(serviceId);
        if (TextUtils.isEmpty(phone)) {
            llBudgetMsg.setVisibility(View.GONE);
            tvUseMsg.setVisibility(View.GONE);
            llSign.setVisibility(View.VISIBLE);
            useSign = true;
            mSignaturePad.clear();
        } else {
            // 这里关于客户的电话添加了脱敏操作
            if (phone.length() != 11) {
                tvCustomerPhoneNum.setText(phone);
            } else {
                // An 11-character number keeps its first three and last two characters, so
                // "12345678901" shows as "123******01"; numbers of any other length are shown
                // unmasked.
                String tempCustomerPhoneNum = phone.substring(0, 3) + "******" + phone.substring(9, 11);
                tvCustomerPhoneNum.setText(tempCustomerPhoneNum);
            }
        }
        cityCode = mTaskDetail.getJobInfo().getCityCode();
        // Keeps at most the first three characters: "12345" becomes "123", "12" stays "12", and
        // null or empty becomes "".
        cityCode = TextUtils.isEmpty(cityCode) ? "" : cityCode.length() > 3 ? cityCode.substring(0, 3) : cityCode;
    }

    @OnClick({R.id.bt_add_budget, R.id.bt_submit, R.id.tv_order_copy, R.id.ed_jym, R.id.tv_get_jym, R.id.tv_toolbar_menu, R.id.tv_receiver_failed, R.id.tv_use_msg, R.id.tv_clear_signaturePad, R.id.tv_disclaimer, R.id.tv_whether_close})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add_budget:// 添加
            case R.id.tv_toolbar_menu:
                // Both the add button and the toolbar menu open the charge screen with the current
                // selection.
                gotoChargeDetailActivity();
                break;
            case R.id.bt_submit:// 提交
                checkThenSubmint();
                break;
            case R.id.ed_jym:
                // 检验验证码
                showInputJym();
                break;
            case R.id.tv_get_jym:// 获取短信验证码
                // Marks a code as requested before the reply arrives and disables the button so it
                // cannot be pressed twice; onSmsCodeSendSuccess or onSmsCodeSendFailed enables it
                // again.
                hasGetJym = true;
                tvReceiverFailed.setVisibility(View.GONE);
                edJym.setVisibility(View.VISIBLE);
                tvGetJym.setEnabled(false);
                showLoading();
                mPresenter.smsCodeSend(imei, employeeId, "YW08", phone);
                break;
            case R.id.tv_order_copy:// 复制订单号
                // Setting the clip fires onPrimaryClipChanged, which shows the success toast.
                ClipData mClipData = ClipData.newPlainText("serviceId", serviceId);
                mClipboardManager.setPrimaryClip(mClipData);
                break;
            case R.id.tv_receiver_failed:
                showSelectCheckStyle();
                break;
            // 使用短信msg
            case R.id.tv_use_msg:
                // Switches back to the SMS layout; whatever was drawn on the signature pad stays
                // as it was.
                useSign = false;
                llSign.setVisibility(View.GONE);
                llBudgetMsg.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_clear_signaturePad:
                // 清空Signature组件的内容
                mSignaturePad.clear();
                break;
            case R.id.tv_disclaimer:
                // 显示客户确认协议
                readyGo(DeclareActivity.class);
                break;
            case R.id.tv_whether_close:
                // 设置配件的收起标签
                setPartsVisiable();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the charge screen for a result, passing order, city and product fields plus every
     * currently selected item, so that the returned list can replace the whole selection in
     * onActivityResult.
     */
    private void gotoChargeDetailActivity() {
        Intent intent = new Intent(mContext, ChargeDetailActivityV4.class);
        intent.putExtra("CATEGORY_CODE", mTaskDetail.getJobInfo().getCmmdty());
        intent.putExtra("CITYCODE", cityCode);
        // 单号
        intent.putExtra("ORDERNO", mTaskDetail.getBasicInfo().getOrderId());
        intent.putExtra("ZZDQSPZ", mTaskDetail.getJobInfo().getCmmdtyCtgry());
        intent.putExtra("ZZCPCC", mTaskDetail.getJobInfo().getCmmdtyBand());
        intent.putExtra("AWBS", mTaskDetail.getBasicInfo().getZzjsdbs());
        intent.putParcelableArrayListExtra("SELECTED_DATA", getListAll());
        startActivityForResult(intent, BUDGET_GO_TO_CHARGE);
    }

    private ArrayList<CommonPackBean> getListAll() {
        // Concatenates the three lists into a new list in material, parts, service order; the size
        // checks only skip empty addAll calls.
        ArrayList<CommonPackBean> list = new ArrayList<>();
        if (listMaterial != null && listMaterial.size() > 0) {
            list.addAll(listMaterial);
        }
        if (listParts != null && listParts.size() > 0) {
            list.addAll(listParts);
        }
        if (listService != null && listService.size() > 0) {
            list.addAll(listService);
        }
        return list;
    }

    // 点击获取验证码失败后
    private void showSelectCheckStyle() {
        // Shown after the code failed to arrive: the user picks the SMS layout again or switches
        // to signature. Tapping the dialog's content area, cancel or back simply closes it.
        final Dialog mDialog = new Dialog(mContext, R.style.tipDialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_jym_style, null);
        mDialog.setContentView(view);
        TextView tvInputCancel = (TextView) view.findViewById(R.id.tv_input_cancel);
        TextView tvSelectMsg = (TextView) view.findViewById(R.id.tv_select_msg);
        TextView tvSelectSign = (TextView) view.findViewById(R.id.tv_select_sign);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tvSelectMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBudgetMsg.setVisibility(View.VISIBLE);
                llSign.setVisibility(View.GONE);
                tvReceiverFailed.setVisibility(View.GONE);
                useSign = false;
                mDialog.dismiss();
            }
        });
        tvSelectSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llBudgetMsg.setVisibility(View.GONE);
                llSign.setVisibility(View.VISIBLE);
                useSign = true;
                // The signature path always starts from an empty pad.
                mSignaturePad.clear();
                mDialog.dismiss();
            }
        });
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Closes only on the back key's release, ignoring auto-repeats, and returns true
                // so the key is consumed by this listener.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && event.getRepeatCount() == 0 && mDialog.isShowing()) {
                    mDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        mDialog.show();
    }

    // 输入验证码
    private void showInputJym() {
        // Collects the received code and sends it together with jym to smsCodeCheck; an empty
        // entry only closes the dialog and sends no request.
        final Dialog mDialog = new Dialog(mContext, R.style.tipDialog);
        final View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_jym, null);
        mDialog.setContentView(inflate);
        TextView tvInputCancel = (TextView) inflate.findViewById(R.id.tv_input_cancel);
        TextView tvInputEnter = (TextView) inflate.findViewById(R.id.tv_input_enter);
        final EditText ed_input = (EditText) inflate.findViewById(R.id.ed_input);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(inflate);
                mDialog.dismiss();
            }
        });
        tvInputCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(ed_input);
                mDialog.dismiss();
            }
        });
        tvInputEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(ed_input);
                mDialog.dismiss();
                String jym_input = ed_input.getText().toString().trim();
                if (!TextUtils.isEmpty(jym_input)) {
                    mPresenter.smsCodeCheck(imei, employeeId, "YW08", phone, jym, jym_input);
                }
            }
        });
        ed_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so a hardware Enter counts only on its ACTION_DOWN
                // with a non-null event, while the SEND and DONE actions count on their own.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                    hideSoftInput(ed_input);
                    mDialog.dismiss();
                    String jym_input = ed_input.getText().toString().trim();
                    if (!TextUtils.isEmpty(jym_input)) {
                        mPresenter.smsCodeCheck(imei, employeeId, "YW08", phone, jym,  jym_input);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                        && mDialog.isShowing()) {
                    mDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Focus is requested and the keyboard opened only once the dialog is on screen.
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ed_input.setFocusable(true);
                ed_input.setFocusableInTouchMode(true);
                ed_input.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_input, 0);
            }
        });
        // Clearing these window flags lets the dialog's EditText take focus and receive
        // input-method input; the soft input mode asks for the keyboard to be visible.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mDialog.show();
    }

    /**
     * Hides the keyboard attached to the given view's window, and only when the input method
     * manager reports itself active.
     */
    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opening shows only the sections that hold items, while closing hides all three; the label
     * and arrow icon follow the new state. showDatas and the swipe listeners set section
     * visibility without reading isClose.
     */
    private void setPartsVisiable() {
        if (isClose) {// 当前为close状态，再点击为open状态
            Drawable drawable = this.getResources().getDrawable(R.drawable.budget_up);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            if (listMaterial != null && listMaterial.size() > 0) {
                llMaterial.setVisibility(View.VISIBLE);
            }
            if (listService != null && listService.size() > 0) {
                llService.setVisibility(View.VISIBLE);
            }
            if (listParts != null && listParts.size() > 0) {
                llParts.setVisibility(View.VISIBLE);
            }
            isClose = false;
            tvWhetherClose.setText(getResources().getString(R.string.list_close));
            tvWhetherClose.setCompoundDrawables(drawable, null, null, null);
        } else {// open状态，需要close
            Drawable drawable = this.getResources().getDrawable(R.drawable.budget_down);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            isClose = true;
            llMaterial.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
            llParts.setVisibility(View.GONE);
            tvWhetherClose.setText(getResources().getString(R.string.list_open));
            tvWhetherClose.setCompoundDrawables(drawable, null, null, null);
        }
    }


    // 提交请求
    private void checkThenSubmint() {
        // Becomes false as soon as any part has an empty price, and submission then stops with a
        // prompt; material and service prices are not checked.
        boolean needInputPrice = true;
        if (listParts != null && listParts.size() > 0) {
            for (CommonPackBean commonPackBean : listParts) {
                if (TextUtils.isEmpty(commonPackBean.getMaterialPrice())) {
                    needInputPrice = false;
                    break;
                }
            }
        }
        if (!needInputPrice) {
            T.showWithoutImage(this, "请输入配件价格");
            return;
        }
        // Signature path: a signature is required before the confirm dialog, and this path never
        // falls through to the SMS checks.
        if (useSign) {
            if (!isSignatureAdded) {
                T.showWithoutImage(mContext, getResources().getString(R.string.please_sign));
            } else {
                showWhetherAddSign("确认添加此次预算费用");
            }
            return;
        }
        // SMS path: submission needs a code that was both requested and verified. A requested but
        // unverified code, or none requested at all, gives different prompts. Once the countdown
        // ends hasGetJym is false, so an unverified code must be requested again.
        if (hasGetJym && check_jym) {
            showWhetherAdd("确认添加此次预算费用");
        } else if (hasGetJym) {
            T.showWithoutImage(mContext, getResources().getString(R.string.check_jym_false));
        } else {
            T.showWithoutImage(mContext, getResources().getString(R.string.please_getMsg));
        }
    }

    /**
     * Runs on the worker thread started in showWhetherAddSign. It writes the bitmap as a
     * timestamped JPEG under the album directory, remembers the path for deleteLocalSignatureImg,
     * then uploads the file with a watermark text; the result returns through
     * uploadSignatureSuccess or uploadSignatureFailed.
     */
    public void addSignatureToGallery(Bitmap signature) {
        File photo = new File(SDCardUtils.getAlbumStorageDir(".SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
        mSignaturePath = photo.getAbsolutePath();
        BitmapUtils.save(signature, mSignaturePath);
        mPresenter.uploadSignaturePhoto(mTaskDetail.getSapOrderType(), photo, FormatUtil.getWatermarkText(mContext));
    }

    /**
     * Removes the local JPEG after the upload succeeds; it does nothing when no path was recorded
     * or the file no longer exists.
     */
    private void deleteLocalSignatureImg() {
        if (!TextUtils.isEmpty(mSignaturePath)) {
            File file = new File(mSignaturePath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Toasts only when the first clipboard item's text equals the order number, so clips
        // copied elsewhere are ignored.
        ClipData clip = mClipboardManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && serviceId != null
                && serviceId.equals(String.valueOf(clip.getItemAt(0).getText()))) {
            T.showSuccess(this, "服务订单号复制成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener and cancelling the countdown stop callbacks into this destroyed
        // activity; otherwise the timer would keep ticking and updating its views.
        if (mClipboardManager != null) {
            mClipboardManager.removePrimaryClipChangedListener(this);
        }
        if (cdt != null) {
            cdt.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 展示列表
     */
    @Override
    public void getCommonPackListSuccess(ArrayList<CommonPackBean> datas) {
        // Initial item load. With items it shows the list, the submit button and the toolbar add
        // entry; with null or no items it shows the empty view and hides submit.
        if (datas != null && datas.size() > 0) {
            llNoData.setVisibility(View.GONE);
            llHasData.setVisibility(View.VISIBLE);
            btSubmit.setVisibility(View.VISIBLE);
            showDatas(datas);
            mToolbarTitle.setText(getResources().getString(R.string.add_budget_item));
            mToolbarMenu.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.VISIBLE);
            llHasData.setVisibility(View.GONE);
            btSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * Adds price times quantity for every item in the three lists with MathUtils string
     * arithmetic, starting from "0", then formats the sum with totalMoney. For example, a material
     * at "10" with quantity "2" and a service at "5" with quantity "1" give "25" before
     * formatting. It runs after every change to the lists.
     */
    public void calculationTotal() {
        String total = "0";
        if (listMaterial != null && listMaterial.size() > 0) {
            for (CommonPackBean commonPackBean : listMaterial) {
                String allMaterialPrice = MathUtils.count(commonPackBean.getMaterialPrice(), commonPackBean.getQuantity(), "*");
                total = MathUtils.count(allMaterialPrice, total, "+");
            }
        }
        if (listParts != null && listParts.size() > 0) {
            for (CommonPackBean commonPackBean : listParts) {
                String allMaterialPrice = MathUtils.count(commonPackBean.getMaterialPrice(), commonPackBean.getQuantity(), "*");
                total = MathUtils.count(allMaterialPrice, total, "+");
            }
        }
        if (listService != null && listService.size() > 0) {
            for (CommonPackBean commonPackBean : listService) {
                String allMaterialPrice = MathUtils.count(commonPackBean.getMaterialPrice(), commonPackBean.getQuantity(), "*");
                total = MathUtils.count(allMaterialPrice, total, "+");
            }
        }
        String totalMone = MathUtils.totalMoney(total);
        tvTotal.setText("￥" + totalMone);
    }

    /**
     * 返回更新费用数据源
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the charge screen's request code is handled. The returned SELECTED_DATA list
        // replaces the whole selection regardless of resultCode, and an empty or absent list
        // empties all three sections.
        if (requestCode == BUDGET_GO_TO_CHARGE) {
            listALL = data.getParcelableArrayListExtra("SELECTED_DATA");
            if (listALL != null && listALL.size() > 0) {
                llNoData.setVisibility(View.GONE);
                llHasData.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.VISIBLE);
                mToolbarTitle.setText(getResources().getString(R.string.add_budget_item));
                mToolbarMenu.setVisibility(View.VISIBLE);
                showDatas(listALL);
            } else {
                // 没有添加任何的数据
                llNoData.setVisibility(View.VISIBLE);
                llHasData.setVisibility(View.GONE);
                btSubmit.setVisibility(View.GONE);
                showDatas(new ArrayList<CommonPackBean>());
            }
        }
    }

    /**
     * Routes each item by its kschl value into the material, parts or service list; items with any
     * other value are dropped. An adapter is created on the first non-empty fill and only notified
     * afterwards, which works because the lists are refilled in place.
     */
    private void showDatas(List<CommonPackBean> list) {
        listMaterial.clear();
        listParts.clear();
        listService.clear();
        for (CommonPackBean bggetMsg : list) {
            if ("YK51".equals(bggetMsg.getKschl())) { // 材料费
                listMaterial.add(bggetMsg);
            } else if ("YK52".equals(bggetMsg.getKschl())) { //配件费
                listParts.add(bggetMsg);
            } else if ("YK50".equals(bggetMsg.getKschl())) { // 服务费
                listService.add(bggetMsg);
            }
        }
        if (listMaterial.size() > 0) {
            llMaterial.setVisibility(View.VISIBLE);
            if (adapterMaterial == null) {
                adapterMaterial = new BudgetAdapter(mContext, listMaterial);
                lvMaterial.setAdapter(adapterMaterial);
            } else {
                adapterMaterial.notifyDataSetChanged();
            }
        } else {
            llMaterial.setVisibility(View.GONE);
        }
        if (listParts.size() > 0) {
            llParts.setVisibility(View.VISIBLE);
            if (adapterParts == null) {
                adapterParts = new BudgetAdapter(mContext, listParts);
                lvParts.setAdapter(adapterParts);
            } else {
                adapterParts.notifyDataSetChanged();
            }
        } else {
            llParts.setVisibility(View.GONE);
        }
        if (listService.size() > 0) {
            llService.setVisibility(View.VISIBLE);
            if (adapterService == null) {
                adapterService = new BudgetAdapter(mContext, listService);
                lvService.setAdapter(adapterService);
            } else {
                adapterService.notifyDataSetChanged();
            }
        } else {
            llService.setVisibility(View.GONE);
        }
        calculationTotal();
    }

    @Override
    public void uploadSignatureSuccess(String data) {
        // Continues the signature path: the uploaded image address becomes the budget signature,
        // the budget is submitted, and then the local file is deleted.
        this.photoServerUrl = data;
        saveInfo();
        deleteLocalSignatureImg();
    }

    @Override
    public void uploadSignatureFailed(String desc) {
        hideLoading();
        showError(desc);
    }

    /**
     * 获取短信验证码成功
     *
     * @param jym
     */
    @Override
    public void onSmsCodeSendSuccess(String jym) {
        // Keeps the returned value for smsCodeCheck and starts a 60-second countdown that ticks
        // once per second. Each tick greys the button and shows the remaining seconds; the finish
        // clears hasGetJym, relabels the button for resending and shows tv_receiver_failed.
        hideLoadingDialog();
        this.jym = jym;
        tvGetJym.setEnabled(true);
        cdt = new CountDownTimer(60000, 1000) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time, so 59400 ms shows as 59.
                tvGetJym.setText(millisUntilFinished / 1000 + "秒后重发");
                tvGetJym.setClickable(false);
                tvGetJym.setTextColor(mContext.getResources().getColor(R.color.cus_gray));
                tvGetJym.setBackground(getResources().getDrawable(R.drawable.item_info_grey));
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            public void onFinish() {
                hasGetJym = false;
                tvGetJym.setText("重新发送");
                tvReceiverFailed.setVisibility(View.VISIBLE);
                tvGetJym.setClickable(true);
                tvGetJym.setTextColor(mContext.getResources().getColor(R.color.bt_blue_normal));
                tvGetJym.setBackground(getResources().getDrawable(R.drawable.item_info_copy_press));
            }
        };
        cdt.start();
    }

    @Override
    public void onSmsCodeSendFailed(String errorStr) {
        hideLoadingDialog();
        // The last timer's onFinish is called directly only to restore the resend button's look;
        // this runs the callback body and does not stop that timer.
        hasGetJym = false;
        tvGetJym.setEnabled(true);
        if (cdt != null) {
            cdt.onFinish();
        }
        tvReceiverFailed.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSmsCodeCheckSuccess(String jym) {
        // Cancelling keeps onFinish from later clearing hasGetJym, which checkThenSubmint needs
        // together with check_jym; all code controls are then locked.
        check_jym = true;
        if (cdt != null) {
            cdt.cancel();
        }
        tvGetJym.setVisibility(View.GONE);
        T.showSuccess(mContext, getResources().getString(R.string.check_jym_success));
        tvGetJym.setEnabled(false);
        tvReceiverFailed.setEnabled(false);
        tvReceiverFailed.setVisibility(View.GONE);
        edJym.setEnabled(false);
        edJym.setText(getResources().getString(R.string.check_jym_success));
    }

    /**
     * Builds one BudgetPrice per item, numbering lines across all three lists in material, parts,
     * service order: two materials, one part and one service get 3000, 3010, 3020 and 3030.
     * budgetSign is photoServerUrl, which only a signature upload sets.
     */
    private void saveInfo() {
        showLoading();
        BudgetRequest request = new BudgetRequest();
        request.setOrderId(serviceId);
        request.setBudgetSign(photoServerUrl);
        budgetPriceList = new ArrayList<>();
        // 行项目号从3000开始，每项递增10
        int mMaterialSequence = 3000;
        if (listMaterial != null && listMaterial.size() > 0) {
            for (CommonPackBean mCommonPackBean : listMaterial) {
                BudgetPrice price = new BudgetPrice();
                price.setDjWorth(mCommonPackBean.getMaterialPrice());
                price.setItemsNo(String.valueOf(mMaterialSequence));
                price.setJgCateDesc(mCommonPackBean.getJgCateDesc());
                price.setJgCategories(mCommonPackBean.getKschl());
                price.setKrech(mCommonPackBean.getKrech());
                price.setObject(mCommonPackBean.getProductId());
                price.setObjectName(mCommonPackBean.getMaterialName());
                price.setOrderId(serviceId);
                price.setQuantity(mCommonPackBean.getQuantity());
                price.setWorth(mCommonPackBean.getMaterialPrice());
                mMaterialSequence = mMaterialSequence + 10;
                budgetPriceList.add(price);
            }
        }
        if (listParts != null && listParts.size() > 0) {
            for (CommonPackBean commonPackBean : listParts) {
                BudgetPrice price = new BudgetPrice();
                // For parts the unit worth uses maxPrice when it is set and materialPrice
                // otherwise; worth is always materialPrice.
                if (TextUtils.isEmpty(commonPackBean.getMaxPrice())) {
                    price.setDjWorth(commonPackBean.getMaterialPrice());
                } else {
                    price.setDjWorth(commonPackBean.getMaxPrice());
                }
                price.setItemsNo(String.valueOf(mMaterialSequence));
                price.setJgCateDesc(commonPackBean.getJgCateDesc());
                price.setObjectName(commonPackBean.getMaterialName());
                price.setJgCategories(commonPackBean.getKschl());
                price.setKrech(commonPackBean.getKrech());
                price.setObject(commonPackBean.getProductId());
                price.setOrderId(serviceId);
                price.setQuantity(commonPackBean.getQuantity());
                price.setWorth(commonPackBean.getMaterialPrice());
                mMaterialSequence = mMaterialSequence + 10;
                budgetPriceList.add(price);
            }
        }
        if (listService != null && listService.size() > 0) {
            for (CommonPackBean commonPackBean : listService) {
                BudgetPrice price = new BudgetPrice();
                price.setDjWorth(commonPackBean.getMaterialPrice());
                price.setItemsNo(String.valueOf(mMaterialSequence));
                price.setJgCateDesc(commonPackBean.getJgCateDesc());
                price.setJgCategories(commonPackBean.getKschl());
                price.setKrech(commonPackBean.getKrech());
                price.setObject(commonPackBean.getProductId());
                price.setObjectName(commonPackBean.getMaterialName());
                price.setOrderId(serviceId);
                price.setQuantity(commonPackBean.getQuantity());
                price.setWorth(commonPackBean.getMaterialPrice());
                mMaterialSequence = mMaterialSequence + 10;
                budgetPriceList.add(price);
            }
        }
        request.setBudgetPriceList(budgetPriceList);
        mPresenter.saveInfo(request);
    }

    @Override
    public void saveInfoSuccess() {
        // Returns RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // Touching outside the loading dialog does not dismiss it.
        showLoadingDialog("加载中...");
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        T.showFailed(mContext, errorMsg);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; the screen closes only on enter, and cancel keeps it
        // open.
        showEnterBack("是否放弃此次操作");
    }

    private void showEnterBack(String error) {
        new DialogTips(mContext, error, "", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {

            @Override
            public void onEnterClick(String content) {
                finish();
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }

    /**
     * SMS path confirmation: enter submits directly, with no signature upload.
     */
    private void showWhetherAdd(String message) {
        new DialogTips(mContext, message, "", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {

            @Override
            public void onEnterClick(String content) {
                saveInfo();
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }
    /**
     * Signature path: the bitmap is taken on the UI thread, then saving and uploading run on a new
     * thread so the file write stays off it. Loading is shown first, and uploadSignatureFailed
     * hides it again.
     */
    private void showWhetherAddSign(String message) {
        new DialogTips(mContext, message, "", DialogTips.DialogType.ENTER_AND_CANCEL, new DialogTips.DialogTipCallback() {

            @Override
            public void onEnterClick(String content) {
                showLoading();
                final Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                new Thread(new Runnable() {
                    public void run() {
                        addSignatureToGallery(signatureBitmap);
                    }
                }).start();
            }

            @Override
            public void onCancelClick() {
            }
        }).show();
    }
}
