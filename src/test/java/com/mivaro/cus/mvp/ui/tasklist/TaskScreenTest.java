package com.mivaro.cus.mvp.ui.tasklist;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.taskdetail.TaskDetailActivity_V3;
import com.mivaro.cus.mvp.ui.taskdetail.v4.TaskDetailActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** Base of the task screen tests: logged in as E10086 with the location client running, as MainActivityV3 leaves it. */
public abstract class TaskScreenTest extends RepositoryTest {

    @Before
    public void logInAndLocate() {
        loginAs("E10086", "Pass1234");
        CusServiceApplication.getInstance().startLocClient();
    }

    /**
     * Taps a view as a user does, one tap per frame: butterknife's click listeners take one click
     * and ignore the next until the main looper has run. Only a view a user can see is tapped.
     */
    protected static void click(View view) {
        tappable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks photos as PhotoSelectActivity's picker hands them back (the camera is a device). */
    protected static void pickPhotos(Activity screen, int count) throws IOException {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = screen.findViewById(R.id.gridview_picture);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (String.valueOf(grid.getAdapter().getItem(i)).startsWith("mark_")) {
                grid.performItemClick(null, i, i);
            }
        }
        Intent picker = shadowOf(screen).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo", ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            paths.add(photo.getPath());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Waits for a showing dialog that holds the view of this id. */
    protected static Dialog awaitDialog(int viewId) {
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The task detail screen of an order as the order list opens it, once its detail has loaded. */
    protected TaskDetailActivity openTask(String orderId) {
        Intent intent = new Intent().putExtra("order", orderId).putExtra("distance", "1.2").putExtra("orderReadStatus", "1");
        TaskDetailActivity screen = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        Await.until(() -> screen.findViewById(R.id.show_details).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.nav_fun).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The texts of the order's marks that show on the cancel or other-time screen. */
    protected static List<String> shownMarks(Activity screen) {
        return Stream.of(R.id.tv_type0, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3,
                        R.id.tv_is_free_charge, R.id.tv_old_change_new, R.id.tv_is_free, R.id.tv_fwspsf)
                .map(id -> (TextView) screen.findViewById(id)).filter(View::isShown)
                .map(mark -> mark.getText().toString()).collect(Collectors.toList());
    }

    /** Signs the engineer in on the older detail once the order has loaded there. */
    protected static void signIn(TaskDetailActivity_V3 detail, String orderId) {
        Await.until(() -> orderId.equals(text(detail, R.id.service_order_num)));
        click(detail.findViewById(R.id.order_sign_info));
        awaitToast("签到成功！");
    }
}
