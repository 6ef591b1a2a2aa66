/*
 * Pairs the view and presenter of the photo upload screen. The presenter queries local tasks,
 * uploads a single file for a given slot level, writes a task's picture URLs back, deletes server
 * copies and deletes local tasks. View callbacks report each step's outcome. The curLevel given to
 * uploadPicture comes back in uploadPictureSuccess, where it selects the next slot.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.io.File;
import java.util.List;

public interface TaskUploadPictureContract {

    interface View extends BaseView<Presenter> {

        void showLoading(String title);

        void hideLoading();

        void showError(String message);

        void showLocalPicTasks(List<UploadPhotosDao> tasks);

        void uploadPictureSuccess(int curLevel, String url, UploadPhotosDao task, UploadFileResult
                uploadFileResult);

        void uploadPictureFail(UploadPhotosDao task);

        void updatePicturesSuccess(UploadPhotosDao task);

        void updatePicturesFailed(UploadPhotosDao task);

    }

    interface Presenter extends BasePresenter {

        List<UploadPhotosDao> queryLocalPicTasks();

        /**
         * The activity passes the task's service type as optionType, along with the level and the
         * file for that slot.
         */
        void uploadPicture(int curLevel, String optionType, File uploadImage, UploadPhotosDao photoTask);

        void updateTaskPictures(UploadPhotosDao uploadPhotos);

        /**
         * Receives the upload results collected for the current task, so that only those server
         * copies are removed.
         */
        void deleteTaskServerPictures(List<UploadFileResult> serverPhotos, UploadPhotosDao task);

        void deleteLocalTask(UploadPhotosDao uploadPhotosTask);

    }

}
