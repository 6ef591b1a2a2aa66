/*
 * Lists locally stored photo-upload tasks and uploads them one task at a time, and within a task
 * one photo slot at a time from 1 to 9. Tasks are loaded on a background thread through the
 * presenter, both on entry and on pull-to-refresh. Each uploadPictureSuccess stores the URL for
 * its slot and starts the next slot. After slot 9, the presenter updates the task; on success the
 * local task is deleted. On an upload or update failure, the server copies recorded in
 * mUploadFileResults are deleted. In every case the chain then moves to the next task in mTasks,
 * and after the last one the list is reloaded. The application-wide isUploadTaskRunning flag is
 * set on setup and cleared on back press.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mivaro.cus.CusServiceApplication;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.mvp.data.AppRepository;
import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.dao.UploadPhotosDao;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskUploadPictureActivity extends BaseActivity implements TaskUploadPictureContract.View {

    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;//图片列表
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;//刷新
    @BindView(R.id.upload_btn)
    Button mUploadBtn;//上传按钮

    private PictureTaskQuickAdapter mQuickAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place to keep the adapter in step.
     */
    private List<UploadPhotosDao> mTasks;
    private List<UploadPhotosDao> mSuccessTasks;//成功图源任务列表
    /**
     * Holds the successful server uploads of the task in progress, so that a failure can delete
     * exactly those copies.
     */
    private List<UploadFileResult> mUploadFileResults;//用于失败之后删除服务器相应图片
    private View mEmptyView;

    /**
     * Assigned only through setPresenter. QueryLocalTask and every upload step dereference it.
     */
    private TaskUploadPictureContract.Presenter mPresenter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_task_upload_pictuer;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle(getString(R.string.to_upload_picture));

        CusServiceApplication cusServiceApplication = (CusServiceApplication) getApplication();
        // Static flag on the application class, visible to other code for as long as this screen
        // is uploading or listing. It is reset only in onBackPressed.
        CusServiceApplication.isUploadTaskRunning = true;
        // The created instance is not kept here; mPresenter is filled only through setPresenter.
        new TaskUploadPicturePresenter(this, AppRepository.getInstance());

        // Inflated against the RecyclerView's parent without attaching, so it gets proper layout
        // params before being handed to the adapter as its empty view.
        mEmptyView = getLayoutInflater().inflate(R.layout.common_view_empty_data, (ViewGroup) mRecycleView.getParent
                (), false);

        mTasks = new ArrayList<>();
        mSuccessTasks = new ArrayList<>();
        mUploadFileResults = new ArrayList<>();
        mQuickAdapter = new PictureTaskQuickAdapter(R.layout.item_pictuer_task, mTasks);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mQuickAdapter);

        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableFooterTranslationContent(false);
        // Assigns a static field, so the refreshing text changes for every ClassicsHeader in the
        // process, not just this one.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载中";
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //请求数据
                new QueryLocalTask().execute();
            }
        });

        // Fires the refresh listener, so the first load also runs through QueryLocalTask.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Runs the presenter's local query off the main thread and passes the result to
     * showLocalPicTasks back on the main thread.
     */
    private class QueryLocalTask extends AsyncTask<Void, Void, List<UploadPhotosDao>> {

        @Override
        protected List<UploadPhotosDao> doInBackground(Void... params) {
            return mPresenter.queryLocalPicTasks();
        }

        @Override
        protected void onPostExecute(List<UploadPhotosDao> uploadPhotosDaos) {
            super.onPostExecute(uploadPhotosDaos);
            showLocalPicTasks(uploadPhotosDaos);
        }
    }

    @Override
    public void setPresenter(TaskUploadPictureContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String title) {
        showLoadingDialog(title);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        T.showLongFailed(this, message);
    }

    @Override
    public void showLocalPicTasks(List<UploadPhotosDao> tasks) {
        // All three lists are reset together, so no leftover results from an earlier upload run
        // survive a reload. A null result is treated as an empty list.
        mTasks.clear();
        mSuccessTasks.clear();
        mUploadFileResults.clear();
        if (tasks != null) {
            mTasks.addAll(tasks);
        }

        notifyDataChanged();
        // Ends the refresh spinner immediately and marks the refresh as successful.
        mSmartRefreshLayout.finishRefresh(0, true);
    }

    private void notifyDataChanged() {
        // The upload button is hidden whenever there is nothing to upload, and shown again as soon
        // as tasks exist.
        if (mTasks.size() == 0) {
            mQuickAdapter.setEmptyView(mEmptyView);
            mUploadBtn.setVisibility(View.GONE);
        } else {
            mUploadBtn.setVisibility(View.VISIBLE);
        }
        mQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureSuccess(int curLevel, String url, UploadPhotosDao task, UploadFileResult
            uploadFileResult) {
        // Only results marked "S" are recorded for later deletion. Skipped slots pass null and are
        // not added.
        if (uploadFileResult != null && "S".equals(uploadFileResult.getIsSuccess())) { //“S":上传成功
            mUploadFileResults.add(uploadFileResult);
        }
        // Each level stores its URL and starts the next slot. For example, level 3 sets URL3, then
        // uploads path 4. A level outside 1 to 9 matches no case and the chain stops.
        switch (curLevel) {
            case 1:
                task.setPhotoURL1(url);
                uploadPicture(task.getPhotoZipPath2(), 2, task);
                break;
            case 2:
                task.setPhotoURL2(url);
                uploadPicture(task.getPhotoZipPath3(), 3, task);
                break;
            case 3:
                task.setPhotoURL3(url);
                uploadPicture(task.getPhotoZipPath4(), 4, task);
                break;
            case 4:
                task.setPhotoURL4(url);
                uploadPicture(task.getPhotoZipPath5(), 5, task);
                break;
            case 5:
                task.setPhotoURL5(url);
                uploadPicture(task.getPhotoZipPath6(), 6, task);
                break;
            case 6:
                task.setPhotoURL6(url);
                uploadPicture(task.getPhotoZipPath7(), 7, task);
                break;
            case 7:
                task.setPhotoURL7(url);
                uploadPicture(task.getPhotoZipPath8(), 8, task);
                break;
            case 8:
                task.setPhotoURL8(url);
                uploadPicture(task.getPhotoZipPath9(), 9, task);
                break;
            case 9:
                task.setPhotoURL9(url);
                // By now all nine URL fields are set, with "" for skipped slots, and the presenter
                // writes them back for the whole task.
                mPresenter.updateTaskPictures(task);
                break;
        }
    }

    /**
     * The remaining slots of the failed task are not attempted. Its uploaded copies are removed
     * and the next task starts.
     */
    @Override
    public void uploadPictureFail(UploadPhotosDao task) {
        //删除服务器图片
        mPresenter.deleteTaskServerPictures(mUploadFileResults, task);

        //上传下一个任务
        startUploadNextTask(mTasks.indexOf(task));
    }

    @Override
    public void updatePicturesSuccess(UploadPhotosDao task) {
        // The task is recorded and its local copy removed before moving on, so the final reload no
        // longer lists it.
        mSuccessTasks.add(task);

        //清理本地图片和数据
        mPresenter.deleteLocalTask(task);
        T.showSuccess(this, getTypeStr(task.getServiceType()) + "：" + task
                .getServiceId() + "上传成功！");

        //上传下一个任务
        startUploadNextTask(mTasks.indexOf(task));
    }

    @Override
    public void updatePicturesFailed(UploadPhotosDao task) {
        T.showFailed(this, getTypeStr(task.getServiceType()) + "：" + task
                .getServiceId() + "上传失败！");

        //删除服务器图片
        mPresenter.deleteTaskServerPictures(mUploadFileResults, task);
        // 上传下一个任务
        startUploadNextTask(mTasks.indexOf(task));
    }

    /**
     * 开启下一个任务的上传
     *
     * @param currentIndex
     */
    private void startUploadNextTask(int currentIndex) {
        // Example: with 3 tasks and currentIndex 2, nextIndex is 3, which is greater than 2, so
        // the finishing branch runs.
        int nextIndex = currentIndex + 1;
        if (nextIndex <= (mTasks.size() - 1)) {
            UploadPhotosDao task = mTasks.get(nextIndex);
            // A fresh list is made instead of clearing the old one, so the list already passed to
            // deleteTaskServerPictures is left unchanged.
            mUploadFileResults = new ArrayList<>();
            uploadPicture(task.getPhotoZipPath1(), 1, task);
        } else {
            // Closes the dialog opened in onViewClicked, then reloads from storage so only tasks
            // that are still stored are shown.
            hideLoading();
            mSuccessTasks.clear();
            mUploadFileResults.clear();
            mTasks.clear();
            new QueryLocalTask().execute();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        CusServiceApplication myApplication = (CusServiceApplication) getApplication();
        CusServiceApplication.isUploadTaskRunning = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.upload_btn})
    public void onViewClicked() {
        // Starts the chain at task 0, slot 1. The loading dialog stays up until
        // startUploadNextTask runs past the last task.
        if (mTasks != null && (mTasks.size() > 0)) {
            showLoading("正在上传中···");
            UploadPhotosDao task = mTasks.get(0);
            uploadPicture(task.getPhotoZipPath1(), 1, task);
        } else {
            T.showShort(this, "当前没有图片需要上传！");
        }
    }

    /**
     * A blank path or a missing file counts as a successful slot with an empty URL and a null
     * result. The chain then moves on synchronously to the next level.
     */
    private void uploadPicture(String photoPath, int level, UploadPhotosDao task) {
        if (!TextUtils.isEmpty(photoPath)) {
            File filePath = new File(photoPath);
            if (filePath.exists() && filePath.isFile()) {//文件存在
                mPresenter.uploadPicture(level, task.getServiceType(), filePath, task);
            } else {
                uploadPictureSuccess(level, "", task, null);
            }
        } else {
            uploadPictureSuccess(level, "", task, null);
        }
    }

    /**
     * Same mapping as the adapter's; used here for the toasts after each task's update.
     */
    private String getTypeStr(String serviceType) {
        String typeStr = "";
        PhotoBizType bizType = fromTypeName(serviceType);
        if (bizType == null) {
            return typeStr;
        }
        switch (bizType) {
            case SERVICE_CANCEL:
                typeStr = "服务取消";
                break;
            case SERVICE_OTHER:
                typeStr = "服务另约";
                break;
            case SERVICE_COLLECTION:
                typeStr = "服务完成";
                break;
            case FITTING_APPLY:
                typeStr = "配件申请";
                break;
            default:
                break;
        }

        return typeStr;
    }

    public PhotoBizType fromTypeName(String typeName) {
        for (PhotoBizType type : PhotoBizType.values()) {
            if (type.getType().equals(typeName)) {
                return type;
            }
        }

        return null;
    }
}
