/*
 * Drives MessageActivityV3, a screen built on BaseActivity, under Robolectric after the inherited
 * loginAs has run with the test account before each test. One test checks the toolbar title
 * against the activity title, checks the list view's type, and checks that the back button
 * finishes the screen. The other waits for the message list to fill and taps the top row. It then
 * builds MessageDetailActivityV3 from the intent that tap started, and checks the message id extra
 * and the loaded content. Taps go through Gestures so they reach views the way a touch would.
 */
package com.mivaro.cus.mvp.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.extras.PullToRefreshSwipeListView;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.myself.message.MessageActivityV3;
import com.mivaro.cus.mvp.ui.myself.message.MessageDetailActivityV3;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A screen built on BaseActivity (the messages of the "my" tab): its title bar, layout and readyGo. */
public class BaseActivityTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    @Test
    public void startsWithItsTitleBarAndLayoutAndBackLeaves() {
        MessageActivityV3 screen = Robolectric.buildActivity(MessageActivityV3.class).setup().get();

        TextView title = screen.findViewById(R.id.tv_toolbar_title);
        // An empty title would let the equality below pass with two empty strings, so it is ruled
        // out first.
        assertFalse(title.getText().toString().isEmpty());
        assertEquals(screen.getTitle().toString(), title.getText().toString());
        // the toolbar is the action bar, which leaves the title to the title view
        assertEquals(0, screen.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        // The layout must supply this pull-to-refresh list under lv_notice; the second test casts
        // it the same way to reach the inner ListView.
        assertTrue(screen.findViewById(R.id.lv_notice) instanceof PullToRefreshSwipeListView);

        Gestures.tap(screen, screen.findViewById(R.id.tv_toolbar_back));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tappingAMessageOpensItsDetailWithTheBundle() {
        MessageActivityV3 screen = Robolectric.buildActivity(MessageActivityV3.class).setup().get();
        ListView list = ((PullToRefreshSwipeListView) screen.findViewById(R.id.lv_notice)).getRefreshableView();
        // Waiting for an adapter and at least two bound rows makes sure the list holds data before
        // row 0 is read.
        Await.until(() -> list.getAdapter() != null && list.getChildCount() > 1);

        // the newest message is on top
        View first = list.getChildAt(0);
        assertEquals("您有新的服务工单 SO2007", ((TextView) first.findViewById(R.id.tv_message_title)).getText().toString());
        Gestures.tap(screen, first);

        // getNextStartedActivity takes the intent the tap started; 10002 is the id expected for
        // the top message.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MessageDetailActivityV3.class.getName(), next.getComponent().getClassName());
        assertEquals("10002", next.getStringExtra(MessageDetailActivityV3.BUNDLE_KEY_MSG_ID));

        // The detail screen is built from that same intent, so it receives exactly the extras the
        // list sent.
        MessageDetailActivityV3 detail = Robolectric.buildActivity(MessageDetailActivityV3.class, next).setup().get();
        TextView content = detail.findViewById(R.id.tv_content);
        // The content is not there right after setup, so the test waits for non-empty text before
        // comparing.
        Await.until(() -> content.getText().length() > 0);
        assertEquals("工单 SO2007 已派给您，请及时联系客户。", content.getText().toString());
    }
}
