package com.mivaro.cus.mvp.ui.base;

/**
 * Posted on the EventBus to close a screen that lies under the current one. Each constant is the
 * class name of its screen in constant case (TASK_DETAIL_ACTIVITY closes TaskDetailActivity);
 * EventBaseActivity finishes itself when the posted constant names its class.
 */
public enum ActivityType {
    TASK_DETAIL_ACTIVITY,
    PAYMENT_OPTIONS_ACTIVITY,
    FITTING_APPLY_ACTIVITY
}
