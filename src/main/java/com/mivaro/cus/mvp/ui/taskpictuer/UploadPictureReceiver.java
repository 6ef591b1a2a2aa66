/*
 * Receives the 30-minute alarm broadcast and starts the upload service with the timing action,
 * which schedules the next alarm and runs an upload.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadPictureReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if ("com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService".equals(intent.getAction())){
            Intent serviceIntent = new Intent(context, UploadPictureIntentService.class);
            serviceIntent.setAction("com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService");
            context.startService(serviceIntent);
        }
    }
}
