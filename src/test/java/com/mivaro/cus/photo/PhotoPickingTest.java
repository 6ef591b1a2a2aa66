/*
 * Drives photo picking under Robolectric: the photo grid on OrderCancelActivity, the
 * MultiImageSelectorActivity it starts or that is built directly, and the two PhotoDisplayActivity
 * classes. Each test builds its activities and acts through item clicks, Robolectric's record of
 * started activities and receiveResult. It then checks the grid adapter, toasts, labels and result
 * intents. startCancelScreen logs in and fetches task SO2003 through RepositoryTest's repository
 * before opening the screen. picture writes small files whose paths play the chosen images, and
 * findText finds views that have no id by their text.
 */
package com.mivaro.cus.photo;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.mvp.ui.ordercancel.OrderCancelActivity;
import com.mivaro.cus.mvp.ui.photodisplay.PhotoDisplayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The photo grid of PhotoSelectActivity (here on the cancel screen, as the task detail opens it),
 * the picker it opens and the preview of one picture.
 */
public class PhotoPickingTest extends RepositoryTest {

    /**
     * Logs in first, then fetches the detail of SO2003 synchronously through call and hands it
     * over as the parcelable extra "taskDetail", the only extra the screen is built with.
     */
    private OrderCancelActivity startCancelScreen() {
        loginAs("E10086", "Pass1234");
        Answer<TaskDetail_V4> answer = call(cb -> mRepository.getTaskDetailV4("SO2003", cb));
        TaskDetail_V4 detail = answer.data;
        Bundle bundle = new Bundle();
        bundle.putParcelable("taskDetail", detail);
        Intent intent = new Intent(mContext, OrderCancelActivity.class).putExtras(bundle);
        return Robolectric.buildActivity(OrderCancelActivity.class, intent).setup().get();
    }

