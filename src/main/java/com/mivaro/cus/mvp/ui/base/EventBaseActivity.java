package com.mivaro.cus.mvp.ui.base;

import android.app.Activity;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

/**
 * A BaseActivity that is registered on the EventBus from onCreate to onDestroy, so its @Subscribe
 * methods receive events while it exists, also from behind other screens. An ActivityType that
 * names the screen's class finishes it.
 */
public abstract class EventBaseActivity extends BaseActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityTypeEvent(ActivityType type) {
        if (getClass().getSimpleName().equals(toClassName(type))) {
            finish();
        }
    }

    /**
     * FITTING_APPLY_ACTIVITY gives "FittingApplyActivity".
     */
    private static String toClassName(ActivityType type) {
        StringBuilder builder = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (word.length() > 0) {
                builder.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.US));
            }
        }
        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
