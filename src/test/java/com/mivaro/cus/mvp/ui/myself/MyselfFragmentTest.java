/*
 * Opens the main screen on its "my" tab and checks the tab against the test server. The header and
 * commission figures must match the personal info the repository fetches, and each entry must
 * start its screen with the expected extras. An account without a verified ID card gets the ID
 * dialog. An account with an outlet invitation gets the join dialog instead, and its answers
 * change the server record. Tests edit the server's account record before or after logging in to
 * choose the dialog and the answer.
 */
package com.mivaro.cus.mvp.ui.myself;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.data.model.json.JsonPersonalInfo;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.extendwarranty.CommissionListActivity;
import com.mivaro.cus.mvp.ui.extendwarranty.ExtendWarrantyTaskListDetailsActivity;
import com.mivaro.cus.mvp.ui.home.MessageActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.BindIdCardInfoActivity;
import com.mivaro.cus.mvp.ui.myself.employeeinfo.EmployeeInfoActivity;
import com.mivaro.cus.mvp.ui.myself.feedback.FeedbackActivity;
import com.mivaro.cus.mvp.ui.myself.settings.SettingsActivity;
import com.mivaro.cus.mvp.ui.uploadlocation.UploadLocationActivity;
import com.mivaro.cus.mvp.widget.IDCardAuthenticationDialog;
import com.mivaro.cus.mvp.widget.JoinRequestDialog;

import org.junit.Test;

/** The "my" tab of MainActivityV3: header, commission panel, entries and the two prompts. */
public class MyselfFragmentTest extends MyTabTest {

    private MainActivityV3 openMyTab() {
        // The JumpState extra MYSELF opens the main screen on the "my" tab.
        return start(MainActivityV3.class, new Intent(mContext, MainActivityV3.class).putExtra("JumpState", "MYSELF"));
    }

    private static Intent click(MainActivityV3 main, int id) {
        tappable(main.findViewById(id)).performClick();
        // Reading the next started intent removes it from the queue, so each click's intent is
        // read once. It is null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheServersInfoAndOpensEachEntry() {
        logIn("E10086", "Pass1234");
        // The figures are fetched directly, so the tab is compared with the server's own numbers
        // instead of fixed ones.
        JsonPersonalInfo info = call(mRepository::getPersonalInfo).data;
        MainActivityV3 main = openMyTab();
        TextView total = main.findViewById(R.id.tv_total_money);
        // Waits until the total is bound; the other header fields are then read without waiting.
        Await.until(() -> info.getTotalCommission().equals(total.getText().toString()));
        assertEquals(info.getTodayCommission(), ((TextView) main.findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.tv_employee_name)).getText().toString());
        // This account is verified, so the ID row stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.rl_idcard_verification).getVisibility());

        assertEquals(EmployeeInfoActivity.class.getName(), click(main, R.id.rl_employee_info).getComponent().getClassName());
        Intent guide = click(main, R.id.rl_guide);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(ServerConfig.URL_GUIDE, guide.getExtras().getString("BUNDLE_KEY_URL"));
        assertEquals(FeedbackActivity.class.getName(), click(main, R.id.rl_feedback).getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), click(main, R.id.rl_message).getComponent().getClassName());
        assertEquals(UploadLocationActivity.class.getName(), click(main, R.id.rl_coming_soon).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(main, R.id.rl_settings).getComponent().getClassName());

        Intent orders = click(main, R.id.rl_wait_pay);
        assertEquals(ExtendWarrantyTaskListDetailsActivity.class.getName(), orders.getComponent().getClassName());
        // Both order rows start the same detail screen; queryCode chooses the list: 01 for the
        // wait-pay row, 04 for all orders.
        assertEquals("01", orders.getStringExtra("queryCode"));
        assertEquals("04", click(main, R.id.rl_total_order).getStringExtra("queryCode"));
        assertEquals(CommissionListActivity.class.getName(), click(main, R.id.rl_money_details).getComponent().getClassName());
    }

    @Test
    public void anUnverifiedEngineerIsAskedForTheIdCard() {
        logIn("E10087", "Abc12345");
        MainActivityV3 main = openMyTab();
        // E10087 has no verified ID on the server, so the tab shows the ID row and the
        // authentication dialog.
        IDCardAuthenticationDialog dialog = awaitDialog(IDCardAuthenticationDialog.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_idcard_verification).getVisibility());
        clickText(dialog.getWindow().getDecorView(), "去认证");
        assertEquals(BindIdCardInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The dialog's button starts the bind screen and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOutletsInvitationIsAnsweredOnTheServer() {
        // With an ID number and isVerified set to 3, the tab shows the invitation dialog instead
        // of the ID prompt.
        account("E10087").addProperty("sfz", "320102199202023456");
        account("E10087").addProperty("isVerified", "3");
        logIn("E10087", "Abc12345");
        openMyTab();
        JoinRequestDialog dialog = awaitDialog(JoinRequestDialog.class);
        View root = dialog.getWindow().getDecorView();
        assertFalse(shows(root, "去认证"));
        assertTrue(shows(root, "玄武网点邀请您加入"));
        clickText(root, "加入");
        awaitToast("已加入网点");
        // Joining sets the account's status to 1 on the server.
        assertEquals("1", field(account("E10087"), "status"));
    }

    @Test
    public void aWithdrawnInvitationShowsTheServersReason() {
        account("E10087").addProperty("sfz", "320102199202023456");
        logIn("E10087", "Abc12345");
        openMyTab();
        JoinRequestDialog dialog = awaitDialog(JoinRequestDialog.class);
        // The status changes after the dialog shows, so the refusal reaches a server with no
        // pending invitation, and the screen shows the server's reason as a toast.
        account("E10087").addProperty("status", "0");
        clickText(dialog.getWindow().getDecorView(), "拒绝");
        awaitToast("没有待处理的入网邀请");
    }
}
