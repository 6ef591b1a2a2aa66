package com.mivaro.cus.mvp.ui.taskdetail.v4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.fittings.apply.FittingApplyActivity;
import com.mivaro.cus.mvp.ui.taskdetail.v4.collection.CollectInfoActivity;
import com.mivaro.cus.mvp.ui.tasklist.TaskScreenTest;
import com.mivaro.cus.mvp.ui.taskdetail.v4.voip.VOIPCallerActivity;

import org.junit.Test;

/** The task detail screen as the order list opens it: start work, calling the customer, sign-in, collecting, the parts entry. */
public class TaskDetailTest extends TaskScreenTest {

    @Test
    public void startWorkThenCallThenSignIn() {
        // the product's attributes are kept (an empty one stops the collection)
        order("SO2001").getAsJsonArray("attributeList").get(0).getAsJsonObject().addProperty("value", "1");
        TaskDetailActivity screen = openTask("SO2001");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nav_working_function).getVisibility());
        click(screen.findViewById(R.id.nav_working_function));
        Await.until(() -> screen.findViewById(R.id.nav_working_sign_rl).getVisibility() == View.VISIBLE);
        assertEquals("2", order("SO2001").get("orderPlan").getAsString());

        // no call yet: signing in is refused
        click(screen.findViewById(R.id.nav_working_sign_rl));
        assertEquals("请先电联顾客,再开始做作业!", toast());

        // the call dialog calls over VoIP when the company has it
        click(screen.findViewById(R.id.nav_call_function));
        click(awaitDialog(R.id.dialog_call_mobile).findViewById(R.id.dialog_call_mobile));
        Intent caller = shadowOf(screen).getNextStartedActivity();
        assertEquals(VOIPCallerActivity.class.getName(), caller.getComponent().getClassName());
        assertEquals("13512340001", caller.getStringExtra("CalleeNumber"));
        assertEquals("SO2001", caller.getStringExtra("OrderId"));

        // without VoIP the phone dials and the call is counted, which lets the engineer sign in
        mServer.store().obj("settings").getAsJsonObject("voip").addProperty("openStatus", "0");
        click(screen.findViewById(R.id.nav_call_function));
        click(awaitDialog(R.id.dialog_call_mobile).findViewById(R.id.dialog_call_mobile));
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        Await.until(() -> "1".equals(order("SO2001").get("callNumber").getAsString()));
        Await.until(() -> "1".equals(screen.taskDetailV4.getCallNumber()));

        click(screen.findViewById(R.id.nav_working_sign_rl));
        click(awaitDialog(R.id.tv_enter).findViewById(R.id.tv_enter));
        Await.until(() -> screen.findViewById(R.id.base_service_get_info).getVisibility() == View.VISIBLE);
        assertEquals("3", order("SO2001").get("orderPlan").getAsString());

        // signed in: the information collection opens from the detail
        click(screen.findViewById(R.id.base_service_get_info));
        assertEquals(CollectInfoActivity.class.getName(), awaitNext(screen).getComponent().getClassName());
    }

    @Test
    public void thePartsEntryShowsOnlyWithStock() {
        // a repair order (ZS06) offers the parts entry while the engineer's stock money is above 0
        TaskDetailActivity screen = openTask("SO2002");
        View apply = screen.findViewById(R.id.base_nav_apply_rl);
        assertEquals(View.VISIBLE, apply.getVisibility());
        click(apply);
        assertEquals(FittingApplyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        mServer.store().obj("settings").addProperty("stockMoney", "0.00");
        TaskDetailActivity noStock = openTask("SO2002");
        assertEquals(View.GONE, noStock.findViewById(R.id.base_nav_apply_rl).getVisibility());
    }
}
