/*
 * Walks one spare-part request through the repository in the order the screens use it: an
 * availability check for one unit of a material, an application built from the check's answer,
 * then the tracking list and detail for the same order. Each step feeds the next. The application
 * copies commodity, description, business, batch and price from the first check result, and the
 * tracking queries find it by its service id. The stub server's store is read directly to confirm
 * what the application kept.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.mivaro.cus.mvp.data.model.request.fitting.AtpCheckRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingApplyRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackDetailRequest;
import com.mivaro.cus.mvp.data.model.request.fitting.FittingTrackRequest;
import com.mivaro.cus.mvp.data.model.response.fitting.AtpCheckResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingApplyResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackDetailResponse;
import com.mivaro.cus.mvp.data.model.response.fitting.FittingTrackResponse;

import org.junit.Test;

import java.util.List;

/** A part for an order: availability (fittingAtpCheck), fittingApply, then its tracking list and detail. */
public class SparePartsTest extends RepositoryTest {

    @Test
    public void applyForAnAvailablePartAndTrackIt() {
        loginAs("E10086", "Pass1234");
        // FittingSearchActivity checks one piece of the part
        AtpCheckRequest atpRequest = new AtpCheckRequest();
        // Commodity is an inner class, so it has to be created through the request instance.
        AtpCheckRequest.Commodity commodity = atpRequest.new Commodity();
        commodity.setCommodity("M20011");
        commodity.setCommodityNumber("1");
        atpRequest.setCommodityList(List.of(commodity));
        Answer<AtpCheckResponse> atp = call(cb -> mRepository.fittingAtpCheck(atpRequest, cb));
        // Only one commodity was asked for, so only the first result is read.
        AtpCheckResponse.ResponseData part = atp.data.getAtpCheckResponseList().get(0);
        assertEquals("C", part.getType());
        assertEquals("01", part.getBusiness());
        assertEquals("洗衣机排水泵", part.getDesc());
        assertEquals("W3201", part.getkunnr());

        // FittingApplyActivity applies with what the check answered
        FittingApplyRequest apply = new FittingApplyRequest();
        apply.setServiceId("SO2002");
        apply.setFactoryMaterCode(part.getCommodity());
        apply.setFactoryMaterName(part.getDesc());
        // The guid is chosen by the caller and must come back unchanged in the response.
        apply.setGuid("0123456789abcdef0123456789abcdef");
        apply.setBusiness(part.getBusiness());
        apply.setBatch(part.getBatch());
        apply.setPrice(part.getPrice());
        apply.setNum("1");
        Answer<FittingApplyResponse> applied = call(cb -> mRepository.fittingApply(apply, cb));
        assertEquals("0123456789abcdef0123456789abcdef", applied.data.getGuid());
        // The seq comes from the server, so it is only checked for being non-empty here and for
        // matching the stored record below.
        assertFalse(applied.data.getSeq().isEmpty());
        List<JsonObject> applies = mServer.store().list("fittingApplies");
        // Reads the last entry of the store's list as the application just sent.
        JsonObject kept = applies.get(applies.size() - 1);
        assertEquals("SO2002", kept.get("serviceId").getAsString());
        // The test never set this price itself; it was copied from the availability check, so this
        // confirms that the check's value reached the store.
        assertEquals("65.00", kept.get("price").getAsString());
        assertEquals(applied.data.getSeq(), kept.get("seq").getAsString());

        FittingTrackRequest track = new FittingTrackRequest();
        track.setPage("1");
        track.setPageSize("10");
        // The search field carries the order id, and exactly one tracked application is expected
        // for it.
        track.setSearchField("SO2002");
        Answer<FittingTrackResponse> list = call(cb -> mRepository.fittingTrackList(track, cb));
        assertEquals(1, list.data.getResultList().size());
        assertEquals("洗衣机排水泵", list.data.getResultList().get(0).getMaterName());
        assertEquals("申请已提交", list.data.getResultList().get(0).getNewestNode());

        FittingTrackDetailRequest detailRequest = new FittingTrackDetailRequest();
        detailRequest.setServiceId("SO2002");
        Answer<FittingTrackDetailResponse> detail = call(cb -> mRepository.fittingTrackDetail(detailRequest, cb));
        assertEquals("M20011", detail.data.getMaterCode());
        assertEquals("1", detail.data.getNum());
        assertEquals("待审核", detail.data.getApplyStatus());
    }
}
