/*
 * Collects a free-text feedback message and a problem type, then submits them through a presenter.
 * Tapping the problem row opens ProblemListActivity for a result, and onActivityResult stores the
 * chosen code and description. initViewsAndEvents creates a FeedbackPresenter, whose constructor
 * passes itself back through setPresenter, and that is how mPresenter gets set. sendFeedback
 * checks the text and the problem code, adds the current date and time, and passes everything to
 * the presenter. The presenter then calls back showLoading, hideLoading, and either showError or
 * onFeedbackSuccess.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.mvp.widget.DialogCommonSn;
import com.mivaro.cus.utils.DateTimeUtils;
import com.mivaro.cus.utils.T;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    /**
     * Request code that onActivityResult matches to recognise the reply from the problem list.
     */
    public static final int REQUEST_CODE_SELECT_PROBLEM = 1;

    /**
     * Cap on message length; the counter shows how many characters remain, so 150 typed characters
     * show 250.
     */
    private static final int FEED_BACK_MAX_LENGTH = 400; // 反馈最多输入字数
    @BindView(R.id.et_feedback)
    EditText mFeedBackEt;
    @BindView(R.id.tv_feedback_length)
    TextView mFeedBackLengthTv;
    @BindView(R.id.tv_problem)
    TextView mProblemTv;
    @BindView(R.id.tv_phone_number)
    TextView mPhoneNumberTv;

    /**
     * Set only through setPresenter, which the FeedbackPresenter constructor calls.
     */
    private FeedbackContract.Presenter mPresenter;

    /**
     * 问题的代码
     */
    private String mProblemId;
    /**
     * 问题的描述
     */
    private String mProblemDescription;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViewsAndEvents() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only edits made while the field has focus are checked or counted. At 401
                // characters the last one is deleted, and that delete runs afterTextChanged again
                // with 400 characters, which takes the else branch and shows 0.
                if (mFeedBackEt.hasFocus()) {
                    int length = editable.length();
                    if (length > FEED_BACK_MAX_LENGTH) {
                        editable.delete(length - 1, length);
                    } else {
                        int textLength = mFeedBackEt.getText().length();
                        mFeedBackLengthTv.setText(String.valueOf(FEED_BACK_MAX_LENGTH - textLength));
                    }
                }
            }
        };
        mFeedBackLengthTv = (TextView) findViewById(R.id.tv_feedback_length);
        mFeedBackEt.addTextChangedListener(textWatcher);

        //创建Presenter
        new FeedbackPresenter(this, AppRepository.getInstance());
    }

    /**
     * Clicks on both the problem row and the submit button reach this method through the binding
     * class, and are told apart by view id.
     */
    @OnClick({R.id.tv_problem, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_problem:
                readyGoForResult(ProblemListActivity.class, REQUEST_CODE_SELECT_PROBLEM);
                break;
            case R.id.btn_submit:
                sendFeedback();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful reply to the problem request is used; the extra keys "id" and
        // "description" match the ones ProblemListActivity puts in its result.
        if (requestCode == REQUEST_CODE_SELECT_PROBLEM
                && resultCode == RESULT_OK) {
            mProblemId = data.getStringExtra("id");
            mProblemDescription = data.getStringExtra("description");

            mProblemTv.setText(mProblemDescription);
        }
    }

    /**
     * 发送意见反馈
     */
    public void sendFeedback() {
        String content = mFeedBackEt.getText().toString();
        // Both checks return before the presenter is called, so an empty message or a missing
        // problem type shows a toast and no loading dialog; the text check comes first.
        if (TextUtils.isEmpty(content)) {
            T.showShort(this, "请填写意见或建议");
            return;
        }

        if (TextUtils.isEmpty(mProblemId)) {
            T.showShort(this, "请选择意见类型");
            return;
        }

        // The phone number is sent as whatever the text view currently shows, which may be empty.
        String phoneNumber = mPhoneNumberTv.getText().toString();
        String curDate = DateTimeUtils.currentDate();
        String curTime = DateTimeUtils.currentTime();
        mPresenter.sendFeedback(content, mProblemId, mProblemDescription, phoneNumber,
                curDate, curTime);
    }

    /**
     * 显示发送反馈发生错误。
     */
    @Override
    public void showError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    /**
     * 发送反馈成功。
     */
    @Override
    public void onFeedbackSuccess() {
        DialogCommonSn dialog = new DialogCommonSn(this);
        dialog.setTitle("提示");
        dialog.setMessage("提交成功，感谢您对" + getString(R.string.app_name) + "的支持！");
        // Pressing the dialog's button finishes this activity, so the screen closes only after the
        // user acknowledges success.
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("意见反馈提交中，请稍后...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

}
