/*
 * Sends feedback through FeedbackActivity: the type is chosen on ProblemListActivity, started for
 * a result, and the text and contact number are typed on the form. pickProblem plays both sides of
 * that exchange, clicking a row and handing the list's result back to the form. The tests read the
 * server's "feedbacks" store to see what was sent, or that nothing was.
 */
package com.mivaro.cus.mvp.ui.myself.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;
import com.mivaro.cus.mvp.widget.DialogCommonSn;

import org.junit.Test;

import java.util.List;

/** Feedback: the problem type picked from its list, the text and a contact number, kept by the server. */
public class FeedbackActivityTest extends MyTabTest {

    /** Picks the problem type at the position through ProblemListActivity, as FeedbackActivity asks for it. */
    private static void pickProblem(FeedbackActivity feedback, int position) {
        tap(feedback, R.id.tv_problem);
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        ProblemListActivity list = start(ProblemListActivity.class, pick);
        ListView view = list.findViewById(R.id.list_view);
        // A row click chooses the type and closes the list at once.
        shadowOf(view).performItemClick(position);
        assertTrue(list.isFinishing());
        // Robolectric does not pass results between activities, so the list's result code and
        // intent are handed to the form by hand.
        shadowOf(feedback).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void theFeedbackIsKeptByTheServer() {
        logIn("E10086", "Pass1234");
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(mContext, FeedbackActivity.class));
        // Row 6, the seventh type, reaches the server as problemId "ER07".
        pickProblem(feedback, 6);
        assertEquals("图片无法上传", ((TextView) feedback.findViewById(R.id.tv_problem)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("上传照片时一直转圈");
        ((EditText) feedback.findViewById(R.id.tv_phone_number)).setText("13800138000");
        tap(feedback, R.id.btn_submit);
        DialogCommonSn dialog = awaitDialog(DialogCommonSn.class);

        // The store is read after the dialog appears and holds exactly this one submission.
        List<JsonObject> kept = mServer.store().list("feedbacks");
        assertEquals(1, kept.size());
        assertEquals("ER07", field(kept.get(0), "problemId"));
        assertEquals("上传照片时一直转圈", field(kept.get(0), "context"));
        assertEquals("13800138000", field(kept.get(0), "contact"));
        assertEquals("E10086", field(kept.get(0), "employeeId"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        // Confirming the dialog closes the form.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void theTextComesBeforeTheType() {
        logIn("E10086", "Pass1234");
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(mContext, FeedbackActivity.class));
        tap(feedback, R.id.btn_submit);
        // The text is checked before the type, so an empty form names the missing text first.
        assertEquals("请填写意见或建议", toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("卡顿");
        tap(feedback, R.id.btn_submit);
        assertEquals("请选择意见类型", toast());
        tap(feedback, R.id.tv_problem);
        // A cancelled pick with no data leaves the type unset, and the form still refuses to
        // submit.
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        tap(feedback, R.id.btn_submit);
        assertEquals("请选择意见类型", toast());
        // None of the refused submissions reached the server.
        assertTrue(mServer.store().list("feedbacks").isEmpty());
    }

    @Test
    public void blankTextIsRefusedByTheServer() {
        logIn("E10086", "Pass1234");
        FeedbackActivity feedback = start(FeedbackActivity.class, new Intent(mContext, FeedbackActivity.class));
        pickProblem(feedback, 0);
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("   ");
        tap(feedback, R.id.btn_submit);
        awaitToast("反馈内容不能为空");
    }
}
