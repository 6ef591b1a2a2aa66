package com.mivaro.cus.mvp.ui.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonMessage;

/**
 * Shows the number of unread messages in a red point of the title bars (message list, order
 * list, task detail, finished task).
 */
public class UnReadMessageTool {

    private UnReadMessageTool() {
    }

    /**
     * Asks for the unread messages (type "3", the same query as the home page badge) and shows
     * their number in pointView ("99+" above 99); with none, or when the query fails, the point
     * is hidden.
     */
    public static void queryNumAndShowPoint(final TextView pointView) {
        if (pointView == null) {
            return;
        }
        AppRepository.getInstance().getMessage("3", "", 10, 1, new IRequestCallback<JsonMessage>() {
            @Override
            public void onSuccess(JsonMessage jsonMessage) {
                if (!"S".equals(jsonMessage.getIsSuccess())) {
                    pointView.setVisibility(View.GONE);
                    return;
                }
                int number = 0;
                if (!TextUtils.isEmpty(jsonMessage.getTotalCount())) {
                    try {
                        number = Integer.parseInt(jsonMessage.getTotalCount().trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (jsonMessage.getData() != null) {
                    number = jsonMessage.getData().size();
                }
                if (number <= 0) {
                    pointView.setVisibility(View.GONE);
                } else {
                    pointView.setVisibility(View.VISIBLE);
                    pointView.setText(number > 99 ? "99+" : String.valueOf(number));
                }
            }

            @Override
            public void onError(String error) {
                pointView.setVisibility(View.GONE);
            }
        });
    }
}
