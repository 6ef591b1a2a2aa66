/*
 * Checks the personal info screen against the test server: the fields it loads, the photo change
 * that goes through the gallery and the crop screen, and the intents its rows start. The static
 * click helper is shared with the other tests of this package: it taps a view and returns the
 * intent that tap started, which a test then checks or passes to start.
 */
package com.mivaro.cus.mvp.ui.myself.employeeinfo;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Personal info: what it loads, the photo upload, and the screens it opens with their extras. */
public class EmployeeInfoTest extends MyTabTest {

    private EmployeeInfoActivity openInfo() {
        EmployeeInfoActivity info = start(EmployeeInfoActivity.class, new Intent(mContext, EmployeeInfoActivity.class));
        TextView id = info.findViewById(R.id.tv_employeeId);
        // The fields fill in once the server answers; the employee id is the first field tests
        // read, so its text marks the load as done.
        Await.until(() -> id.getText().length() > 0);
        return info;
    }

    static Intent click(Activity activity, int id) {
        tappable(activity.findViewById(id)).performClick();
        // Returns null when the tap started nothing, which IdCardTest uses to prove a refused
        // step.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheServersInfo() {
        logIn("E10086", "Pass1234");
        EmployeeInfoActivity info = openInfo();
        assertEquals("E10086", text(info, R.id.tv_employeeId));
        assertEquals("张师傅", text(info, R.id.tv_employee_name));
        assertEquals("鼓楼网点", text(info, R.id.tv_wd_desc));
        // The phone number shows only its first three and last two digits.
        assertEquals("138******00", text(info, R.id.tv_phone_number));
        assertEquals("EPP88001", text(info, R.id.tv_epp_id));
        assertEquals("已验证", text(info, R.id.tv_id_card_status));
        // The bind link stays hidden because this account's card is already verified.
        assertEquals(View.GONE, info.findViewById(R.id.tv_bind_id_card).getVisibility());
    }

    @Test
    public void aCroppedPhotoIsUploaded() {
        logIn("E10086", "Pass1234");
        EmployeeInfoActivity info = openInfo();
        tappable(info.findViewById(R.id.img_photo)).performClick();
        // Tapping the photo opens a choice dialog, which is awaited before its gallery entry is
        // tapped.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Feeding the gallery's answer back makes the screen start the system crop action on the
        // picked image.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The crop answers with the bitmap in its "data" extra; the screen uploads it, and the
        // server then holds a non-empty workerPhoto.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        awaitToast("上传成功");
        assertTrue(field(account("E10086"), "workerPhoto").length() > 0);
    }

    @Test
    public void theVerifiedIdCardIsShownMasked() {
        logIn("E10086", "Pass1234");
        // With a verified card, the id row opens the read-only card screen rather than the binding
        // one.
        Intent show = click(openInfo(), R.id.ll_id_card);
        assertEquals(ShowIDCardInfoActivity.class.getName(), show.getComponent().getClassName());
        ShowIDCardInfoActivity card = start(ShowIDCardInfoActivity.class, show);
        assertEquals("张**", text(card, R.id.tv_real_name));
        // The name keeps its first character; the 18-character number keeps its first and last
        // characters, with the 16 between them masked.
        assertEquals("3****************2", text(card, R.id.tv_id_card));
    }

    @Test
    public void theQualificationsAreListed() {
        logIn("E10086", "Pass1234");
        Intent grzz = click(openInfo(), R.id.rl_grzz);
        PersonalQualificationsActivity list = start(PersonalQualificationsActivity.class, grzz);
        ListView view = list.findViewById(R.id.lv_listview);
        Await.until(() -> view.getAdapter() != null);
        // Robolectric does not lay out list rows by itself, so populateItems creates them for
        // shows to search.
        shadowOf(view).populateItems();
        assertEquals(2, view.getAdapter().getCount());
        assertTrue(shows(view, "空调安装资质"));
        assertTrue(shows(view, "待培训"));
    }

    @Test
    public void theOlderInfoScreenShowsTheKeptLogin() {
        logIn("E10086", "Pass1234");
        com.mivaro.cus.mvp.ui.myself.EmployeeInfoActivity old = start(com.mivaro.cus.mvp.ui.myself.EmployeeInfoActivity.class,
                new Intent(mContext, com.mivaro.cus.mvp.ui.myself.EmployeeInfoActivity.class));
        // The older info screen in the parent package is read with no wait, so its values are
        // there as soon as it starts.
        assertEquals("张师傅", text(old, R.id.tv_employee_name));
        assertEquals("13800138000", text(old, R.id.tv_employee_phone));
        assertEquals("BP7001", text(old, R.id.tv_employee_bp));
    }
}
