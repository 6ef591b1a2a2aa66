/*
 * Uploads locally saved task photos to the server in the background, one task at a time with up to
 * nine photos per task, either on demand or on a repeating 30-minute alarm. onHandleIntent picks
 * the trigger, and queryLocalPicTasks loads the current employee's tasks from the local database
 * and compresses any originals not yet compressed. A chain of callbacks then walks each task's
 * slots 1 to 9 through uploadPictureSequential, uploadPicture and uploadPictureSuccess, and
 * updateTaskPictures saves the nine URLs. A saved task is removed from the database and the disk;
 * a failed upload or save deletes that task's uploaded server images and moves on, keeping the
 * local record for a later run. The lists mTasks and mUploadFileResults are shared by these
 * callbacks, and an application-wide flag stops a second instance from uploading while one is
 * marked running.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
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
import com.mivaro.cus.utils.NetUtils;
import com.mivaro.cus.utils.SpCoookieUtils;
import com.mivaro.logger.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadPictureIntentService extends IntentService {
    
    /**
     * Queue of tasks for this run, walked in order by index; startUploadNextTask finds the current
     * task's position with indexOf.
     */
    private List<UploadPhotosDao> mTasks;
    /**
     * Tasks whose photo URLs the server accepted; cleared once every task in the run has been
     * tried.
     */
    private List<UploadPhotosDao> mSuccessTasks;
    /**
     * Successful upload results for the task in progress, used to map a returned URL back to its
     * server filename when that task's images must be deleted.
     */
    private List<UploadFileResult> mUploadFileResults;
    private AppRepository mRepository;
    /**
     * True only when this instance claimed the application's running flag in onCreate; only then
     * does it upload and release the flag in onDestroy.
     */
    private boolean toUpload = false;
    
    public UploadPictureIntentService() {
        super("UploadPictureIntentService");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("UploadPictureService", "onCreate at " + new Date().toString());
        CusServiceApplication mApplication = (CusServiceApplication) getApplication();
        // If another instance already holds the flag, toUpload stays false and startUploadAllTask
        // does nothing for this instance.
        if (!mApplication.isUploadTaskRunning){
            mApplication.isUploadTaskRunning = true;
            toUpload = true;
        }
    }
    
    /**
     * 立即上传时直接执行上传；定时上传时先设置下一次闹钟，再执行上传
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String action = intent.getAction();
            // A null action makes the String switch throw a NullPointerException, which the catch
            // below swallows; unknown actions are ignored.
            switch (action) {
                case "com.mivaro.cus.mvp.ui.taskpictuer.immediately.UploadPictureIntentService":
                    startUploadAllTask("immediately executed at " + new Date().toString());
                    break;
                case "com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService":
                    // The next alarm is set before uploading, so the 30-minute cycle continues
                    // even when this run finds nothing or is skipped.
                    initAlarmManager();
                    startUploadAllTask("timing executed at " + new Date().toString());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void startUploadAllTask(String message) {
        // Skips the run when this instance does not hold the running flag or no network is
        // available; otherwise the lists are created fresh for this run.
        if (toUpload && !NetUtils.isUnAvailable(this)) {
            Log.d("UploadPictureService", message);
            mRepository = Preconditions.checkNotNull(AppRepository.getInstance());
            mTasks = new ArrayList<>();
            mSuccessTasks = new ArrayList<>();
            mUploadFileResults = new ArrayList<>();
            uploadAllTaskPicture();
        }
    }
    
    /**
     * ALARM_TYPE ：闹钟的类型
     * ELAPSED_REALTIME_WAKEUP ：表示让定时任务的触发时间从系统开机开始算起，并唤醒设备。
     */
    private void initAlarmManager() {
        AlarmManager manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // 30 * 60 * 1000 = 1,800,000 ms, so the alarm fires 30 minutes from now on the since-boot
        // clock.
        long triggerAtTime = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
        Intent i = new Intent(this, UploadPictureReceiver.class);
        i.setAction("com.mivaro.cus.mvp.ui.taskpictuer.timing.UploadPictureIntentService");
        // The broadcast goes to UploadPictureReceiver, which starts this service again with the
        // timing action.
        PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, i, 0);
        //设置为从系统开机开始算起
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pIntent);
        } else {
            manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pIntent);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("UploadPictureService", "onDestroy at " + new Date().toString());
        // Releases the application flag only if this instance set it, so a skipped instance does
        // not clear another instance's claim.
        if (toUpload){
            CusServiceApplication mApplication = (CusServiceApplication) getApplication();
            mApplication.isUploadTaskRunning = false;
            toUpload = false;
        }
    }
    
    /**
     * 上传待销话务的任务图片部分
     */
    private void uploadAllTaskPicture() {
        List<UploadPhotosDao> localTasks = queryLocalPicTasks();
        if (localTasks != null) {
            mTasks.addAll(localTasks);
        }
        // Only the first task is started here; each later task is started from the callbacks
        // through startUploadNextTask.
        if (mTasks != null && mTasks.size() > 0) {
            UploadPhotosDao task = mTasks.get(0);
            //开始上传第一个任务列表第一个图片
            uploadPictureSequential(task.getPhotoZipPath1(), 1, task);
        }
    }
    
    /**
     * 获取本地保存的图片任务，并压缩尚未压缩的图片
     */
    private List<UploadPhotosDao> queryLocalPicTasks() {
        String employeeId = SpCoookieUtils.getEmployeeId(this);
        // Without a stored employee ID there is nothing to look up, so an empty list is returned
        // and no upload starts.
        if (TextUtils.isEmpty(employeeId)){
            return new ArrayList<>();
        }
        
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        List<UploadPhotosDao> tasks;
        try {
            tasks = dbUtils.findAll(Selector
                    .from(UploadPhotosDao.class).where("employeeId","=",employeeId));
            if (tasks != null) {
                for (UploadPhotosDao task : tasks) {
                    String id = task.getServiceId();
                    String type = task.getServiceType();
                    //任务可能有一张或者九张图片，一一压缩备用
                    String absPath = photoZip(id, type, task.getPhotoZipPath1(), task.getPhotoLocalPath1());
                    // photoZip returns an empty string when there is no original, the compressed
                    // file already exists, or compression produced no file, so in those cases the
                    // stored zip path is left as it was.
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath1(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath2(), task.getPhotoLocalPath2());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath2(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath3(), task.getPhotoLocalPath3());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath3(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath4(), task.getPhotoLocalPath4());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath4(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath5(), task.getPhotoLocalPath5());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath5(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath6(), task.getPhotoLocalPath6());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath6(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath7(), task.getPhotoLocalPath7());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath7(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath8(), task.getPhotoLocalPath8());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath8(absPath);
                    }
                    absPath = photoZip(id, type, task.getPhotoZipPath9(), task.getPhotoLocalPath9());
                    if (!TextUtils.isEmpty(absPath)) {
                        task.setPhotoZipPath9(absPath);
                    }
                    // Writes the new zip paths back so a later run reuses the compressed files
                    // instead of compressing again.
                    dbUtils.update(task);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            // On a database error the run continues with an empty list, so nothing is uploaded.
            tasks = new ArrayList<>();
        }
        return tasks;
    }
    
    /**
     * 图片压缩
     *
     * @param id        任务ID
     * @param type      任务所属页面类型
     * @param path      已存在的压缩路径
     * @param photoPath 原图路径
     */
    private String photoZip(String id, String type, String path, String photoPath) {
        // Compression happens only when the original exists and no compressed file exists yet;
        // every other case falls through to the empty string, which callers read as keep the
        // current path.
        if (!TextUtils.isEmpty(photoPath)){
            File photo = new File(photoPath);
            if (photo.exists()){
                //保存新压缩图片
                if (TextUtils.isEmpty(path) || !new File(path).exists()){
                    // The directory is the photo zip directory followed directly by .CusZipPhoto,
                    // then a folder named id_type, for example .CusZipPhoto/42_A/ for id 42 and
                    // type A.
                    String pathName = new StringBuilder()
                            .append(FileUtils.getPhotoZipDir(this))
                            .append(".CusZipPhoto")
                            .append(File.separator)
                            .append(id)
                            .append("_").append(type).append(File.separator)
                            .toString();
                    // The file name is the task id, an underscore and the current time in
                    // milliseconds, so repeated compressions of one task get distinct names.
                    String fileName = new StringBuilder().append(id)
                            .append("_")
                            .append(System.currentTimeMillis()).toString();
                    //不论压缩是否成功，都返回一个已赋值对象的File，只需要判断文件是存在即可
                    File outFile = new CompressHelper.Builder(this)
                            .setMaxWidth(1080)
                            .setMaxHeight(1560)
                            .setFileName(fileName)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(pathName)
                            .build()
                            .compressToFile(new File(photoPath));
                    // An output that is not a regular file yields an empty string, leaving the
                    // stored zip path unchanged.
                    if (outFile.isFile()){
                        return outFile.getAbsolutePath();
                    }else {
                        return "";
                    }
                }
            }
        }
        return "";
    }
    
    /**
     * 任务照片上传具体实现，依次上传九张图片
     * @param zipPath    待上传图片的路径
     * @param pictureUri 该图片在任务实体里的位置
     * @param task       任务实体
     */
    private void uploadPictureSequential(String zipPath, int pictureUri, UploadPhotosDao task) {
        // A missing or non-file path is treated as an empty slot: it gets an empty URL and the
        // chain moves on, so a task with one photo still passes through all nine slots before
        // saving.
        if (!TextUtils.isEmpty(zipPath) && new File(zipPath).exists() && new File(zipPath).isFile()){
            uploadPicture(pictureUri, task.getServiceType(), new File(zipPath), task);
        }else {
            //图片为null，或者文件不存在，直接上传下一张
            uploadPictureSuccess(pictureUri, "", task, null);
        }
    }
    
    /**
     * 上传一张图片
     * @param pictureUri 该图片在任务实体里的位置
     * @param imgType    图片类型，业务定的
     * @param imgFile    图片压缩文件对象
     * @param task       任务实体
     */
    private void uploadPicture(final int pictureUri, String imgType, final File imgFile, final UploadPhotosDao task) {
        // The callback continues the chain; an error, or any result whose isSuccess is not "S",
        // abandons the whole task through uploadPictureFail.
        mRepository.upLoadImageBatch( imgFile, imgType, task.getWatermarkText(), new IRequestCallback<UploadFileResult>() {
            @Override
            public void onError(String error) {
                uploadPictureFail(task);
            }
    
            @Override
            public void onSuccess(UploadFileResult fileResult) {
                if (fileResult != null && "S".equals(fileResult.getIsSuccess())){
                    uploadPictureSuccess(pictureUri, fileResult.getUrl(), task, fileResult);
                }else {
                    uploadPictureFail(task);
                }
            }
        });
    }
    
    /**
     * 图片上传成功后，将图片地址保存后，接着上传下一张
     */
    private void uploadPictureSuccess(int pictureUri, String path, UploadPhotosDao task, UploadFileResult result) {
        // Only real uploads are recorded; skipped slots pass a null result and an empty path.
        if (result != null && "S".equals(result.getIsSuccess())){
            //收集成功上传的结果信息
            mUploadFileResults.add(result);
        }
        // The slot number picks which URL field receives the path and which zip path is uploaded
        // next; for example slot 3 stores photoURL3 and uploads zip path 4, while slot 9 ends the
        // task by saving all URLs.
        switch (pictureUri) {
            case 1:
                task.setPhotoURL1(path);
                uploadPictureSequential(task.getPhotoZipPath2(), 2, task);
                break;
            case 2:
                task.setPhotoURL2(path);
                uploadPictureSequential(task.getPhotoZipPath3(), 3, task);
                break;
            case 3:
                task.setPhotoURL3(path);
                uploadPictureSequential(task.getPhotoZipPath4(), 4, task);
                break;
            case 4:
                task.setPhotoURL4(path);
                uploadPictureSequential(task.getPhotoZipPath5(), 5, task);
                break;
            case 5:
                task.setPhotoURL5(path);
                uploadPictureSequential(task.getPhotoZipPath6(), 6, task);
                break;
            case 6:
                task.setPhotoURL6(path);
                uploadPictureSequential(task.getPhotoZipPath7(), 7, task);
                break;
            case 7:
                task.setPhotoURL7(path);
                uploadPictureSequential(task.getPhotoZipPath8(), 8, task);
                break;
            case 8:
                task.setPhotoURL8(path);
                uploadPictureSequential(task.getPhotoZipPath9(), 9, task);
                break;
            case 9:
                task.setPhotoURL9(path);
                updateTaskPictures(task);
                break;
            default:
                break;
        }
    }
    
    private void uploadPictureFail(UploadPhotosDao task) {
        //上传过程中服务器端可能保存了一部分图片，需要调用deleteImage接口来删除
        deleteTaskServerPictures(mUploadFileResults, task);
        // The local record and compressed files are left in place, so the task is tried again on a
        // later run.
        int taskPosition = mTasks.indexOf(task);
        startUploadNextTask(taskPosition);
    }
    
    /**
     * 更新待销服务表中的图片服务成功
     */
    private void updatePicturesSuccess(UploadPhotosDao task) {
        // Reached only after the server accepted the saved URLs; this is the one path that removes
        // the local record and files.
        mSuccessTasks.add(task);
        //更新成功后，删除本地数据库记录和手机SD卡中的压缩图片
        deleteLocalTask(task);
        //一个处理流程结束，接着开始下一个任务
        int taskPosition = mTasks.indexOf(task);
        startUploadNextTask(taskPosition);
    }
    
    /**
     * Called when saving the URLs fails: the uploaded images are deleted from the server, the
     * local record stays, and the run moves on to the next task.
     */
    private void updatePicturesFailed(UploadPhotosDao task) {
        //服务器端删除已经上传的图片
        deleteTaskServerPictures(mUploadFileResults, task);
        int taskPosition = mTasks.indexOf(task);
        startUploadNextTask(taskPosition);
    }
    
    private void startUploadNextTask(int position) {
        int nextPosition = position + 1;
        // Example with three tasks: finishing index 2 gives 3, which is past the last index 2, so
        // the run ends and the lists are cleared.
        if (nextPosition <= mTasks.size() - 1){
            UploadPhotosDao picture = mTasks.get(nextPosition);
            // A new list is started so deleteTaskImage only matches uploads made for this task.
            mUploadFileResults = new ArrayList<>();
            //开始上传这个任务的第一张照片
            uploadPictureSequential(picture.getPhotoZipPath1(), 1, picture);
        }else {
            //所有任务都已排查
            //清掉所有的保存数据
            mSuccessTasks.clear();
            mUploadFileResults.clear();
            mTasks.clear();
        }
    }
    
    /************************ 本地文件删除支线 *******************************/
    private void deleteLocalTask(UploadPhotosDao task) {
        DbUtils dbUtils = DbUtils.create(CusServiceApplication.mDaoConfig);
        try {
            // The row is deleted first; if it throws, the compressed files below are kept as well.
            dbUtils.deleteById(task.getClass(), task.getId());
            
            deleteLocalTaskPhoto(task.getPhotoZipPath1());
            deleteLocalTaskPhoto(task.getPhotoZipPath2());
            deleteLocalTaskPhoto(task.getPhotoZipPath3());
            deleteLocalTaskPhoto(task.getPhotoZipPath4());
            deleteLocalTaskPhoto(task.getPhotoZipPath5());
            deleteLocalTaskPhoto(task.getPhotoZipPath6());
            deleteLocalTaskPhoto(task.getPhotoZipPath7());
            deleteLocalTaskPhoto(task.getPhotoZipPath8());
            deleteLocalTaskPhoto(task.getPhotoZipPath9());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    
    private void deleteLocalTaskPhoto(String zipPath) {
        if (!TextUtils.isEmpty(zipPath)) {
            File file = new File(zipPath);
            // Only regular files are deleted and empty paths are ignored; the result of delete is
            // not checked.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }
    
    /************************ 服务器图片删除支线 *******************************/
    private void deleteTaskServerPictures(List<UploadFileResult> uploadFileResults, UploadPhotosDao task) {
        //这个任务所有图片删除
        deleteTaskImage(uploadFileResults, task.getPhotoURL1());
        // Each of the nine URLs is checked; empty ones, from skipped or not yet uploaded slots,
        // return early in deleteTaskImage.
        deleteTaskImage(uploadFileResults, task.getPhotoURL2());
        deleteTaskImage(uploadFileResults, task.getPhotoURL3());
        deleteTaskImage(uploadFileResults, task.getPhotoURL4());
        deleteTaskImage(uploadFileResults, task.getPhotoURL5());
        deleteTaskImage(uploadFileResults, task.getPhotoURL6());
        deleteTaskImage(uploadFileResults, task.getPhotoURL7());
        deleteTaskImage(uploadFileResults, task.getPhotoURL8());
        deleteTaskImage(uploadFileResults, task.getPhotoURL9());
    }
    
    private void deleteTaskImage(List<UploadFileResult> uploads, String url) {
        if (TextUtils.isEmpty(url)) {
            //这个uri，服务器端没保存
            return;
        }
        //先通过任务图片url查询到该图片在服务器端的文件名，这是删除这个文件的关键信息
        String filename = "";
        // Matches only uploads recorded for the current task; the list starts anew with each task.
        for (UploadFileResult upload : uploads) {
            // Scans every recorded upload; if several share the URL, the filename of the last
            // match is used.
            if (!TextUtils.isEmpty(upload.getUrl()) && upload.getUrl().equals(url)) {
                filename = upload.getFilename();
            }
        }
        // A URL with no matching recorded upload has no filename and is not deleted; success is
        // ignored and errors are only logged.
        if (!TextUtils.isEmpty(filename)) {
            mRepository.deleteImage(filename, new IRequestCallback<DeleteFileResult>() {
                @Override
                public void onError(String error) {
                    Log.d("deleteTaskImage Error:", error);
                }
                
                @Override
                public void onSuccess(DeleteFileResult deleteFileResult) {
                }
            });
        }
    }
    
    /********************** 服务器图片路径保存支线 ******************************/
    private void updateTaskPictures(final UploadPhotosDao picture) {
        SaveOrderPhotoRequest saveOrderPhotoRequest = new SaveOrderPhotoRequest();
        saveOrderPhotoRequest.setServiceId(picture.getServiceId());
        // The same code is sent with every save; the task's service type goes in the status field,
        // and empty strings stand for slots without a photo.
        saveOrderPhotoRequest.setCode("010");
        saveOrderPhotoRequest.setStatus(picture.getServiceType());
        saveOrderPhotoRequest.setPartsId(picture.getPartsId());
        saveOrderPhotoRequest.setPhoto1(picture.getPhotoURL1());
        saveOrderPhotoRequest.setPhoto2(picture.getPhotoURL2());
        saveOrderPhotoRequest.setPhoto3(picture.getPhotoURL3());
        saveOrderPhotoRequest.setPhoto4(picture.getPhotoURL4());
        saveOrderPhotoRequest.setPhoto5(picture.getPhotoURL5());
        saveOrderPhotoRequest.setPhoto6(picture.getPhotoURL6());
        saveOrderPhotoRequest.setPhoto7(picture.getPhotoURL7());
        saveOrderPhotoRequest.setPhoto8(picture.getPhotoURL8());
        saveOrderPhotoRequest.setPhoto9(picture.getPhotoURL9());
        mRepository.saveOrderPhoto(saveOrderPhotoRequest, new IRequestCallback<JsonBase_V3>() {
            @Override
            public void onError(String error) {
                updatePicturesFailed(picture);
            }
    
            @Override
            public void onSuccess(JsonBase_V3 jsonBase_V3) {
                // Anything other than a non-null response with isSuccess "S" counts as failure.
                if (jsonBase_V3 != null && "S".equals(jsonBase_V3.getIsSuccess())) {
                    updatePicturesSuccess(picture);
                }else {
                    updatePicturesFailed(picture);
                }
            }
        });
    }
}
