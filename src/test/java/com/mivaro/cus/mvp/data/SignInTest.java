/*
 * Signs a work order in through the repository with the application's current address and
 * coordinates, then reads the stub server's stored order to check what was kept. The location
 * client must be started and its first reported latitude awaited before signing in. A second
 * sign-in of the same order is expected to fail with an error and no data.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.mivaro.cus.Await;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

import org.junit.Test;

import java.time.LocalDate;

import stubserver.StubServer;

/** uploadLocation: the sign-in at the customer with the position the location client reported. */
public class SignInTest extends RepositoryTest {

    /**
     * The lambda reads the static address, longitude and latitude only when it runs, so it sends
     * whatever the location client last stored.
     */
    private Answer<JsonBase_V3> signIn(String orderId) {
        // as TaskDetailPresenter.exeSign sends it
        return call(cb -> mRepository.uploadLocation(orderId, CusServiceApplication.address,
                CusServiceApplication.longitude, CusServiceApplication.latitude, cb));
    }

    @Test
    public void signInKeepsThePositionAndOnlyOnce() {
        loginAs("E10086", "Pass1234");
        // MainActivityV3 starts the location client
        CusServiceApplication.getInstance().startLocClient();
        // Without this wait the sign-in could send the fields before the client's first fix, and
        // the coordinate checks below would compare against stale values.
        Await.until(() -> StubServer.LATITUDE.equals(CusServiceApplication.latitude));

        Answer<JsonBase_V3> answer = signIn("SO2002");

        assertEquals("S", answer.data.getIsSuccess());
        JsonObject order = order("SO2002");
        assertEquals("3", order.get("orderPlan").getAsString());
        assertEquals(StubServer.LATITUDE, order.getAsJsonObject("sign").get("latitude").getAsString());
        assertEquals(StubServer.LONGITUDE, order.getAsJsonObject("sign").get("longitude").getAsString());
        assertEquals(CusServiceApplication.address, order.getAsJsonObject("sign").get("address").getAsString());
        // Only the ISO date prefix of the stored arrival time is compared, so its time of day is
        // left unchecked.
        assertTrue(order.getAsJsonObject("basicInfo").get("latestDoorTime").getAsString().startsWith(LocalDate.now().toString()));

        // The order is already signed in, so the repeat answers with an error and leaves data
        // null.
        Answer<JsonBase_V3> again = signIn("SO2002");
        assertNull(again.data);
        assertEquals("工单已签到", again.error);
    }
}
