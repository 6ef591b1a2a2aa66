/*
 * Screen for finishing an exchange-type service order: it shows the order taken from the launching
 * intent, lets the user answer grouped questions, pick a different commodity, enter an amount and
 * submit. initViewsAndEvents reads the TaskDetail_V4 extra and copies its question list into
 * mQuestions. initQuestions then groups those into sorted ComposedQuestion entries for
 * QuestionAdapter. onClick checks the answers and the amount, builds a TaskSaveRequest and hands
 * it to the presenter, which reports back through submitSuccess or showError. Change type "5"
 * takes a reduced path: it starts with no questions, hides amount entry and uses the evaluate
 * price as the total.
 */
package com.mivaro.cus.mvp.ui.taskfinsih.exchange;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.ComposedQuestion;
import com.mivaro.cus.mvp.data.model.Question;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.data.model.task.QuestionListBean;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.base.ActivityType;
import com.mivaro.cus.mvp.ui.base.ToolbarActivity;
import com.mivaro.cus.mvp.ui.taskfinsih.v4.TaskFinishActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Also listens to the system clipboard to confirm the order-number copy; the listener is
 * registered in initViewsAndEvents and removed in onDestroy.
 */
public class TaskFinishExchangeActivity extends ToolbarActivity implements
    TaskFinishExchangeContract.View, ClipboardManager.OnPrimaryClipChangedListener {

  /**
   * Request code for the commodity picker; onActivityResult acts only on results that carry it
   * together with RESULT_OK.
   */
  public static final int REQUEST_CODE_MODIFY_COMMODITY = 1;

  @BindView(R.id.tv_service_id)
  TextView mServiceIdTv;
  @BindView(R.id.tv_commodity_name)
  TextView mCommodityNameTv;
  @BindView(R.id.et_evaluate_price)
  TextView mEvaluatePriceTv;
  @BindView(R.id.et_real_price)
  EditText mRealPriceEt;
  @BindView(R.id.tv_total_price)
  TextView mTotalPrice;
  @BindView(R.id.edit_layout)
  LinearLayout mEditLayout;
  @BindView(R.id.total_label_tv)
  TextView mTotalLabelTv;
  @BindView(R.id.tv_order_status)
  TextView mOrderStatusTv;

  private ListView mListView;
  private QuestionAdapter mAdapter;
  private TaskDetail_V4 mTaskDetail;
  /**
   * One Question per answer option as received, with several sharing a question code; null or
   * empty means no questions, and onClick then sends a single entry without answers.
   */
  private ArrayList<Question> mQuestions;
  /**
   * mQuestions grouped by question code and sorted; the adapter shows these, and onClick reads
   * their selectedAnswer or selectedAnswers.
   */
  private List<ComposedQuestion> mComposedQuestions;
  private TaskFinishExchangeContract.Presenter mPresenter;

  TextView mOrderCopyTv;
  private ClipboardManager mClipboardManager;
  /**
   * Set just before the copy button writes the clipboard, so onPrimaryClipChanged can tell that
   * change from any other.
   */
  private boolean mCopyPending;

  /**
   * Distance extra from the launching intent, passed on to TaskFinishActivity after a successful
   * submit.
   */
  private String mDistance;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_task_finish_exchange;
  }

  @Override protected void initViewsAndEvents() {
    // Both extras are read unchecked; the rest of the screen expects detail and its job, charge
    // and basic info to be present.
    mTaskDetail = getIntent().getParcelableExtra("detail");
    mDistance = getIntent().getStringExtra("distance");

    // Change type "5" starts with no questions, so the list shows only its header and footer.
    if ("5".equals(mTaskDetail.getJobInfo().getChangeType())) {
      mQuestions = new ArrayList<>();
    } else {
      mQuestions = getTaskDetailV4Questions(mTaskDetail.getQuestionList());
    }

    mListView = (ListView) findViewById(R.id.lv_list);
    View headerView = getLayoutInflater().inflate(R.layout.list_header_task_finish_exchange,
        mListView, false);
    View footerView = getLayoutInflater().inflate(R.layout.list_footer_task_finish_exchange,
        mListView, false);

    // Header and footer are added before setAdapter, as older ListView versions require.
    mListView.addHeaderView(headerView);
    mListView.addFooterView(footerView);
    mAdapter = new QuestionAdapter(this);
    mListView.setAdapter(mAdapter);
    // ButterKnife fills the annotated fields here, so none of them may be used earlier in this
    // method.
    ButterKnife.bind(this);
    // For change type "5" the amount row is hidden and the total is fixed to the evaluate price;
    // otherwise the total follows whatever is typed into mRealPriceEt.
    if ("5".equals(mTaskDetail.getJobInfo().getChangeType())) {
      mEditLayout.setVisibility(View.GONE);
      mTotalPrice.setText(mTaskDetail.getChargeInfo().getEvaluatePrice());
      mTotalLabelTv.setText("已付金额:");
    } else {
      mEditLayout.setVisibility(View.VISIBLE);
      mTotalLabelTv.setText("实付总计:");
    }

    mClipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
    mClipboardManager.addPrimaryClipChangedListener(this);

    mOrderStatusTv.setText(getStatusText(mTaskDetail.getJobInfo().getCmmdtyQaType()));
    mServiceIdTv.setText(mTaskDetail.getBasicInfo().getOrderId());
    mCommodityNameTv.setText(mTaskDetail.getCmmdtyName());
    mEvaluatePriceTv.setText(mTaskDetail.getChargeInfo().getEvaluatePrice());
    initQuestions();

    // Copies the typed text unchanged into mTotalPrice, which onClick sends as the order amount;
    // no parsing or checking happens here.
    mRealPriceEt.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void afterTextChanged(Editable s) {
        String p = s.toString();
        mTotalPrice.setText(p);
      }
    });

    // The presenter's constructor calls setPresenter, so mPresenter is already set there before
    // this assignment stores the same object again.
    mPresenter = new TaskFinishExchangePresenter(this, AppRepository.getInstance());
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

  /**
   * Maps the codes "0" to "3" to their labels; any other code gives an empty string.
   */
  private String getStatusText(String s) {
    String status = "";
    switch (s) {
      case "0":
        status = "保内";
        break;
      case "1":
        status = "保外";
        break;
      case "2":
        status = "延保";
        break;
      case "3":
        status = "意外保";
        break;
    }
    return status;
  }

  /**
   * Copies each field of every bean into a new Question, in list order; an empty list gives an
   * empty result.
   */
  private ArrayList<Question> getTaskDetailV4Questions(List<QuestionListBean> taskDetail){
    ArrayList<Question> questions = new ArrayList<>();
    Question question;
    for (QuestionListBean item : taskDetail) {
      question = new Question();
      question.setAnswerCode(item.getAnswerCode());
      question.setAnswerDesc(item.getAnswerDesc());
      question.setQuestionCode(item.getQuestionCode());
      question.setQuestionSort(item.getQuestionSort());
      question.setQuestionType(item.getQuestionType());
      question.setQuestionDesc(item.getQuestionDesc());
      questions.add(question);
    }
    return questions;
  }

  /**
   * Rebuilds mComposedQuestions from mQuestions, so it runs at start and again after each
   * commodity change. The first Question seen for a code supplies the group's description, sort
   * and type, and later ones with the same code are only appended as further answers. Example:
   * codes A, B, A give two groups, with A holding two answers.
   */
  public void initQuestions() {
    Map<String, ComposedQuestion> composedQuestionMap = new HashMap<>();
    List<Question> tempList = new ArrayList<>();

    if (!CollectionUtils.isEmpty(mQuestions)) {
      tempList.addAll(mQuestions);
    }

    for (Question question : tempList) {
      if (!composedQuestionMap.containsKey(question.getQuestionCode())) {
        ComposedQuestion composedQuestion = new ComposedQuestion();
        composedQuestion.questionCode = question.getQuestionCode();
        composedQuestion.questionDesc = question.getQuestionDesc();
        composedQuestion.questionSort = question.getQuestionSort();
        composedQuestion.questionType = question.getQuestionType();
        composedQuestion.questions.add(question);
        composedQuestionMap.put(question.getQuestionCode(), composedQuestion);
      } else {
        ComposedQuestion composedQuestion = composedQuestionMap.get(question.getQuestionCode());
        composedQuestion.questions.add(question);
      }
    }
    // HashMap order is arbitrary, so the groups are sorted by the leading number of questionSort:
    // sort values "10", "2" and "1a" end up in the order "1a", "2", "10".
    mComposedQuestions = new ArrayList<>(composedQuestionMap.values());
    Collections.sort(mComposedQuestions, new Comparator<ComposedQuestion>() {
      @Override public int compare(ComposedQuestion lhs, ComposedQuestion rhs) {
        int left = 0;
        int right = 0;
        // If reading either sort value throws, left and right are both 0, so that pair compares as
        // equal.
        try {
          left = getInt(lhs.questionSort);
          right = getInt(rhs.questionSort);
        } catch (Exception e) {
          left = 0;
        }
        return left - right;
      }
    });
    mAdapter.notifyDataChanged(mComposedQuestions, true);
  }

  /**
   * Returns the digits at the start of s as an int. "12b" gives 12, while "b12" and "" give 0. A
   * digit run too large for an int also gives 0, through the caught NumberFormatException. A null
   * s throws out of this method.
   */
  private int getInt(String s) {
    int i = 0;
    try {
      Pattern p = Pattern.compile("^\\d+");
      Matcher m = p.matcher(s);
      if (m.find()) i = Integer.valueOf(m.group());
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return i;
  }

  /**
   * One handler for the three clicks, dispatched on the view id.
   */
  @OnClick({ R.id.bt_modify, R.id.bt_finish_destroy_order, R.id.tv_order_copy })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.bt_modify:
        // The picker receives the commodity category; its choice comes back through
        // onActivityResult.
        Intent intent = new Intent(this, ExchangeCommoditySelectActivity.class);
        intent.putExtra("commodityCategoryCode", mTaskDetail.getJobInfo().getCmmdtyCtgry());
        startActivityForResult(intent, REQUEST_CODE_MODIFY_COMMODITY);
        break;
      case R.id.bt_finish_destroy_order:
        // Entries for the request's question list; the list is attached only when the change type
        // is not "5".
        List<TaskSaveRequest.QuestionData> wtlbList = new ArrayList<>();
        // With no questions, a single entry carries just the evaluate price and the two order ids.
        if (CollectionUtils.isEmpty(mQuestions)) {
          TaskSaveRequest.QuestionData questionData = new TaskSaveRequest.QuestionData();
          questionData.setItemCodeBtc(mTaskDetail.getChargeInfo().getEvaluatePrice());
          questionData.setObjectId(mTaskDetail.getBasicInfo().getOrderId());
          questionData.setObjectIdBtc(mTaskDetail.getJobInfo().getAsomOrderId());
          wtlbList.add(questionData);
        } else {
          for (ComposedQuestion composedQuestion : mComposedQuestions) {
            // Type "1" needs one selected answer and yields one entry; any other type needs at
            // least one and yields one entry per selected answer. The first unanswered group stops
            // the submit with a toast.
            if("1".equals(composedQuestion.questionType)){//单选
              if (composedQuestion.selectedAnswer != null) {
                TaskSaveRequest.QuestionData questionData = new TaskSaveRequest.QuestionData();
                questionData.setQuestion(composedQuestion.questionCode);
                questionData.setQuestionDesc(composedQuestion.questionDesc);
                questionData.setQuestionType(composedQuestion.questionType);
                questionData.setQuestionSort(composedQuestion.questionSort);
                questionData.setAnswer(composedQuestion.selectedAnswer.getAnswerCode());
                questionData.setAnswerDesc(composedQuestion.selectedAnswer.getAnswerDesc());
                // On every entry, itemCodeBtc carries the evaluate price, objectId the order id
                // and objectIdBtc the value of getAsomOrderId.
                questionData.setItemCodeBtc(mTaskDetail.getChargeInfo().getEvaluatePrice());
                questionData.setObjectId(mTaskDetail.getBasicInfo().getOrderId());
                questionData.setObjectIdBtc(mTaskDetail.getJobInfo().getAsomOrderId());
                wtlbList.add(questionData);
              } else {
                T.showShort(this, "存在未选择答案的问题，请选择答案！");
                return;
              }
            }else{//多选
              if (!CollectionUtils.isEmpty(composedQuestion.selectedAnswers)) {
                for(Question question : composedQuestion.selectedAnswers){
                  TaskSaveRequest.QuestionData questionData = new TaskSaveRequest.QuestionData();
                  questionData.setQuestion(composedQuestion.questionCode);
                  questionData.setQuestionDesc(composedQuestion.questionDesc);
                  questionData.setQuestionType(composedQuestion.questionType);
                  questionData.setQuestionSort(composedQuestion.questionSort);
                  questionData.setAnswer(question.getAnswerCode());
                  questionData.setAnswerDesc(question.getAnswerDesc());
                  questionData.setItemCodeBtc(mTaskDetail.getChargeInfo().getEvaluatePrice());
                  questionData.setObjectId(mTaskDetail.getBasicInfo().getOrderId());
                  questionData.setObjectIdBtc(mTaskDetail.getJobInfo().getAsomOrderId());
                  wtlbList.add(questionData);
                }
              } else {
                T.showShort(this, "存在未选择答案的问题，请选择答案！");
                return;
              }
            }
          }
        }
        // Amount checks run only outside change type "5": the typed amount must be non-empty, a
        // maximum must be known, and the amount must be above 0 and no more than that maximum.
        // Example with maximum "300": "350" and "0" are rejected, and "200" passes.
        if (!"5".equals(mTaskDetail.getJobInfo().getChangeType())) {
          if (TextUtils.isEmpty(mRealPriceEt.getText().toString())) {
            T.showShort(this, "请输入收旧金额！");
            return;
          }
          if (TextUtils.isEmpty(mTaskDetail.getChargeInfo().getMaxSjje())) {
            T.showShort(this, "未取到收旧金额，请稍后再试！");
            return;
          }
          float realPrice;
          try {
            realPrice = Float.parseFloat(mRealPriceEt.getText().toString());
          } catch (NumberFormatException e) {
            realPrice = 0;
          }
          if (!TextUtils.isEmpty(mTaskDetail.getChargeInfo().getMaxSjje()) && (Float.parseFloat(
              mTaskDetail.getChargeInfo().getMaxSjje()) < realPrice
              || realPrice <= 0)) {
            T.showShort(this,
                getString(R.string.task_finish_price_requried, mTaskDetail.getChargeInfo().getMaxSjje()));
            return;
          }
        }

        // orderAmount is read from mTotalPrice. For change type "5" that is the evaluate price
        // shown at start; otherwise it is the typed amount.
        TaskSaveRequest request = new TaskSaveRequest();
        request.setServiceId(mTaskDetail.getBasicInfo().getOrderId());
        request.setOrderAmount(mTotalPrice.getText().toString());
        // Location comes from static fields on CusServiceApplication, holding whatever was last
        // stored there.
        request.setLongitude(CusServiceApplication.longitude);
        request.setLatitude(CusServiceApplication.latitude);
        request.setAddress(CusServiceApplication.address);
        request.setStatusCode(mTaskDetail.getOrderStatusCode());
        request.setCmmdtyName(mTaskDetail.getJobInfo().getCmmdtyName());
        request.setCmmdtyCode(mTaskDetail.getJobInfo().getCmmdtyCode());
        // For change type "5", wtlbList is built but not sent.
        if (!mTaskDetail.getJobInfo().getChangeType().equals("5")) {
          request.setWtlbList(wtlbList);
        }
        mPresenter.submitOrder(request);
        break;
      case R.id.tv_order_copy:
        // 将订单号复制到剪贴板
        ClipData mClipData = ClipData.newPlainText("serviceId", mTaskDetail.getBasicInfo().getOrderId());
        // The flag is set before setPrimaryClip, so it is already true when the clipboard listener
        // fires.
        mCopyPending = true;
        mClipboardManager.setPrimaryClip(mClipData);
        break;
    }
  }

  /**
   * On a confirmed pick, commodityDesc becomes the shown name and commodityCode is stored as the
   * evaluate price that onClick later sends. The returned questions then replace mQuestions before
   * regrouping.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_MODIFY_COMMODITY && resultCode == Activity.RESULT_OK) {
      String code = data.getStringExtra("commodityDesc");
      String codeStr = data.getStringExtra("commodityCode");
      mCommodityNameTv.setText(code);
      mTaskDetail.getChargeInfo().setEvaluatePrice(codeStr);
      mQuestions = (ArrayList<Question>) data.getSerializableExtra("questions");
      initQuestions();
    }
  }

  @Override public void showLoading(String content) {
    showLoadingDialog(content);
  }

  @Override public void hideLoading() {
    hideLoadingDialog();
  }

  @Override public void showError(String errorMsg) {
    T.showShort(this, errorMsg);
  }

  /**
   * Posts TASK_DETAIL_ACTIVITY on the default EventBus, then opens TaskFinishActivity with the
   * order id and the distance received at start, and closes this screen.
   */
  @Override public void submitSuccess(TaskFinishResult_V4 result) {
    EventBus.getDefault().post(ActivityType.TASK_DETAIL_ACTIVITY);
    T.showShort(this, R.string.toast_task_finish_success);
    Intent intent = new Intent(this, TaskFinishActivity.class);
    intent.putExtra("order", mTaskDetail.getBasicInfo().getOrderId());
    intent.putExtra("distance", mDistance);
    startActivity(intent);
    finish();
  }

  @Override public void setPresenter(TaskFinishExchangeContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override protected void onResume() {
    super.onResume();

  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mClipboardManager != null) {
      mClipboardManager.removePrimaryClipChangedListener(this);
    }
  }

  /**
   * Fires for any primary clip change while registered; the toast shows only for the copy made by
   * the copy button.
   */
  @Override public void onPrimaryClipChanged() {
    if (!mCopyPending) {
      return;
    }
    // Cleared first, so later clipboard changes from elsewhere show nothing.
    mCopyPending = false;
    T.showSuccess(this, "订单号复制成功");
  }

  /**
   * Holder with the same fields that onClick sets on TaskSaveRequest.QuestionData, each exposed
   * through a plain getter and setter.
   */
  public class PostQuestion {
    String objectId;// 任务id
    String question;//问题代码
    String answer;//答案代码
    String itemCodeBtc;
    String objectIdBtc;
    String questionDesc;//问题描述
    String answerDesc;//答案描述
    String questionType;//单选,多选
    String questionSort;//问题排序

    public String getObjectId() {
      return objectId;
    }

    public void setObjectId(String objectId) {
      this.objectId = objectId;
    }

    public String getQuestion() {
      return question;
    }

    public void setQuestion(String question) {
      this.question = question;
    }

    public String getAnswer() {
      return answer;
    }

    public void setAnswer(String answer) {
      this.answer = answer;
    }

    public String getItemCodeBtc() {
      return itemCodeBtc;
    }

    public void setItemCodeBtc(String itemCodeBtc) {
      this.itemCodeBtc = itemCodeBtc;
    }

    public String getObjectIdBtc() {
      return objectIdBtc;
    }

    public void setObjectIdBtc(String objectIdBtc) {
      this.objectIdBtc = objectIdBtc;
    }

    public String getQuestionDesc() {
      return questionDesc;
    }

    public void setQuestionDesc(String questionDesc) {
      this.questionDesc = questionDesc;
    }

    public String getAnswerDesc() {
      return answerDesc;
    }

    public void setAnswerDesc(String answerDesc) {
      this.answerDesc = answerDesc;
    }

    public String getQuestionType() {
      return questionType;
    }

    public void setQuestionType(String questionType) {
      this.questionType = questionType;
    }

    public String getQuestionSort() {
      return questionSort;
    }

    public void setQuestionSort(String questionSort) {
      this.questionSort = questionSort;
    }
  }
}
