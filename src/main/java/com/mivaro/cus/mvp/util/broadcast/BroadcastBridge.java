/*
 * Defines the callback contracts for sending a broadcast, registering a receiver by action name
 * and unregistering it. It also defines the callback that a close-task-detail receiver invokes on
 * its receiving context.
 */
package com.mivaro.cus.mvp.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Function   广播操作在MVP架构下的虚拟
 * Tip        警告，MVP IN, MVP OUT！
 */

public interface BroadcastBridge {

    interface Sent {
        void broadcastSent(String message, Context context);
    }

    interface Unregister {
        void broadcastUnregister(BroadcastReceiver broadcastReceiver, Context context);
    }

    interface Register {
        BroadcastReceiver broadcastRegister(String action, Context context);
    }

    interface CloseTaskDetail {
        void exeCloseTaskDetail();
    }
}
