package com.mivaro.cus.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.MessageList;
import com.mivaro.cus.mvp.data.model.json.JsonUnQueryMessage;
import com.mivaro.cus.mvp.ui.myself.message.MessageDetailActivityV3;
import com.mivaro.cus.mvp.ui.myself.message.NoticeEvent;
import com.mivaro.cus.utils.SPUtils;
import com.mivaro.cus.utils.T;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 轮询服务
 */
public class PollingService extends Service {

    public static final String ACTION = "com.mivaro.cus.service.PollingService";

    private NotificationManager mManager;

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started service only, and binding returns no binder.
        return null;
    }

    @Override
    public void onCreate() {
        System.out.println("service create");
        // 通知消息NotificationManager
        mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command spawns a new thread, so repeated starts can run several polls at
        // once. The intent is never read, so a null intent on a sticky restart is harmless.
        new PollingThread().start();
        return START_STICKY;
    }

    /**
     * 弹出Notification
     */
    private void notifyMsg(ArrayList<MessageList> messageLists) {
        // messageLists must not be null. An empty list posts no notification but still updates the
        // stored count and posts the sticky event.
        for (int i = 0; i < messageLists.size(); i++) {
            MessageList msg = messageLists.get(i);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
            notificationBuilder.setTicker("【示例服务】您有一条新消息!");
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText("你好，你有一条新通知：" + msg.getTitle() + "。请点击查阅！");
            notificationBuilder.setAutoCancel(true);

            Intent notificationIntent = new Intent(this, MessageDetailActivityV3.class);
            notificationIntent.putExtra("messageId", msg.getId());
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The message id is both the request code and the notification id. Distinct ids keep
            // separate notifications, while a repeated id replaces the earlier one and
            // FLAG_UPDATE_CURRENT refreshes its extra.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, Integer.valueOf(msg.getId()), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.setContentIntent(pendingIntent);
            mManager.notify(Integer.valueOf(msg.getId()), notificationBuilder.build());
        }

        // 新消息红点
        int currentMsgNum = (Integer) SPUtils.get(this, "newNotice", 0);
        // The unread count accumulates across polls. For example, 3 stored plus 2 new gives 5.
        SPUtils.put(this, "newNotice", messageLists.size() + currentMsgNum);
        // The red dot shows whenever the accumulated total is non-zero.
        if (Integer.valueOf(messageLists.size() + currentMsgNum) == 0) {
            EventBus.getDefault().postSticky(new NoticeEvent(false));
        } else {
            EventBus.getDefault().postSticky(new NoticeEvent(true));
        }

        // Each poll ends the service once its notifications are posted.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Service:onDestroy");
    }

    /**
     * 轮询线程
     */
    class PollingThread extends Thread {
        @Override
        public void run() {
            requestUnQueryMessage();
        }
    }

    /**
     * 查询未读消息
     */
    private void requestUnQueryMessage() {
        AppRepository repository = AppRepository.getInstance();
        repository.requestUnQueryMsg(new IRequestCallback<JsonUnQueryMessage>() {
            @Override
            public void onSuccess(JsonUnQueryMessage data) {
                ArrayList<MessageList> messageLists = data.getMessageList();
                notifyMsg(messageLists);
            }

            @Override
            public void onError(String msg) {
                T.showShort(getBaseContext(), msg);
            }
        });
    }
}
