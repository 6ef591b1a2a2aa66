/*
 * Shows crash logs as a two-level list: first the folders under the log root, then the files of a
 * chosen folder, where tapping a file opens LogDetailActivity. Listing waits for storage read
 * permission, then a LogPresenter fetches paths and calls back onFolderListSuccess or
 * onFileListSuccess, which sort them and rebuild the adapter. The isDirectory flag records which
 * level is shown and decides what both a tap and back do.
 */
package com.mivaro.cus.mvp.ui.log;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivaro.cus.R;
import com.mivaro.cus.mvp.ui.base.BaseActivity;
import com.mivaro.cus.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查看崩溃日志页面
 */
public class CrushLogListActivity extends BaseActivity implements LogContract.View {

    /**
     * Request code matched in onRequestPermissionsResult to recognise this storage request.
     */
    public static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    @BindView(R.id.rv_file_list)
    RecyclerView mRvFileList;

    private CrushLogAdapter mAdapter;
    private LogContract.Presenter mPresenter;
    //标识是否是目录
    private boolean isDirectory = true;
    /**
     * Starts true and is cleared only when a request is made, so init runs at once below API level
     * M or when permission is already granted.
     */
    private boolean hasReadStoragePermission = true;
    //日志登录密码账号
    public static final String LOG_ACCOUNT = "ERROR";
    public static final String LOG_PASSWORD = "YOUR_LOG_PASSWORD";

    /**
     * Hold the last file and folder paths shown; tap positions index into whichever list
     * isDirectory selects, and back reuses mFolderList.
     */
    private List<String> fileNameList;
    private List<String> mFolderList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_crush_log;
    }


    @Override
    protected void initViewsAndEvents() {
        //检测是否有读取文件的存储权限，如果没有，那么向用户申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            hasReadStoragePermission = false;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }
        if (hasReadStoragePermission) { //有存储权限
            init();
        }
    }

    private void init() {
        // Constructing the presenter calls setPresenter on this view, which fills mPresenter
        // before the call below uses it.
        new LogPresenter(this);
        if (mNetStateReceiver != null) {
            mNetStateReceiver.hideNetStateView();
        }
        // The lists are created here, after permission, so the list callbacks must not arrive
        // before init.
        fileNameList = new ArrayList<>();
        mFolderList = new ArrayList<>();
        //开始执行查询相关的业务逻辑
        mPresenter.getLogFileList("");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request, which gives an empty grantResults, closes the screen.
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //获得存储卡读取权限成功,开启查询执行
            init();
            hasReadStoragePermission = true;
        } else {
            //用户不允许读取手机存储
            T.showLongFailed(this, "没有文件读取权限");
            finish();
        }
    }

    private void setAdapterAndListener(List<String> dataList) {
        mAdapter = new CrushLogAdapter(dataList);
        mRvFileList.setLayoutManager(new LinearLayoutManager(this));
        mRvFileList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Permission is checked again on each tap, since it can be withdrawn while the
                // list is open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ActivityCompat.checkSelfPermission(CrushLogListActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                    T.showLongFailed(CrushLogListActivity.this, "没有文件读取权限");
                    return;
                }
                if (isDirectory) { //是文件夹列表，跳转到自己
                    // A folder entry passes its full path, which the presenter treats as a folder
                    // to list, leading to onFileListSuccess.
                    mPresenter.getLogFileList(mFolderList.get(position));
                } else { //查看详细信息（文件内容信息）
                    Bundle bundle = new Bundle();
                    bundle.putString(LogDetailActivity.EXTRA_FILE_PATH, fileNameList.get(position));
                    readyGo(LogDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void showError(String errMsg) {
        T.showFailed(this, errMsg);
    }

    @Override
    public void onFileListSuccess(List<String> fileNameList) {
        //按照字符串倒序排列
        Collections.sort(fileNameList);
        // Sorting then reversing gives descending string order, e.g. [b, c, a] becomes [c, b, a];
        // the caller's list is reordered too.
        Collections.reverse(fileNameList);
        // The paths are copied into the field, so taps read from the same list the adapter shows.
        this.fileNameList.clear();
        this.fileNameList.addAll(fileNameList);
        isDirectory = false;
        // A new adapter and listener are built on each switch instead of refreshing the old
        // adapter.
        setAdapterAndListener(this.fileNameList);
    }

    @Override
    public void onFolderListSuccess(List<String> folderList) {
        Collections.sort(folderList);
        Collections.reverse(folderList);
        mFolderList.clear();
        mFolderList.addAll(folderList);
        isDirectory = true;
        setAdapterAndListener(this.mFolderList);
    }

    @Override
    public void setPresenter(LogContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // From a file list, back returns to the cached folder list without asking the presenter
        // again; from the folder list it leaves the screen.
        if (!isDirectory) { //当前文件夹中的文件列表，返回到文件夹列表
            isDirectory = true;
            setAdapterAndListener(mFolderList);
        } else {
            super.onBackPressed();
        }
    }
}
