/*
 * Follows one service order from completion to payment: submitServiceOrder records the repair and
 * its charges, queryPayDetail lists the pay options, scanPayCommonV4 pays with a scanned code and
 * scanPayQueryV4 reads the payment back. Each step is checked in the callback's data and in the
 * order StubServer keeps, whose status code goes from E0014 after completion to E0006 after
 * payment.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.mivaro.cus.mvp.data.model.PaymentDetail;
import com.mivaro.cus.mvp.data.model.TaskFinishResult_V4;
import com.mivaro.cus.mvp.data.model.json.JsonPayResult;
import com.mivaro.cus.mvp.data.model.request.Payment.TaskSaveRequest;
import com.mivaro.cus.mvp.data.model.task.PriceListBean;
import com.mivaro.cus.utils.PhoneInfo;

import org.junit.Test;

import java.util.List;

/**
 * submitServiceOrder of the signature screen, then the pay options (queryPayDetail), the payment by
 * a scanned code (scanPayCommonV4) and the payment query (scanPayQueryV4) of the payment screens.
 */
public class CompletionAndPaymentTest extends RepositoryTest {

    /**
     * Builds one charge line with a quantity of 1; the worth is a decimal string.
     */
    private static PriceListBean price(String itemsNo, String object, String category, String worth) {
        PriceListBean bean = new PriceListBean();
        bean.setItemsNo(itemsNo);
        bean.setObject(object);
        bean.setJgCategories(category);
        bean.setWorth(worth);
        bean.setQuantity("1");
        return bean;
    }

    @Test
    public void finishedOrderIsPaidByScannedCode() {
        loginAs("E10086", "Pass1234");
        TaskSaveRequest request = new TaskSaveRequest();
        request.setServiceId("SO2003");
        request.setOrderAmount("110.00");
        request.setYsAmount("110.00");
        request.setFwsYsje("80.00");
        request.setFaultTypeCode("F110101");
        request.setFaultTypeCodeDec("不制冷");
        request.setMaintenanceMeasureCode("W01");
        request.setMaintenanceMeasureDec("补充制冷剂");
        // The two lines of 80.00 and 30.00 add up to the 110.00 order amount, and the FW line's
        // 80.00 matches fwsYsje.
        request.setPriceList(List.of(price("3000", "M10001", "FW", "80.00"), price("3010", "M10002", "CL", "30.00")));

        Answer<TaskFinishResult_V4> finished = call(cb -> mRepository.submitServiceOrder(request, cb));

        assertEquals("110.00", finished.data.getOrderAmount());
        assertEquals("80.00", finished.data.getFwsYsje());
        JsonObject order = order("SO2003");
        // The stored order takes the new status, plan, the submitted measure and both charge
        // lines.
        assertEquals("E0014", order.get("orderStatusCode").getAsString());
        assertEquals("4", order.get("orderPlan").getAsString());
        assertEquals("W01", order.get("maintenanceMeasureCode").getAsString());
        assertEquals(2, order.getAsJsonObject("chargeInfo").getAsJsonArray("priceList").size());

        // PaymentOptionsActivity: the options of a service order ("11")
        Answer<PaymentDetail> options = call(cb -> mRepository.queryPayDetail("11", cb));
        // The second option is the one used for paying below.
        PaymentDetail.PayOption alipay = options.data.getData().get(1);
        assertEquals(4, options.data.getData().size());
        assertEquals("600", options.data.getPaymentEffectTime());
        assertEquals("alipay", alipay.getPayType());
        assertEquals("1", alipay.getIsOpen());

        // PaymentHandleActivity: a code that fits the option's rules, for the amount due
        String imei = PhoneInfo.getIMEI(mContext);
        // Pays the full 110.00 with the scanned code, the second option's pay type and the same
        // "11" as the options query.
        Answer<JsonPayResult> paid = call(cb -> mRepository.scanPayCommonV4("SO2003", "281234567890123456", "E10086", "", "110.00",
                "80.00", "110.00", "0.00", "110.00", "BP7001", "空调上门维修", imei, "11", alipay.getPayType(), cb));
        assertEquals("S", paid.data.getEppStatus());
        assertEquals("alipay", paid.data.getPayType());

        Answer<JsonPayResult> query = call(cb -> mRepository.scanPayQueryV4("SO2003", "E10086", imei, "11", "alipay", cb));
        assertEquals("S", query.data.getEppStatus());
        assertEquals("281234567890123456", query.data.getPaymentcode());
        // The payment's order id has been filled in.
        assertFalse(query.data.getOrderid().isEmpty());
        assertEquals("E0006", order("SO2003").get("orderStatusCode").getAsString());
    }
}
