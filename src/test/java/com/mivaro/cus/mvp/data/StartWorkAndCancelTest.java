/*
 * Drives one order through the start of work and a cancellation via the repository, and checks the
 * stub server's record after each step. Starting work sets the plan, and repeating the start is
 * refused. The cancel reasons are fetched so that the second one can go into the cancel request.
 * Once the order is cancelled, a further start is refused with the order status in its message.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.model.ReasonBean;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.json.JsonReason;
import com.mivaro.cus.mvp.data.model.request.OrderCancelRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetailventory.Request_OrderCancel;

import org.junit.Test;

/** startWork, then the cancel reasons and serviceOrderCanCel of the order cancel screens. */
public class StartWorkAndCancelTest extends RepositoryTest {

    @Test
    public void startWorkThenCancel() {
        loginAs("E10086", "Pass1234");

        // TaskDetailActivity starts work with plan "2"
        Answer<JsonBase_V3> started = call(cb -> mRepository.startWork("SO2001", "2", cb));
        assertEquals("S", started.data.getIsSuccess());
        assertEquals("2", order("SO2001").get("orderPlan").getAsString());
        // Same id and plan again: the order has already started, so the answer carries an error
        // instead of success.
        Answer<JsonBase_V3> again = call(cb -> mRepository.startWork("SO2001", "2", cb));
        assertEquals("工单已开始作业", again.error);

        // CancelReasonActivity lists the reasons of kind "QXYY"
        Answer<JsonReason> reasons = call(cb -> mRepository.queryDestoryBillReason("QXYY", "ZS01", cb));
        // Index 1 is the second of the four reasons; its code and description are passed on
        // unchanged to the cancel request.
        ReasonBean reason = reasons.data.getList().get(1);
        assertEquals(4, reasons.data.getList().size());
        assertEquals("C02", reason.getCode());
        assertEquals("重复派单", reason.getDesc());

        // The free-text remark is separate from the reason description, and the store keeps it as
        // cancelCodeRemark.
        OrderCancelRequest request = new OrderCancelRequest(new Request_OrderCancel("SO2001", reason.getCode(), reason.getDesc(),
                "系统重复派单", CusServiceApplication.address, CusServiceApplication.longitude, CusServiceApplication.latitude));
        Answer<JsonBase_V3> cancelled = call(cb -> mRepository.serviceOrderCanCel(request, cb));

        assertNull(cancelled.error);
        JsonObject order = order("SO2001");
        assertEquals("E0008", order.get("orderStatusCode").getAsString());
        assertEquals("C02", order.getAsJsonObject("jobInfo").get("cancelCode").getAsString());
        assertEquals("系统重复派单", order.getAsJsonObject("jobInfo").get("cancelCodeRemark").getAsString());
        // a cancelled order takes no more work
        Answer<JsonBase_V3> afterCancel = call(cb -> mRepository.startWork("SO2001", "3", cb));
        assertEquals("工单当前状态（E0008）不能执行此操作", afterCancel.error);
    }
}
