/*
 * Pairs a request interface for fetching photo upload rules with the callbacks that receive the
 * outcome; PicturePresenter implements Request and reports through Response.
 */
package com.mivaro.cus.mvp.ui.ordercancel.pictureinterface;

import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;

public class PictureContract {
    /**
     * 请求接口，接收服务回调
     */
    public interface Request{
        void photoUploadRules(PhotoRulesRequest photoRulesRequest);
    }

    /**
     * 服务回调
     */
    public interface Response{
        void onPhotoUploadRulesSuccess(PhotoRulesResponse photoRulesRequest);
        void onPhotoUploadRulesFailed(String errMsg);
    }
}
