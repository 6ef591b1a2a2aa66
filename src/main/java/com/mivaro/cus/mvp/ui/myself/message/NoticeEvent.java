/*
 * Event object holding one boxed Boolean, hasNewNotice, which may be null.
 */
package com.mivaro.cus.mvp.ui.myself.message;

/**
 * eventBus为查看公告时是否有新公开
 */

public class NoticeEvent {
    public Boolean hasNewNotice;

    public NoticeEvent(Boolean hasNewNotice) {
        this.hasNewNotice = hasNewNotice;
    }
}
