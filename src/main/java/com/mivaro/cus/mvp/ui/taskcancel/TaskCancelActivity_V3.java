/*
 * Screen for cancelling a task. On setup it creates a TaskCancelPresenter, which registers itself
 * back through setPresenter, reads the task detail from the intent and requests the cancel
 * reasons. When the reasons arrive, getCancelReasonSuccess fills a label list and a chooser dialog
 * builder; tapping the reason text opens the chooser, and picking an item stores the reason code
 * and label. The confirm button checks the reason, a non-empty remark and emoji before sending the
 * cancel request with a fresh UUID and saved coordinates. On success it shows a dialog that
 * returns RESULT_OK and finishes.
 */
package com.mivaro.cus.mvp.ui.taskcancel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.QueryCancelReasonData;
import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.json.JsonCancelReason;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.StringUtils;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.List;

public class TaskCancelActivity_V3 extends BaseActivity implements TaskCancelContract.View {

    @BindView(R.id.et_remark)
    EditText mEditRemark;
    @BindView(R.id.tv_cancel_reason)
    TextView mReasonText;
    @BindView(R.id.rl)
    RelativeLayout rl;

    private TaskDetail_V3 mTaskDetail;
    private TaskCancelContract.Presenter mPresenter;
    private AlertDialog.Builder builder;
    /**
     * Code of the chosen reason. It stays null until the user picks an item, which is how the
     * confirm handler tells that no reason was chosen.
     */
    private String mReasonId;
    /**
     * Descriptions in the same order as data.getList(), so one dialog index maps to both the shown
     * label and the reason code.
     */
    private List<String> list = new ArrayList<String>();
    private JsonCancelReason data = new JsonCancelReason();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_cancel_v3;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter's constructor calls setPresenter(this), so mPresenter is set before the
        // next lines use it.
        new TaskCancelPresenter(this, AppRepository.getInstance());
        // The intent must carry this extra, because the next line dereferences it without a check.
        mTaskDetail = getIntent().getParcelableExtra("detail");
        mPresenter.getCancelReason("QXYY", mTaskDetail.getServiceOrderType());
    }

    public void initSpinner(final JsonCancelReason data) {
        // Each reason's description becomes one dialog row, in list order.
        for (QueryCancelReasonData reasonData : data.getList()) {
            list.add(reasonData.getDesc());
        }

        builder = new AlertDialog.Builder(this);
        // Selecting row "which" reads the code at the same index of data.getList(). For example,
        // picking the third row stores the third reason's code and shows its description.
        builder.setItems(list.toArray(new CharSequence[list.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mReasonId = data.getList().get(which).getCode();
                mReasonText.setText(list.get(which));
            }
        });
    }

    /**
     * Handles both the confirm button and the reason text. On confirm, each failed check shows a
     * toast and returns before any request is sent.
     */
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bt_ok:
            // 判断是否已选取消原因
            if (TextUtils.isEmpty(mReasonId)) {
                T.showShort(this, "请选择取消原因！");
                return;
            }

            // 判断备注是否为空
            String remark = mEditRemark.getText().toString().trim();
            if (TextUtils.isEmpty(remark)) {
                T.showShort(this, "备注不能为空！");
                return;
            }
            // 判断备注是否含有特殊符号
            if (StringUtils.containsEmoji(remark)) {
                T.showShort(this, "备注中不能含有特殊符号！");
                return;
            }
            String uuid = StringUtils.getUUID();
            // Coordinates are read from shared preferences as strings and default to "0" when none
            // were saved.
            String longitude = (String) SPUtils.get(this, "longitude", "0");
            String latitude = (String) SPUtils.get(this, "latitude", "0");
            // The reason label is read back from mReasonText, and E0005 is passed as
            // destoryStatus. The presenter shows loading and reports back through onTaskCancelled
            // or showError.
            mPresenter.cancelTask(mTaskDetail.getServiceId(), mTaskDetail.getQualityAssurance(), mReasonId, mReasonText.getText().toString(), remark,
                    "E0005", uuid, mTaskDetail.getFromSys(), longitude, latitude);
            break;
        case R.id.tv_cancel_reason:
            // builder stays null until the reasons load successfully, so taps before then do
            // nothing.
            if (null != builder) {
                builder.show();
            }
            break;
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog("作业取消中，请稍后...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String error) {
        T.showShort(this, error);
    }

    @Override
    public void onTaskCancelled() {
        DialogCommonSn dialog = new DialogCommonSn(this);
        // 设置Dialog信息。
        dialog.setMessage("作业取消成功！");
        dialog.setTitle("提示");
        dialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The caller receives RESULT_OK only after the user acknowledges the success
                // dialog.
                TaskCancelActivity_V3.this.setResult(Activity.RESULT_OK);
                TaskCancelActivity_V3.this.finish();
            }
        });
        dialog.show();
    }

    @Override
    public void setPresenter(TaskCancelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoadingMessage(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void getCancelReasonSuccess(JsonCancelReason data) {
        // The data is stored in the field, but the dialog's click listener uses the copy captured
        // by initSpinner.
        this.data = data;
        initSpinner(data);
    }

    @Override
    public void getCancelReasonFail() {
        T.showShort(this, "获取取消原因失败！");
    }
}
