/*
 * Covers MessageActivityV3 and its detail screen against the server's "messages" store. The list
 * sits inside a pull-to-refresh wrapper and its adapter is wrapped as well, so rows are counted on
 * the wrapped adapter. A row tap starts the detail screen with the message id, and opening the
 * detail marks the message read on the server. The last test fills the store past one page and
 * drags the list until the second page arrives.
 */
package com.mivaro.cus.mvp.ui.myself.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.google.gson.JsonObject;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;
import com.mivaro.cus.mvp.data.model.MessageList;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.myself.MyTabTest;

import org.junit.Test;

import java.time.Duration;

/** The older message list opens a message's detail, which the server then counts as read. */
public class MessageDetailActivityV3Test extends MyTabTest {

    @Test
    public void aTappedMessageIsShownAndRead() {
        logIn("E10086", "Pass1234");
        MessageActivityV3 messages = start(MessageActivityV3.class, new Intent(mContext, MessageActivityV3.class));
        // The real ListView is the wrapper's refreshable view; the adapter and item clicks belong
        // to it.
        ListView list = ((PullToRefreshSwipeListView) messages.findViewById(R.id.lv_notice)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null);
        assertEquals(4, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        // With no header views, list position 0 is the first message row.
        assertEquals(0, list.getHeaderViewsCount());
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(messages).getNextStartedActivity();
        assertEquals("10002", detail.getStringExtra(MessageDetailActivityV3.BUNDLE_KEY_MSG_ID));

        MessageDetailActivityV3 screen = start(MessageDetailActivityV3.class, detail);
        TextView content = screen.findViewById(R.id.tv_content);
        Await.until(() -> content.getText().length() > 0);
        assertEquals("工单 SO2007 已派给您，请及时联系客户。", content.getText().toString());
        // Opening the detail adds the engineer's id to the message's readBy list on the server.
        assertEquals("[\"E10086\"]", mServer.store().find("messages", "id", "10002").get("readBy").toString());
    }

    @Test
    public void anotherEngineersMessageIsRefused() {
        // Giving message 10003 to another engineer makes the server refuse it to E10086.
        mServer.store().find("messages", "id", "10003").addProperty("employeeId", "E10087");
        logIn("E10086", "Pass1234");
        start(MessageDetailActivityV3.class, new Intent(mContext, MessageDetailActivityV3.class)
                .putExtra(MessageDetailActivityV3.BUNDLE_KEY_MSG_ID, "10003"));
        awaitToast("消息不存在");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        // Adds 16 messages, ids 10010 to 10025, to the 4 already there, for 20 in all: a full
        // first page of 15 and 5 more.
        for (int i = 10; i < 26; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "100" + i);
            m.addProperty("employeeId", "E10086");
            m.addProperty("title", "通知 " + i);
            m.addProperty("time", "2000-01-01 00:00:" + i);
            mServer.store().array("messages").add(m);
        }
        logIn("E10086", "Pass1234");
        MessageActivityV3 messages = start(MessageActivityV3.class, new Intent(mContext, MessageActivityV3.class));
        ListView list = ((PullToRefreshSwipeListView) messages.findViewById(R.id.lv_notice)).getRefreshableView();
        Await.until(() -> list.getAdapter() != null);
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(15, rows.getCount());
        // Each pass drags upward by half the list's height and runs 200 ms of posted work; the
        // loop stops as soon as the count leaves 15, or after 20 passes.
        for (int i = 0; i < 20 && rows.getCount() == 15; i++) {
            Gestures.drag(messages, list, 0.5f, 0.8f, 0, -list.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Exactly 20 rows show the second page was appended once, not twice.
        Await.until(() -> rows.getCount() == 20);
        // Row 19, the last row of the second page, is the message added with i = 10, the earliest
        // time among those added.
        assertEquals("通知 10", ((MessageList) rows.getItem(19)).getTitle());
    }
}
