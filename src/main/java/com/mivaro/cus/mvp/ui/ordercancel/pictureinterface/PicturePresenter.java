/*
 * Fetches photo upload rules from AppRepository and forwards the outcome to the Response callbacks
 * given at construction.
 */
package com.mivaro.cus.mvp.ui.ordercancel.pictureinterface;

import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.request.PhotoRulesRequest;
import com.mivaro.cus.mvp.data.model.response.PhotoRulesResponse;

public class PicturePresenter implements PictureContract.Request {
    private PictureContract.Response mView;
    private AppRepository mRepository;

    public PicturePresenter(PictureContract.Response view, AppRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void photoUploadRules(PhotoRulesRequest photoRulesRequest) {

        this.mRepository.photoUploadRules(photoRulesRequest, new IRequestCallback<PhotoRulesResponse>() {

            @Override
            public void onSuccess(PhotoRulesResponse jsonReason) {
                // Success needs isSuccess equal to "S", and then the whole response goes to the
                // callback; a reply with any other value and a transport error both end in
                // onPhotoUploadRulesFailed, the former with the status code and error description
                // joined without a separator.
                if ("S".equals(jsonReason.getIsSuccess())) {
                    mView.onPhotoUploadRulesSuccess(jsonReason);
                } else {
                    mView.onPhotoUploadRulesFailed(jsonReason.getStatusCode() + jsonReason.getErrorDesc());
                }
            }

            @Override
            public void onError(String errMsg) {
                mView.onPhotoUploadRulesFailed(errMsg);
            }
        });
    }


}
