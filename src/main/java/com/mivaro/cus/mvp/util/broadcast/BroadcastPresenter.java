/*
 * Sends broadcasts, registers receivers and unregisters them through the bridge contracts;
 * registration only knows the close-task-detail action.
 */
package com.mivaro.cus.mvp.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Function   广播操作在MVP架构下的虚拟
 * Tip        警告，MVP IN, MVP OUT！
 */

public class BroadcastPresenter implements BroadcastBridge.Sent, BroadcastBridge.Unregister, BroadcastBridge.Register {

    @Override
    public void broadcastSent(String message, Context context) {
        // The message string becomes the intent action, so to reach the receiver registered below
        // it must equal CLOSE_TASK_DETAIL's content.
        Intent intent = new Intent(message);
        context.sendBroadcast(intent);
    }

    @Override
    public BroadcastReceiver broadcastRegister(String message, Context context) {
        BroadcastReceiver broadcastReceiver = null;
        // Only a message equal to CLOSE_TASK_DETAIL's name registers anything; any other value
        // returns null without registering.
        if (message.equals(BroadcastEnums.CLOSE_TASK_DETAIL.getName())) {
            broadcastReceiver = new BroadcastReceiver() {
                // The receiving context must implement CloseTaskDetail, otherwise the cast throws
                // ClassCastException when the broadcast arrives.
                @Override
                public void onReceive(Context context, Intent intent) {
                    ((BroadcastBridge.CloseTaskDetail) context).exeCloseTaskDetail();
                }
            };
            context.registerReceiver(broadcastReceiver, new IntentFilter(BroadcastEnums.CLOSE_TASK_DETAIL.getContent()));
        }
        return broadcastReceiver;
    }

    @Override
    public void broadcastUnregister(BroadcastReceiver broadcastReceiver, Context context) {
        // This pairs with register returning null for unknown actions, so the caller can pass the
        // result straight back.
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
    }
}
