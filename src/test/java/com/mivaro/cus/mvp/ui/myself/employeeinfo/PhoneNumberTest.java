/*
 * Changes the phone number in two verifications, each run by verify: it starts
 * ModifyPhoneNumberActivity, enters a code and waits for the screen to finish. The first run
 * checks the current number and leads on to EnterNewPhoneActivity, whose next button starts a
 * second run for the new number; after that run the server record holds the new number. The other
 * tests start the screens directly with the "phone" and "employeeId" extras to reach each refusal.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static com.mivaro.cus.mvp.ui.myself.employeeinfo.EmployeeInfoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;

import org.junit.Test;

/** Changing the phone number: the old number's SMS code, the new number, then the new number's code. */
public class PhoneNumberTest extends MyTabTest {

    private ModifyPhoneNumberActivity verify(Intent intent) {
        ModifyPhoneNumberActivity verify = start(ModifyPhoneNumberActivity.class, intent);
        // Starting the screen already sends a request to the server, as the last test's toast
        // shows, so the looper is drained before the code is typed.
        awaitIdle();
        ((EditText) verify.findViewById(R.id.et_verification_code)).setText("123456");
        tappable(verify.findViewById(R.id.btn_next)).performClick();
        try {
            // On a timeout, the bare assertion is replaced by one naming the last toast, which
            // shows what the screen answered instead of finishing.
            Await.until(verify::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("not verified, the last toast is " + toast());
        }
        return verify;
    }

    @Test
    public void theNumberIsChangedAfterBothCodes() {
        logIn("E10086", "Pass1234");
        EmployeeInfoActivity info = start(EmployeeInfoActivity.class, new Intent(mContext, EmployeeInfoActivity.class));
        Await.until(() -> text(info, R.id.tv_phone_number).length() > 0);
        Intent showIntent = click(info, R.id.tv_phone_number);
        ShowPhoneNumberActivity show = start(ShowPhoneNumberActivity.class, showIntent);
        assertEquals("138******00", text(show, R.id.tv_phone_number));

        Intent oldNumber = click(show, R.id.btn_modify_phone_number);
        ModifyPhoneNumberActivity verifyOld = verify(oldNumber);
        // Once the current number is verified, the finished screen's next started intent opens the
        // entry of the new number.
        EnterNewPhoneActivity enter = start(EnterNewPhoneActivity.class, shadowOf(verifyOld).getNextStartedActivity());
        ((EditText) enter.findViewById(R.id.et_new_phone_number)).setText("13600136066");
        Intent newNumber = click(enter, R.id.btn_next);
        // This run carries no fromFlag; it checks the new number, and its success ends the flow
        // with nothing else started.
        assertNull(newNumber.getStringExtra("fromFlag"));
        ModifyPhoneNumberActivity verifyNew = verify(newNumber);

        assertNull(shadowOf(verifyNew).getNextStartedActivity());
        // The new number reaches the server only after its own code has been verified.
        assertEquals("13600136066", field(account("E10086"), "phone"));
    }

    @Test
    public void wrongInputIsRefusedWithItsMessage() {
        logIn("E10086", "Pass1234");
        Intent intent = new Intent(mContext, EnterNewPhoneActivity.class)
                .putExtra("phone", "13800138000").putExtra("employeeId", "E10086");
        EnterNewPhoneActivity enter = start(EnterNewPhoneActivity.class, intent);
        tappable(enter.findViewById(R.id.btn_next)).performClick();
        assertEquals("手机号码不能为空！", toast());
        ((EditText) enter.findViewById(R.id.et_new_phone_number)).setText("1380013");
        tappable(enter.findViewById(R.id.btn_next)).performClick();
        // A seven-digit number is refused by the local check.
        assertEquals("请输入正确的手机号！", toast());

        // putExtra changes the intent in place, so the entry screen's intent now also carries
        // fromFlag; that intent is not used again.
        ModifyPhoneNumberActivity verify = start(ModifyPhoneNumberActivity.class, intent.putExtra("fromFlag", "showPhoneNumber"));
        awaitIdle();
        EditText code = verify.findViewById(R.id.et_verification_code);
        tappable(verify.findViewById(R.id.btn_next)).performClick();
        // Empty and four-digit codes are refused locally; the six-digit one passes that check, the
        // server refuses it, and no next screen starts.
        assertEquals("验证码不能为空！", toast());
        code.setText("1234");
        tappable(verify.findViewById(R.id.btn_next)).performClick();
        assertEquals("请输入正确的验证码！", toast());
        code.setText("654321");
        tappable(verify.findViewById(R.id.btn_next)).performClick();
        awaitToast("验证码错误");
        assertNull(shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void aNumberOfAnotherAccountIsRefusedByTheServer() {
        logIn("E10086", "Pass1234");
        Intent intent = new Intent(mContext, ModifyPhoneNumberActivity.class)
                .putExtra("phone", "13900139000").putExtra("employeeId", "E10086");
        start(ModifyPhoneNumberActivity.class, intent);
        awaitToast("该手机号已被其他帐号绑定");
    }
}
