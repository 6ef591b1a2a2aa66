/*
 * Drives swipe gestures on MessageActivityV3's message list and checks, by where the delete button
 * lies on screen and by StubServer's store, whether a row opened, closed or was deleted. Each test
 * logs in, opens the screen and waits for its four messages to load.
 */
package com.mivaro.cus.extras.swipemenulistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.base.Gestures;
import com.mivaro.cus.mvp.ui.myself.message.MessageActivityV3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Swipe-to-delete on the message list of the "my" tab (a SwipeDeleteListView), against the server stand-in. */
public class SwipeMenuListViewTest extends RepositoryTest {

    private MessageActivityV3 mScreen;
    private ListView mList;

    @Before
    public void openMessages() {
        loginAs("E10086", "Pass1234");
        mScreen = Robolectric.buildActivity(MessageActivityV3.class).setup().get();
        // The view with that id wraps the list; getRefreshableView gives the ListView that holds
        // the rows.
        mList = ((PullToRefreshSwipeListView) mScreen.findViewById(R.id.lv_notice)).getRefreshableView();
        // The list fills from the server asynchronously, so the rows are awaited before any
        // gesture.
        Await.until(() -> titles().size() == 4);
    }

    @Test
    public void swipingARowLeftAndTappingDeleteDeletesTheMessage() {
        ViewGroup row = (ViewGroup) mList.getChildAt(0);
        // The delete button is the first child of the row's second child, and it starts beyond the
        // list's right edge.
        View delete = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertFalse(shown(delete));

        // Half the row's width to the left is far enough for the row to stay open.
        Gestures.drag(mScreen, row, 0.8f, 0.5f, -row.getWidth() / 2, 0);
        assertTrue(shown(delete));
        Gestures.tap(mScreen, delete);

        Await.until(() -> titles().size() == 3);
        assertEquals(List.of("春节期间服务安排通知", "配件申请已审核", "安全作业规范"), titles());
        // deletedBy is kept as a JSON array, here holding only the logged-in employee.
        assertEquals("[\"E10086\"]", deletedBy("10002"));
    }

    @Test
    public void aShortSwipeSnapsBackAndTouchingAnotherRowClosesAnOpenOne() {
        ViewGroup row = (ViewGroup) mList.getChildAt(0);
        View delete = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        // A third of the button's width is too short a swipe, so the row snaps back shut.
        Gestures.drag(mScreen, row, 0.8f, 0.5f, -delete.getWidth() / 3, 0);
        assertFalse(shown(delete));

        Gestures.drag(mScreen, row, 0.8f, 0.5f, -row.getWidth() / 2, 0);
        assertTrue(shown(delete));
        // Touching another row closes the open one without deleting anything.
        Gestures.drag(mScreen, mList.getChildAt(2), 0.5f, 0.5f, 0, -40);
        assertFalse(shown(delete));
        assertEquals(4, titles().size());
        assertFalse(deletedBy("10002").contains("E10086"));
    }

    /** Who deleted the message, as the server keeps it. */
    private String deletedBy(String messageId) {
        // String.valueOf turns a missing field into the string null, so callers can test the
        // result with contains.
        return String.valueOf(mServer.store().find("messages", "id", messageId).get("deletedBy"));
    }

    /** Whether the view lies (at least half) inside the visible width of the list. */
    private boolean shown(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int[] list = new int[2];
        mList.getLocationInWindow(list);
        // True when the view's middle lies left of the list's right edge. Example: list at 0 with
        // width 720, button 180 wide at 720 gives 810, not shown; swiped to 540 it gives 630,
        // shown.
        return at[0] + view.getWidth() / 2 < list[0] + mList.getWidth();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mList.getChildCount(); i++) {
            TextView title = mList.getChildAt(i).findViewById(R.id.tv_message_title);
            // Children without a title view are skipped; only the list's present children are
            // read.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