    /**
     * Passes no view and uses the position as the id; idling the main looper afterwards lets work
     * the click posted run before the caller asserts.
     */
    private static void clickCell(GridView grid, int position) {
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a three-byte file of the given name into the app's cache directory and returns it, so
     * the path exists on disk when the picker or preview gets it.
     */
    private File picture(String name) throws Exception {
        File file = new File(mContext.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        return file;
    }

    @Test
    public void theGridAsksForTheMediaPermissionThenPicksAndPreviewsPictures() throws Exception {
        OrderCancelActivity screen = startCancelScreen();
        GridView grid = screen.findViewById(R.id.gridview_picture);
        // A fresh grid has a single cell, the add cell.
        assertEquals(1, grid.getAdapter().getCount());

        // without the media permission the picker waits for it; a refusal shows why
        shadowOf(screen.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // While the permission is denied, the click starts Robolectric's permission request
        // instead of the picker, and nothing answers it by itself.
        clickCell(grid, 0);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        // The refusal is delivered by hand with request code 21 and a denied result, which makes
        // the screen show its explanation toast.
        screen.onRequestPermissionsResult(21, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您需要同意访问媒体文件权限，才能拍照！", toast());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permission granted the same click starts the picker at once, asking for at most
        // 9 pictures.
        clickCell(grid, 0);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(9, pick.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));

        // the picker's answer fills the grid: two pictures and the add cell
        String a = picture("a.jpg").getPath();
        String b = picture("b.jpg").getPath();
        Intent picked = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT,
                new ArrayList<>(Arrays.asList(a, b)));
        // receiveResult answers the recorded pick intent; two paths plus the add cell give 3
        // cells.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        assertEquals(3, grid.getAdapter().getCount());

        // a picture opens the preview; dropping it there takes it out of the grid
        clickCell(grid, 0);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        // Named in full because the imported PhotoDisplayActivity is a different class from
        // another package.
        assertEquals(com.mivaro.cus.photo.PhotoDisplayActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(a, preview.getStringExtra("photo_path"));
        // Answering with is_selected false drops a, leaving b followed by the "mark_add" item of
        // the add cell.
        Intent dropped = new Intent().putExtra("photo_path", a).putExtra("is_selected", false);
        shadowOf(screen).receiveResult(preview, Activity.RESULT_OK, dropped);
        assertEquals(Arrays.asList(b, "mark_add"), Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1)));
    }

    @Test
    public void thePickerOpenedOnThePermissionAnswerKeepsTheMinimum() {
        OrderCancelActivity screen = startCancelScreen();
        // The click then asks for the permission; granting it and answering with
        // PERMISSION_GRANTED makes the screen start the picker, which is built from that recorded
        // intent so it keeps the scene's minimum of 2.
        awaitAnswer(); // the cancel scene's photo rule: at least two photos
        clickCell(screen.findViewById(R.id.gridview_picture), 0);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(21, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        picker.findViewById(R.id.tv_toolbar_menu).performClick();
        assertEquals("请至少选择2张图片", toast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void thePickerTakesAPhotoAndKeepsTheMinimumAndMaximum() throws Exception {
        String a = picture("a.jpg").getPath();
        // A picker allowing at most 2 and needing at least 2, with a already chosen; the label
        // reads chosen/maximum, here 1/2.
        Intent intent = new Intent(mContext, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 2)
                .putExtra(MultiImageSelectorActivity.EXTRA_MIN_SELECT_COUNT, 2)
                .putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST,
                        new ArrayList<>(Arrays.asList(a)));
        ActivityController<MultiImageSelectorActivity> controller =
                Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup();
        MultiImageSelectorActivity picker = controller.get();
        // Lets the work the picker posted during setup run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView done = picker.findViewById(R.id.tv_toolbar_menu);
        assertEquals("完成(1/2)", done.getText().toString());

        // fewer than the minimum: done is refused
        tappable(done).performClick();
        assertEquals("请至少选择2张图片", toast());
        assertFalse(picker.isFinishing());

        // the camera: a photo it writes is chosen at once
        shadowOf(picker.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so that intent resolves in
        // Robolectric's package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(mContext.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        TextView cameraButton = findText(picker.getWindow().getDecorView(), "拍照");
        tappable(cameraButton).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The output file is rebuilt from the last path segment of the EXTRA_OUTPUT uri inside the
        // pictures directory; writing bytes there and answering with no data is what makes the
        // picker count it, giving 2/2.
        File photo = new File(picker.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                capture.<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals("完成(2/2)", done.getText().toString());

        // at the maximum the camera refuses
        tappable(cameraButton).performClick();
        assertEquals("最多只能选择2张图片", toast());

        // With the minimum met, done finishes with RESULT_OK and the paths in order: the default a
        // first, then the captured photo.
        tappable(done).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(a, photo.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
    }

    @Test
    public void thePreviewChoosesOrDropsThePictureWithinTheLimit() throws Exception {
        String a = picture("a.jpg").getPath();
        // Already 2 of at most 2 are selected, so choosing one more is over the limit.
        Intent intent = new Intent(mContext, com.mivaro.cus.photo.PhotoDisplayActivity.class)
                .putExtra("photo_path", a).putExtra("is_selected", false)
                .putExtra("max_count", 2).putExtra("selected_count", 2);
        com.mivaro.cus.photo.PhotoDisplayActivity preview =
                Robolectric.buildActivity(com.mivaro.cus.photo.PhotoDisplayActivity.class, intent).setup().get();
        CheckBox box = (CheckBox) findText(preview.getWindow().getDecorView(), "选择");
        // Checking the box is undone at once and the limit toast, formatted with 2, is shown.
        box.setChecked(true);
        assertFalse(box.isChecked());
        assertEquals(preview.getString(R.string.mis_msg_amount_limit, 2), toast());

        preview.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The default passed here is true, so false proves the preview really wrote is_selected.
        assertFalse(shadowOf(preview).getResultIntent().getBooleanExtra("is_selected", true));
        assertEquals(a, shadowOf(preview).getResultIntent().getStringExtra("photo_path"));
    }

    @Test
    public void theImagePreviewWithoutAPictureSaysSo() {
        // The mvp.ui.photodisplay preview started with no picture shows its load error text.
        PhotoDisplayActivity preview = Robolectric.buildActivity(PhotoDisplayActivity.class,
                new Intent(mContext, PhotoDisplayActivity.class)).setup().get();
        assertEquals("图片加载失败-_-", ((TextView) preview.findViewById(R.id.tv_error_msg)).getText().toString());
    }

    @Test
    public void theImagePreviewOfAPictureShowsNoErrorText() {
        // With photo_url pointing at the test server's image, the error view keeps empty text and
        // no hint.
        PhotoDisplayActivity preview = Robolectric.buildActivity(PhotoDisplayActivity.class,
                new Intent(mContext, PhotoDisplayActivity.class).putExtra("photo_url", mServer.baseUrl() + "img/photo.png")).setup().get();
        TextView error = preview.findViewById(R.id.tv_error_msg);
        assertEquals("", error.getText().toString());
        assertNull(error.getHint());
    }

    /**
     * Searches depth first, parent before children, for a TextView whose text equals the given
     * text exactly; returns the first match or null. A CheckBox is a TextView, so it is found by
     * its label too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
