/*
 * Drives the EPP binding screens against the test server: openInfo waits for the info screen to
 * load, and the shared click helper returns the intent a tap started, which each test passes to
 * start. The first test binds a new account and checks the result in the activity result, the
 * server record, the shared preferences and a reopened info screen. The second walks the refusals
 * in the order the screen checks them. The third shows that a code request is refused without a
 * phone.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static com.mivaro.cus.mvp.ui.myself.employeeinfo.EmployeeInfoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.Constants;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;
import com.mivaro.cus.mvp.widget.BindEppIdConfirmDialog;

import org.junit.Test;

/** Binding the EPP account: an SMS code to the engineer's phone, a confirmation, then the server's record. */
public class BindEppIdTest extends MyTabTest {

    private EmployeeInfoActivity openInfo() {
        EmployeeInfoActivity info = start(EmployeeInfoActivity.class, new Intent(mContext, EmployeeInfoActivity.class));
        // The employee id fills in only once the server's info has arrived, so waiting on it keeps
        // later taps off a screen whose fields are still empty.
        Await.until(() -> text(info, R.id.tv_employeeId).length() > 0);
        return info;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theAccountIsBoundAfterTheCodeAndTheConfirmation() {
        logIn("E10087", "Abc12345");
        // E10087 has no EPP account yet, so binding is reached from tv_bind_epp_id; an existing
        // account is reached by tapping the shown id instead, as the second test does.
        BindEppIdActivity bind = start(BindEppIdActivity.class, click(openInfo(), R.id.tv_bind_epp_id));
        // The phone number keeps only its first three and last two digits.
        assertEquals("139******00", text(bind, R.id.tv_phone_number));
        type(bind, R.id.et_epp_id, "lishifu@163.com");
        tappable(bind.findViewById(R.id.tv_get_verification_code)).performClick();
        awaitToast("验证码已发送");
        type(bind, R.id.et_verification_code, "123456");
        tappable(bind.findViewById(R.id.btn_submit)).performClick();
        // Submitting does not bind at once: a dialog names the account about to be bound, and only
        // its confirm button sends the request.
        BindEppIdConfirmDialog dialog = awaitDialog(BindEppIdConfirmDialog.class);
        assertTrue(((TextView) dialog.findViewById(R.id.tv_notify_message)).getText().toString().contains("lishifu@163.com"));
        tappable(dialog.findViewById(R.id.tv_confirm_bind)).performClick();
        Await.until(bind::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("lishifu@163.com", field(account("E10087"), "eppId"));
        assertEquals("lishifu@163.com", mContext.getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE)
                .getString(Constants.EPP_ACCOUNT, ""));
        // The reopened info screen cuts the account's local part to its first and last characters
        // and keeps the domain.
        assertEquals("l******u@163.com", text(openInfo(), R.id.tv_epp_id));
    }

    @Test
    public void theCodeAndTheAccountAreChecked() {
        logIn("E10086", "Pass1234");
        Intent rebind = click(openInfo(), R.id.tv_epp_id);
        // For a rebind, the current account travels in the "eppId" extra.
        assertEquals("EPP88001", rebind.getStringExtra("eppId"));
        BindEppIdActivity bind = start(BindEppIdActivity.class, rebind);
        // The empty account is refused first; a filled account is then refused until a code has
        // been requested.
        type(bind, R.id.et_epp_id, "");
        tappable(bind.findViewById(R.id.btn_submit)).performClick();
        assertEquals("请输入易付宝帐号", toast());
        type(bind, R.id.et_epp_id, "EPP88002");
        tappable(bind.findViewById(R.id.btn_submit)).performClick();
        assertEquals("请先获取验证码", toast());
        tappable(bind.findViewById(R.id.tv_get_verification_code)).performClick();
        awaitToast("验证码已发送");
        type(bind, R.id.et_verification_code, "1234");
        tappable(bind.findViewById(R.id.btn_submit)).performClick();
        // A four-digit code fails the local format check without a server call; the six-digit one
        // below passes it and is refused by the server only after the confirmation.
        assertEquals("请输入正确的验证码！", toast());
        type(bind, R.id.et_verification_code, "654321");
        tappable(bind.findViewById(R.id.btn_submit)).performClick();
        tappable(awaitDialog(BindEppIdConfirmDialog.class).findViewById(R.id.tv_confirm_bind)).performClick();
        awaitToast("验证码错误");
        // After the server's refusal the screen stays open and the stored account keeps its old
        // value.
        assertFalse(bind.isFinishing());
        assertEquals("EPP88001", field(account("E10086"), "eppId"));
    }

    @Test
    public void withoutAPhoneNoCodeIsSent() {
        logIn("E10086", "Pass1234");
        // Started with only the employee id extra and no phone number, so the code request is
        // refused on the spot.
        BindEppIdActivity bind = start(BindEppIdActivity.class,
                new Intent(mContext, BindEppIdActivity.class).putExtra("employeeId", "E10086"));
        type(bind, R.id.et_epp_id, "EPP88002");
        tappable(bind.findViewById(R.id.tv_get_verification_code)).performClick();
        assertEquals("请先绑定手机号码", toast());
    }
}
