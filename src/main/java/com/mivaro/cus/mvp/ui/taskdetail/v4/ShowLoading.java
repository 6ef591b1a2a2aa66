/*
 * Declares the loading-indicator contract: show with a message, later dismiss with a state and
 * message.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4;

public interface ShowLoading {

    /*展示loading*/
    interface Loading {

        void show(String msg);

        void dismiss(int state, String msg);

    }

}
