package com.mivaro.cus.mvp.ui.taskfinsih;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.cus.R;
import com.mivaro.cus.mvp.data.RepositoryTest;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;

import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Base of the completion and payment screen tests: logged in, with the server's order details. */
public abstract class ScreenTest extends RepositoryTest {

    /** The order as TaskDetailActivity has it before it starts the completion screens. */
    protected TaskDetail_V4 detail(String orderId) {
        return call((com.mivaro.cus.mvp.data.IRequestCallback<TaskDetail_V4> cb) -> mRepository.getTaskDetailV4(orderId, cb)).data;
    }

    /** Starts a screen with the extras its caller passes. */
    protected <A extends Activity> A start(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(mContext, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return startWith(screen, intent);
    }

    /** Starts a screen with this intent. */
    protected static <A extends Activity> A startWith(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Whether a toast with this text was shown, plain or of T's own view. */
    protected static boolean shown(String message) {
        for (android.widget.Toast toast : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts()) {
            View view = toast.getView();
            TextView text = view == null ? null : view.findViewById(R.id.tv_toast);
            if (text == null ? message.equals(ShadowToast.getTextOfLatestToast()) && toast == ShadowToast.getLatestToast()
                    : message.contentEquals(text.getText())) {
                return true;
            }
        }
        return ShadowToast.showedToast(message);
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Order SO2003 submitted as the signature screen does, and the extras it passes to the pay options. */
    protected Bundle finished() {
        loginAs("E10086", "Pass1234");
        TaskSaveRequest request = new TaskSaveRequest();
        request.setServiceId("SO2003");
        request.setOrderAmount("110.00");
        request.setYsAmount("110.00");
        request.setFwsYsje("80.00");
        PriceListBean fee = new PriceListBean();
        fee.setItemsNo("1000");
        fee.setObject("M10001");
        fee.setJgCategories("YK01");
        fee.setWorth("110.00");
        fee.setQuantity("1");
        request.setPriceList(List.of(fee));
        TaskFinishResult_V4 result = call((IRequestCallback<TaskFinishResult_V4> cb) ->
                mRepository.submitServiceOrder(request, cb)).data;
        Bundle extras = new Bundle();
        extras.putString("serviceId", "SO2003");
        extras.putString("serviceOrderType", "11");
        extras.putString("ysAmount", result.getYsAmount());
        extras.putString("wbAmount", result.getFwsYsje());
        extras.putString("orderAmount", result.getOrderAmount());
        extras.putString("serviceProduct", "(SO2003)空调上门维修");
        extras.putString("clientName", "张三");
        extras.putString("startTime", result.getCurrentDateTime());
        extras.putString("qaType", "1");
        extras.putString("distance", "0.3");
        extras.putString("orderDetailUrl", result.getOrderDetailUrl());
        return extras;
    }
}
