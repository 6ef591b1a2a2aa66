/*
 * Loads the logged-in employee's pending photo-upload tasks from the local xUtils database and
 * makes sure each of a task's nine photo slots has a compressed JPEG copy on disk. It also uploads
 * single images through the repository and saves a task's nine photo URLs against its service
 * order. It cleans up afterwards by deleting the task row with its compressed files, or by
 * deleting uploaded server images matched by URL. Every outcome is reported to the view. The view
 * and repository fields are the only shared state, and each network call reports back through an
 * IRequestCallback.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.IRequestCallback;
import com.mivaro.cus.mvp.data.model.DeleteFileResult;
import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.request.SaveOrderPhotoRequest;
import com.mivaro.cus.photo.compress.CompressHelper;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.logger.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc:上传图片至服务器
 */

public class TaskUploadPicturePresenter implements TaskUploadPictureContract.Presenter {

    /**
     * The view also serves as the Android Context for database, preference, file-directory and
     * compression calls, so the object passed in must be a Context or those casts throw
     * ClassCastException.
     */
    private TaskUploadPictureContract.View mView;
    private AppRepository mRepository;

    /**
     * Both arguments are null-checked before being stored, and the presenter then registers itself
     * on the view so the view can call back into it.
     */
    public TaskUploadPicturePresenter(TaskUploadPictureContract.View view, AppRepository repository) {
        this.mView = Preconditions.checkNotNull(view);
        this.mRepository = Preconditions.checkNotNull(repository);
        mView.setPresenter(this);
    }

