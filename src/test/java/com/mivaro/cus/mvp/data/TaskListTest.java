/*
 * Checks the two order listings and their detail calls against the stub server's fixed orders for
 * a logged-in engineer. The V4 list is filtered by a date range of today, the stub's coordinates
 * and a comma-separated status list, and fetching its detail also marks the order read. The V3
 * task list is queried by date, page, page size and a status flag. Both tests rely on the login
 * run before each test and on today's date as formatted by DateTimeUtils.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mivaro.cus.mvp.data.model.TaskDetail_V3;
import com.mivaro.cus.mvp.data.model.Task_V3;
import com.mivaro.cus.mvp.data.model.json.JsonOrderList;
import com.mivaro.cus.mvp.data.model.json.JsonTaskList_V3;
import com.mivaro.cus.mvp.data.model.request.OrderListRequest;
import com.mivaro.cus.mvp.data.model.request.taskdetail.ListRequest;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;
import com.mivaro.cus.utils.DateTimeUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

/** The engineer's orders: the list and detail of the order screens (V4) and of the task tab (V3). */
public class TaskListTest extends RepositoryTest {

    /**
     * Computed once when the test instance is built, so both ends of the date range use the same
     * formatted day.
     */
    private final String mToday = DateTimeUtils.formatDate(new Date());

    @Before
    public void logIn() {
        // JUnit runs this before every test, so each test starts with a logged-in repository.
        loginAs("E10086", "Pass1234");
    }

    @Test
    public void orderListAndDetail() {
        // as OrderListActivity asks for the orders still to be served today, by service time
        Answer<JsonOrderList> list = call(cb -> mRepository.getOrderList(new OrderListRequest(new ListRequest("DL05", mToday, mToday,
                StubServer.LONGITUDE, StubServer.LATITUDE, "01", "", "E0004,E0014,E0024,E0006,E0008,E0009", "1", "10")), cb));

        List<String> ids = new ArrayList<>();
        list.data.getData().forEach(o -> ids.add(o.getOrderId()));
        // The expected order is the server's ordering for this request rather than id order:
        // SO2002, then SO2003, then SO2001.
        assertEquals(List.of("SO2002", "SO2003", "SO2001"), ids);
        assertEquals("1", list.data.getTotalPageNum());
        assertEquals("孙女士", list.data.getData().get(1).getConsignee());
        // The distance is measured from the position passed in the request (the stub's own
        // coordinates) and comes back as formatted text.
        assertEquals("1.0km", list.data.getData().get(1).getDistanceDetail());
        assertEquals("0", list.data.getData().get(1).getOrderReadStatus());

        Answer<TaskDetail_V4> answer = call(cb -> mRepository.getTaskDetailV4("SO2003", cb));
        TaskDetail_V4 detail = answer.data;

        assertEquals("SO2003", detail.getBasicInfo().getOrderId());
        assertEquals("3", detail.getOrderPlan());
        assertEquals("E0004", detail.getOrderStatusCode());
        assertEquals("3匹柜式空调", detail.getJobInfo().getCmmdtyName());
        assertEquals("KFR-72LW", detail.getAttributeList().get(0).getValue());
        // reading the detail marks the order read
        assertEquals("1", order("SO2003").get("orderReadStatus").getAsString());

        // An unknown id gives null data and an error naming the id, not an exception.
        Answer<TaskDetail_V4> unknown = call(cb -> mRepository.getTaskDetailV4("SO9999", cb));
        assertNull(unknown.data);
        assertEquals("工单 SO9999 不存在", unknown.error);
    }

    @Test
    public void taskListAndDetailOfTheTaskTab() {
        // as TaskListFragment_V3 asks for today's open tasks
        Answer<JsonTaskList_V3> answer = call(cb -> mRepository.getTaskList(mToday, "1", "10", "2",
                StubServer.LONGITUDE, StubServer.LATITUDE, cb));
        JsonTaskList_V3 list = answer.data;

        List<String> ids = new ArrayList<>();
        for (Task_V3 task : list.getList()) {
            ids.add(task.getServiceId());
        }
        // The V3 list returns four tasks, including SO2004, which the V4 list above did not
        // return.
        assertEquals(List.of("SO2001", "SO2002", "SO2003", "SO2004"), ids);
        // The total arrives as a string, so it is compared as "4".
        assertEquals("4", list.getTotalTaskNum());

        Answer<TaskDetail_V3> v3 = call(cb -> mRepository.getTaskDetail("SO2004", cb));
        TaskDetail_V3 detail = v3.data;

        assertEquals("钱先生", detail.getClientName());
        assertEquals("E0014", detail.getServiceOrderStatus());
        assertEquals("180.00", detail.getOrderamount());
        assertEquals("三门冰箱 260L", detail.getProductDesc());
    }
}
