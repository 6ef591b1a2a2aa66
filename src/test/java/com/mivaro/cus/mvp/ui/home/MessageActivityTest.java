/*
 * Tests the message screen started with no extras. The list and unread badge are awaited from the
 * server's answers, a row's click is checked by the intent it starts, and the title bar's popup
 * menu is opened afresh for each entry. Reading a message is reproduced by fetching its detail URL
 * over HTTP while the list is paused, then resuming the list so it picks up the new count.
 */
package com.mivaro.cus.mvp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.config.ServerConfig;
import com.mivaro.cus.mvp.ui.MainActivityV3;
import com.mivaro.cus.mvp.ui.myself.feedback.FeedbackActivity;
import com.mivaro.cus.mvp.widget.WebViewLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;

/** The message list as the home tab opens it, its detail, and the "more" menu of its title bar. */
public class MessageActivityTest extends LoggedInTest {

    @Test
    public void aMessageOpensItsPageAndReadingItLowersTheUnreadCount() throws Exception {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.lv_msg);
        TextView unread = screen.findViewById(R.id.tv_red_point);
        // Waits for four listed messages and an unread badge of 2 together, since the list and the
        // count arrive in separate answers.
        Await.until(() -> list.getAdapter().getItemCount() == 4 && "2".equals(unread.getText().toString()));
        // with messages listed the no-message notice and its way home stay hidden
        assertFalse(screen.findViewById(R.id.iv_no_data).isShown());
        assertFalse(screen.findViewById(R.id.btn_back_home).isShown());

        // Row 0 leads to message 10002. Its detail URL appends the employee id and the IMEI to the
        // message id.
        click(list.getChildAt(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageDetail.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("BUNDLE_KEY_URL");
        assertEquals(ServerConfig.GET_MESSAGE_DETAIL + "?id=10002&employeeId=E10086&imei=" + IMEI, url);
        MessageDetail detail = Robolectric.buildActivity(MessageDetail.class, next).setup().get();
        WebViewLayout web = detail.findViewById(R.id.webview_layout);
        // The detail screen loads the URL it was given into its web view, checked through the
        // shadow's last loaded URL.
        assertEquals(url, shadowOf(web.getWebView()).getLastLoadedUrl());

        // the detail screen's web view loads the page, which the server counts as read
        controller.pause();
        try (InputStream page = new URL(url).openStream()) {
            page.readAllBytes();
        }
        // The detail returns no data; RESULT_CANCELED with null is what a plain back press
        // delivers.
        shadowOf(screen).receiveResult(next, Activity.RESULT_CANCELED, null);
        controller.resume();
        Await.until(() -> "1".equals(unread.getText().toString()));
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void theMoreMenuShowsTheUnreadCountAndLeadsToItsScreens() {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View menu = screen.findViewById(R.id.tv_toolbar_menu);

        PopupWindow popup = openMenu(menu);
        TextView count = popup.getContentView().findViewById(R.id.tv_message_number);
        Await.until(() -> "2".equals(count.getText().toString()));
        // "messages" on the message screen only closes the menu
        click(popup.getContentView().findViewById(R.id.tv_go_message));
        assertFalse(popup.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        int[] entries = {R.id.tv_go_help, R.id.tv_go_feed_back, R.id.tv_go_home_page};
        Class<?>[] screens = {WorkerSchoolActivity.class, FeedbackActivity.class, MainActivityV3.class};
        for (int i = 0; i < entries.length; i++) {
            // The menu is reopened for each entry because every tap closes it. Entries and screens
            // pair by index, and the last entry, home, also finishes the message screen.
            popup = openMenu(menu);
            click(popup.getContentView().findViewById(entries[i]));
            assertFalse(popup.isShowing());
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // going home leaves the message screen
        assertTrue(screen.isFinishing());
    }

    private static PopupWindow openMenu(View menu) {
        // The popup is the latest one Robolectric recorded for the application, so it must be the
        // one this click showed.
        click(menu);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }
}
