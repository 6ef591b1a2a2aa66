/*
 * Sends VOIP call records to the backend. saveCallResult passes a call result to AppRepository on
 * a new thread and only logs the outcome. reviewsVOIP fetches a list of calls to recheck and
 * starts a chain over it that is held in static fields. queryVoipResult picks the entry at
 * voipQueryIndex, CheckResultTask fetches that call's result through VoipRequest off the main
 * thread, and saveCommunicateResult uploads it, then advances the index and queries the next
 * entry. Because the index, list, guid and order id are shared statics, a second chain started
 * while one runs would share and advance the same index.
 */
package com.mivaro.cus.mvp.ui.taskdetail.v4.voip;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telmerex.sdk.network.VoipRequest;
import com.telmerex.sdk.observer.ObserverManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.request.taskdetail.CallResultRequest;
import com.mivaro.cus.mvp.data.model.request.voip.VoipCommunicateRequest;
import com.mivaro.cus.mvp.data.model.request.voip.VoipReviewRequest;
import com.mivaro.cus.mvp.data.model.response.voip.VoipCallResult;
import com.mivaro.cus.mvp.data.model.response.voip.VoipReviewsResponse;
import com.mivaro.logger.DateUtil;
import com.mivaro.logger.Logger;

import java.util.Date;
import java.util.List;

/**
 * VOIP通话数据同步
 */
public class CallDataSyncUtil {
    /**
     * Position in reviewsList of the entry being processed. reviewsVOIP resets it to 0, and it
     * rises by one each time an entry is uploaded, fails to upload or parse, or is skipped.
     */
    private static int voipQueryIndex;
    private static List<VoipReviewsResponse.ListBean> reviewsList;
    /**
     * Set by queryVoipResult for the current entry and read later by saveCommunicateResult when it
     * builds the upload request.
     */
    private static String voipGuid;
    private static String orderId;

    public static void saveCallResult(final CallResultRequest callResult){
        new Thread(){
            @Override
            public void run() {
                super.run();
                AppRepository.getInstance().saveCallResult(callResult, new IRequestCallback<JsonBase_V3>() {
                    @Override
                    public void onSuccess(JsonBase_V3 response) {
                        Log.d("saveCallResult:",response.getIsSuccess());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.d("saveCallResult:","Fail");
                    }
                });
            }
        }.start();
    }

    /**
     * 获取voip通话结果，并存入后台
     */
    public static void saveCommunicateResult(VoipCallResult callResult){
        // A missing result or missing call data is skipped: the index moves on and the next entry
        // is queried.
        if(callResult == null){
            voipQueryIndex++;
            queryVoipResult();
            return;
        }
        VoipCallResult.CallData callData = callResult.getResult();
        if(callData == null){
            voipQueryIndex++;
            queryVoipResult();
            return;
        }
        VoipCommunicateRequest request = new VoipCommunicateRequest();
        request.setBlegUUID(callData.getBleg_uuid());
        request.setCallUUID(callData.getUuid());
        request.setCalledCommTime(callData.getBillsec());
        request.setCallingCommTime(callData.getCaller_billsec());
        request.setCalledDuration(callData.getDuration());
        request.setCallingDuration(callData.getCaller_duration());
        request.setCalledHangupReason(callData.getHangup_cause());
        request.setCallingHangupReason(callData.getCaller_hangup_cause());
        request.setCalledHangupTime(callData.getEnd_stamp());
        request.setCallingHangupTime(callData.getCaller_end_stamp());
        request.setCalledNum(callData.getDestination_number());
        request.setCallingNum(callData.getCaller_id_number());
        request.setCalledReqTime(callData.getStart_stamp());
        request.setCallingReqTime(callData.getCaller_start_stamp());
        request.setCalledResTime(callData.getAnswer_stamp());
        request.setCallingResTime(callData.getCaller_answer_stamp());
        request.setCallingName(callData.getCaller_id_name());
        request.setDomainName(callData.getDomain_name());
        request.setGuid(voipGuid);
        request.setOrderId(orderId);
        // Records when the status was looked up, formatted from the current time.
        request.setSearchStatusTime(DateUtil.formatDateTime(new Date()));
        request.setStatusCode(callResult.getStatus());
        request.setStatusDes("");
        AppRepository.getInstance().voipCommunicateResult(request, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 response) {
                Logger.d("voip通话结果写入：guid: "+voipGuid+response.getIsSuccess());
                // Success and failure both advance to the next entry, so one failed upload does
                // not stop the chain.
                voipQueryIndex++;
                queryVoipResult();
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("voip通话结果写入失败：guid: "+voipGuid+errorMsg);
                voipQueryIndex++;
                    queryVoipResult();
            }
        });
    }

    /**
     * 获取VOIP通话结果复查清单
     */
    public static void reviewsVOIP() {
        AppRepository.getInstance().voipReviews(new VoipReviewRequest("0","0"), new IRequestCallback<VoipReviewsResponse>() {
            @Override
            public void onSuccess(VoipReviewsResponse response) {
                // Only a response marked "S" replaces the list and restarts from the first entry.
                // Anything else, or an error, leaves the previous list and index as they were.
                if(response!=null && "S".equals(response.getIsSuccess())) {
                    reviewsList = response.getList();
                    voipQueryIndex = 0;
                    queryVoipResult();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("voip复查失败：" + errorMsg);
            }
        });
    }

    public static void queryVoipResult() {
        if(reviewsList == null || reviewsList.size() <= 0){
            return;
        }
        String callingUuid = null, calledUuid = null;
        // Picks the entry at voipQueryIndex. Once the index reaches the list size, no entry
        // matches and both uuids stay null.
        for (int i = 0; i < reviewsList.size(); i++) {
            if(voipQueryIndex == i){
                voipGuid = reviewsList.get(i).getGuid();
                orderId = reviewsList.get(i).getOrderId();
                callingUuid = reviewsList.get(i).getCallingUuid();
                calledUuid = reviewsList.get(i).getCalledUuid();
            }
        }
        // Entries missing either uuid are skipped. This branch also ends the chain: with three
        // entries and the index at 3, nothing matches, the index becomes 4, and 4 < 3 is false, so
        // it returns.
        if(TextUtils.isEmpty(callingUuid) || TextUtils.isEmpty(calledUuid)){
            voipQueryIndex ++;
            if(voipQueryIndex<reviewsList.size())
                queryVoipResult();
            return;
        }
        new CheckResultTask().execute(callingUuid, calledUuid);
    }

    private static class CheckResultTask extends AsyncTask<String, Void, String>{
        @Override
        protected String doInBackground(String... strings) {
            // Runs the lookup in the background with the calling and called uuids, in the order
            // queryVoipResult passed them.
            return VoipRequest.getCalloutRes(strings[0], strings[1]);
        }
        @Override
        protected void onPostExecute(String result) {
            Logger.e("voip通话结果："+result);
            // Observers are notified with the raw result before it is checked, so they also
            // receive empty results.
            ObserverManager.getInstance().notifyDoubleCall(result);
            try {
                // An empty result returns without advancing the index or querying again, so the
                // chain stops at this entry until reviewsVOIP starts a new one.
                if(TextUtils.isEmpty(result)){
                    Logger.e("voip通话结果查询失败：");
                    return;
                }
                Gson gson = new Gson();
                VoipCallResult callResult = gson.fromJson(result, VoipCallResult.class);
                saveCommunicateResult(callResult);
            }catch (JsonSyntaxException | ClassCastException e){
                voipQueryIndex ++;
                queryVoipResult();
            }
        }
    }
}
