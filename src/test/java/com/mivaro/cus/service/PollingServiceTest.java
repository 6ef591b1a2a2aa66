/*
 * Checks PollingService, which reads unread messages from the test server and raises one
 * notification per message. Each test starts the service, waits until it stops itself, then reads
 * the notification manager, the "newNotice" count in SPUtils and the sticky NoticeEvent on
 * EventBus. The count grows by the unread number on each poll rather than being replaced.
 */
package com.mivaro.cus.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mivaro.cus.Await;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.ui.myself.message.MessageDetailActivityV3;
import com.mivaro.cus.mvp.ui.myself.message.NoticeEvent;
import com.mivaro.cus.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import de.greenrobot.event.EventBus;

/** The message poll that the main screen's alarm starts. */
public class PollingServiceTest extends RepositoryTest {

    @Before
    public void logIn() {
        loginAs("E10086", "Pass1234");
    }

    @Test
    public void eachUnreadMessageBecomesANotificationThatOpensIt() {
        // Started with the ACTION intent and start id 1; the poll runs off the calling thread, so
        // the checks wait until the service stops itself.
        PollingService service = Robolectric.buildService(PollingService.class,
                new Intent(mContext, PollingService.class).setAction(PollingService.ACTION)).create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Await.until(() -> shadowOf(service).isStoppedBySelf());

        // Two unread messages give two notifications, each posted under the message id as
        // notification id, here 10002.
        assertEquals(2, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(10002);
        assertEquals("你好，你有一条新通知：您有新的服务工单 SO2007。请点击查阅！", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageDetailActivityV3.class.getName(), open.getComponent().getClassName());
        assertEquals("10002", open.getStringExtra(MessageDetailActivityV3.BUNDLE_KEY_MSG_ID));
        // The unread count is stored as 2 and a sticky NoticeEvent flags the new notice.
        assertEquals(2, SPUtils.get(mContext, "newNotice", 0));
        assertTrue(EventBus.getDefault().getStickyEvent(NoticeEvent.class).hasNewNotice);
    }

    @Test
    public void theUnreadCountAddsUpOverPolls() {
        // A count of 3 left by an earlier poll plus this poll's 2 unread messages gives 5; a start
        // without the action intent still polls.
        SPUtils.put(mContext, "newNotice", 3);
        PollingService service = Robolectric.buildService(PollingService.class).create().startCommand(0, 1).get();
        Await.until(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(5, SPUtils.get(mContext, "newNotice", 0));
    }
}
