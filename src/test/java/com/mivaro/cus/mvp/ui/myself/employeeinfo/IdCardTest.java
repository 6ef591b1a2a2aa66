/*
 * Walks the ID card binding for E10087, whose card is not yet verified, so the info screen shows
 * the bind link. openBind reaches the binding screen through that link, and pick answers a photo
 * view's gallery request with a real JPEG file. btn_next carries the name and number on to the
 * submit screen. The tests check a full submission and what the server then holds, the refusals in
 * the order the form checks them, and a card under review, which opens the submit screen
 * read-only.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static com.mivaro.cus.mvp.ui.myself.employeeinfo.EmployeeInfoTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;
import com.mivaro.cus.mvp.widget.SubmitIDCardSuccessDialog;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Binding the ID card: name, number and three photos, submitted for review; then the review state. */
public class IdCardTest extends MyTabTest {

    private BindIdCardInfoActivity openBind() {
        EmployeeInfoActivity info = start(EmployeeInfoActivity.class, new Intent(mContext, EmployeeInfoActivity.class));
        // The bind link becomes visible only after the server's info has loaded, so it is awaited
        // before it is tapped.
        Await.until(() -> info.findViewById(R.id.tv_bind_id_card).getVisibility() == View.VISIBLE);
        return start(BindIdCardInfoActivity.class, click(info, R.id.tv_bind_id_card));
    }

    /** Picks a photo from the gallery for the photo view, as the gallery answers. */
    private void pick(BindIdCardInfoActivity bind, int viewId) throws IOException {
        Intent gallery = click(bind, viewId);
        // A real file is written because the screen gets back only a file Uri and must read an
        // image from it.
        File photo = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 40 image, compressed to JPEG at quality 90, serves for any of the three
            // photo slots.
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(bind).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void theCardIsSubmittedForReview() throws IOException {
        logIn("E10087", "Abc12345");
        BindIdCardInfoActivity bind = openBind();
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_id_card)).setText("320102199202023459");
        pick(bind, R.id.img_photo1);
        pick(bind, R.id.img_photo2);
        pick(bind, R.id.img_photo3);
        // The name and number reach the submit screen through the started intent and are shown
        // there unchanged.
        SubmitIdCardInfoActivity submit = start(SubmitIdCardInfoActivity.class, click(bind, R.id.btn_next));
        assertEquals("李四", text(submit, R.id.tv_real_name));
        assertEquals("320102199202023459", text(submit, R.id.tv_id_card));

        tappable(submit.findViewById(R.id.btn_submit)).performClick();
        SubmitIDCardSuccessDialog dialog = awaitDialog(SubmitIDCardSuccessDialog.class);
        // The dialog shows the account's phone masked to its first three and last two digits.
        assertEquals("139******00", ((android.widget.TextView) dialog.findViewById(R.id.tv_phone_number)).getText().toString());
        assertNotNull(withText(dialog.getWindow().getDecorView(), "身份证信息已提交，请等待审核，审核结果将以短信发送至以下手机号："));
        assertEquals("关闭", text(dialog.getWindow().getDecorView(), R.id.btn_common_comfirm));
        // By the time the dialog appears, the server holds the number, the name, isVerified "1"
        // and the third photo.
        assertEquals("320102199202023459", field(account("E10087"), "sfz"));
        assertEquals("李四", field(account("E10087"), "workerName"));
        assertEquals("1", field(account("E10087"), "isVerified"));
        assertTrue(field(account("E10087"), "sfzPhoto3").length() > 0);
        tappable(dialog.findViewById(R.id.btn_common_comfirm)).performClick();
        // Closing the dialog finishes the submit screen and the binding screen under it.
        assertTrue(submit.isFinishing());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void eachMissingEntryIsNamed() throws IOException {
        logIn("E10087", "Abc12345");
        BindIdCardInfoActivity bind = openBind();
        tappable(bind.findViewById(R.id.btn_next)).performClick();
        // The empty name is checked first, so this toast comes before any word about the number or
        // the photos.
        assertEquals("请输入真实姓名", toast());
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_id_card)).setText("320102199202023458");
        tappable(bind.findViewById(R.id.btn_next)).performClick();
        assertEquals("请输入正确的身份证号码", toast());
        ((EditText) bind.findViewById(R.id.et_id_card)).setText("320102199202023459");
        pick(bind, R.id.img_photo1);
        // With one photo of three, next starts nothing and names the missing photos.
        assertNull(click(bind, R.id.btn_next));
        assertEquals("请上传身份证正反面及手持身份证照片", toast());
    }

    @Test
    public void aCardUnderReviewShowsTheServersRecord() {
        // Setting the number and isVerified "1" on the server record before login puts the account
        // under review without going through the screens.
        account("E10087").addProperty("sfz", "320102199202023459");
        account("E10087").addProperty("isVerified", "1");
        logIn("E10087", "Abc12345");
        EmployeeInfoActivity info = start(EmployeeInfoActivity.class, new Intent(mContext, EmployeeInfoActivity.class));
        Await.until(() -> "审核中".equals(text(info, R.id.tv_id_card_status)));
        Intent review = click(info, R.id.ll_id_card);
        // Under review, the id row opens the submit screen with "IsVerified" set to "1", and that
        // screen then fills from the server record.
        assertEquals("1", review.getStringExtra("IsVerified"));
        SubmitIdCardInfoActivity submit = start(SubmitIdCardInfoActivity.class, review);
        Await.until(() -> "320102199202023459".equals(text(submit, R.id.tv_id_card)));
        // The name comes from the server record, which keeps the account's own name because only
        // the number and the status were set.
        assertEquals("李师傅", text(submit, R.id.tv_real_name));
        assertEquals(View.GONE, submit.findViewById(R.id.btn_submit).getVisibility());
    }
}