    /**
     * Start and stop do nothing, because the presenter keeps no resources between lifecycle
     * events.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Rows are filtered by the employeeId held in preferences. For each row, every slot's
     * compressed copy is refreshed and the row is written back. The returned objects carry any new
     * zip paths, and if findAll itself yields null, null is returned.
     */
    @Override
    public List<UploadPhotosDao> queryLocalPicTasks() {
        DbUtils db = DbUtils.create(CusServiceApplication.mDaoConfig);
        List<UploadPhotosDao> uploadPhotosList = null;
        try {
            uploadPhotosList = db.findAll(Selector.from(UploadPhotosDao.class).where("employeeId","=", SpCoookieUtils.getEmployeeId((Context) mView)));
            if(uploadPhotosList!=null){
                for(UploadPhotosDao photosTask:uploadPhotosList){
                    String serverId = photosTask.getServiceId();
                    String serverIdType = photosTask.getServiceType();

                    // photoZip returns an empty string whenever it made no new file, so the stored
                    // zip path changes only when a fresh compressed file exists. For example, if
                    // the local photo exists and its zip file is still on disk, the result is
                    // empty and the old path stays.
                    String zipPath1 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath1(),photosTask.getPhotoLocalPath1());
                    if(!TextUtils.isEmpty(zipPath1))
                        photosTask.setPhotoZipPath1(zipPath1);
                    String zipPath2 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath2(),photosTask.getPhotoLocalPath2());
                    if(!TextUtils.isEmpty(zipPath2))
                        photosTask.setPhotoZipPath2(zipPath2);
                    String zipPath3 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath3(),photosTask.getPhotoLocalPath3());
                    if(!TextUtils.isEmpty(zipPath3))
                        photosTask.setPhotoZipPath3(zipPath3);
                    String zipPath4 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath4(),photosTask.getPhotoLocalPath4());
                    if(!TextUtils.isEmpty(zipPath4))
                        photosTask.setPhotoZipPath4(zipPath4);
                    String zipPath5 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath5(),photosTask.getPhotoLocalPath5());
                    if(!TextUtils.isEmpty(zipPath5))
                        photosTask.setPhotoZipPath5(zipPath5);
                    String zipPath6 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath6(),photosTask.getPhotoLocalPath6());
                    if(!TextUtils.isEmpty(zipPath6))
                        photosTask.setPhotoZipPath6(zipPath6);
                    String zipPath7 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath7(),photosTask.getPhotoLocalPath7());
                    if(!TextUtils.isEmpty(zipPath7))
                        photosTask.setPhotoZipPath7(zipPath7);
                    String zipPath8 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath8(),photosTask.getPhotoLocalPath8());
                    if(!TextUtils.isEmpty(zipPath8))
                        photosTask.setPhotoZipPath8(zipPath8);
                    String zipPath9 = photoZip(serverId,serverIdType,photosTask.getPhotoZipPath9(),photosTask.getPhotoLocalPath9());
                    if(!TextUtils.isEmpty(zipPath9))
                        photosTask.setPhotoZipPath9(zipPath9);

                   // A failed update is only printed, so the remaining tasks are still processed,
                   // and the returned object still holds the new paths even though the row does
                   // not.
                   try {
                       db.update(photosTask);
                   } catch (DbException e) {
                       e.printStackTrace();
                   }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            // A failed query returns an empty list instead of null, but rows updated before the
            // failure are not reported.
            return new ArrayList<>();
        }

        return uploadPhotosList;
    }

    /**
     * Returns the absolute path of a newly compressed JPEG. It returns an empty string when the
     * source path is empty, when the source file is missing, when a compressed file already exists
     * at zipPath, or when the result is not a regular file.
     */
    public String photoZip(String serverId,String serverIdType,String zipPath,String photoPath){
        if(!TextUtils.isEmpty(photoPath)){
            if(new File(photoPath).exists()) {
                String picDir = "";
                //判断压缩后的图片文件是否存在
                if(TextUtils.isEmpty(zipPath)||(!new File(zipPath).exists())) {
                    // Output is grouped per task under the photo zip directory, so a serverId of
                    // 123 with type A goes to .CusZipPhoto/123_A/. The file name ends in the
                    // current milliseconds, so each recompression gets its own name.
                    picDir = FileUtils.getPhotoZipDir((Context) mView)
                            + ".CusZipPhoto" + File.separator + serverId + "_"
                            + serverIdType + File.separator;
                    String fileName = serverId + "_"
                            + System.currentTimeMillis();
                    // Images are capped at 1080 by 1560 and written as JPEG.
                    File compressedImageFile = new CompressHelper.Builder((Context) mView)
                            .setMaxWidth(1080.0F)
                            .setMaxHeight(1560.0F)
                            .setFileName(fileName)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(picDir)
                            .build()
                            .compressToFile(new File(photoPath));
                    if (compressedImageFile.isFile()) {
                        return compressedImageFile.getAbsolutePath();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Uploads one image together with the task's watermark text. curLevel is passed back to the
     * view unchanged.
     */
    @Override
    public void uploadPicture(final int curLevel, final String optionType, File uploadImage,
                              final UploadPhotosDao photoTask) {
        mRepository.upLoadImageBatch(uploadImage, optionType, photoTask.getWatermarkText(),new IRequestCallback<UploadFileResult>() {
            @Override
            public void onSuccess(UploadFileResult result) {
                // Only a non-null result whose isSuccess is "S" counts as success. Any other
                // result, or a transport error, calls uploadPictureFail for the same task.
                if (result != null && "S".equals(result.getIsSuccess())) {
                    mView.uploadPictureSuccess(curLevel, result.getUrl(), photoTask, result);
                }else{
                    // A null result is still reported as a failure, but with no error text shown.
                    if(result!=null) {
                        mView.showError(result.getErrorDesc());
                    }
                    mView.uploadPictureFail(photoTask);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.showError(errorMessage);
                mView.uploadPictureFail(photoTask);
            }
        });
    }

    /**
     * The database row is deleted first, and the compressed files are removed only if that delete
     * does not throw. On failure both the files and the row are kept and the message is shown. The
     * original local photos are never touched, only the zip copies.
     */
    @Override
    public void deleteLocalTask(UploadPhotosDao uploadPhotosTask) {
        DbUtils db = DbUtils.create(CusServiceApplication.mDaoConfig);
        try {
            db.deleteById(uploadPhotosTask.getClass(), uploadPhotosTask.getId());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath1());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath2());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath3());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath4());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath5());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath6());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath7());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath8());
            deleteLocalTaskPhoto(uploadPhotosTask.getPhotoZipPath9());
        } catch (DbException e) {
            e.printStackTrace();
            mView.showError(e.getMessage());
        }
    }

    /**
     * Empty paths, missing files and directories are skipped, and the boolean result of delete is
     * ignored.
     */
    private void deleteLocalTaskPhoto(String photoPath){
        if(!TextUtils.isEmpty(photoPath)){
            File file = new File(photoPath);
            if(file.exists()&&file.isFile()){
                file.delete();
            }
        }
    }
    /**
     * Sends one independent asynchronous delete request for each of the task's nine URLs that
     * matches an entry in serverPhotos. Nothing reports completion back to the view.
     */
    @Override
    public void deleteTaskServerPictures(List<UploadFileResult> serverPhotos,UploadPhotosDao task) {
        deleteTaskImage(serverPhotos,task.getPhotoURL1());
        deleteTaskImage(serverPhotos,task.getPhotoURL2());
        deleteTaskImage(serverPhotos,task.getPhotoURL3());
        deleteTaskImage(serverPhotos,task.getPhotoURL4());
        deleteTaskImage(serverPhotos,task.getPhotoURL5());
        deleteTaskImage(serverPhotos,task.getPhotoURL6());
        deleteTaskImage(serverPhotos,task.getPhotoURL7());
        deleteTaskImage(serverPhotos,task.getPhotoURL8());
        deleteTaskImage(serverPhotos,task.getPhotoURL9());
    }

    /**
     * Looks up the server filename by exact URL match. If several entries share the URL, the last
     * one wins. An empty URL, or one with no match, sends no request.
     */
    private void deleteTaskImage(List<UploadFileResult> serverPhotos,String photoUrl){
        if(TextUtils.isEmpty(photoUrl))
            return;
        String filename ="";
        for(UploadFileResult serverPhoto:serverPhotos){
            if(!TextUtils.isEmpty(serverPhoto.getUrl())&&serverPhoto.getUrl().equals(photoUrl)){
                filename = serverPhoto.getFilename();
            }
        }
        if(!TextUtils.isEmpty(filename)){
            // A successful delete is ignored and an error is only logged, so failed server
            // deletions leave orphaned images without the user being told.
            mRepository.deleteImage(filename, new IRequestCallback<DeleteFileResult>() {
                @Override
                public void onSuccess(DeleteFileResult deleteFileResult) {
                }
                @Override
                public void onError(String errorMessage) {
                    Log.d("deleteTaskImage Error:",errorMessage);
                }
            });
        }
    }

    /**
     * Builds a save request with the fixed code "010" and the task's service type as status, and
     * sends all nine URLs even when some are empty.
     */
    @Override
    public void updateTaskPictures(final UploadPhotosDao uploadPhotos) {
        SaveOrderPhotoRequest request = new SaveOrderPhotoRequest();
        request.setServiceId(uploadPhotos.getServiceId());
        request.setCode("010");
        request.setStatus(uploadPhotos.getServiceType());
        request.setPartsId(uploadPhotos.getPartsId());
        request.setPhoto1(uploadPhotos.getPhotoURL1());
        request.setPhoto2(uploadPhotos.getPhotoURL2());
        request.setPhoto3(uploadPhotos.getPhotoURL3());
        request.setPhoto4(uploadPhotos.getPhotoURL4());
        request.setPhoto5(uploadPhotos.getPhotoURL5());
        request.setPhoto6(uploadPhotos.getPhotoURL6());
        request.setPhoto7(uploadPhotos.getPhotoURL7());
        request.setPhoto8(uploadPhotos.getPhotoURL8());
        request.setPhoto9(uploadPhotos.getPhotoURL9());
        mRepository.saveOrderPhoto(request, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onSuccess(JsonBase_V3 response) {
                // The view is told of success only when the response is non-null and flagged "S".
                // A null response, any other flag, or a network error all call
                // updatePicturesFailed with the same task.
                if (response != null && ("S").equals(response.getIsSuccess())) {
                    mView.updatePicturesSuccess(uploadPhotos);
                } else {
                    mView.updatePicturesFailed(uploadPhotos);
                }
            }

            @Override
            public void onError(String errorMessage) {
                mView.updatePicturesFailed(uploadPhotos);
            }
        });
    }
}
