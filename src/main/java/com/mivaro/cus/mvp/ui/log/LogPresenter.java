package com.mivaro.cus.mvp.ui.log;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.mivaro.logger.FileUtils;

import java.io.File;
import java.util.List;

public class LogPresenter implements LogContract.Presenter {

    private final LogContract.View mView;

    public LogPresenter(LogContract.View view) {
        this.mView = Preconditions.checkNotNull(view);
        mView.setPresenter(this);
    }

    @Override
    public void getLogFileList(String folderPath) {
        String logFilePath = getLogFilePath();
        if (TextUtils.isEmpty(folderPath)) {
            //查找SuningCusLog文件夹下的文件夹列表
            List<String> folderNameList = FileUtils.getFileNameList(logFilePath);
            // An empty list reports an error and makes no success callback, so the view keeps its
            // previous list.
            if (folderNameList.isEmpty()) {
                //如果文件夹列表没有任何信息，则提示
                mView.showError("暂无日志记录！");
            } else {
                mView.onFolderListSuccess(folderNameList);
            }
        } else { //查找文件夹下的文件列表
            // Here folderPath is a full folder path taken from the folder list, not a name relative
            // to the log root.
            List<String> fileNameList = FileUtils.getFileNameList(folderPath);
            if (fileNameList.isEmpty()) {
                //如果文件列表没有任何信息，则提示
                mView.showError("没有查询到日志信息！");
            } else {
                mView.onFileListSuccess(fileNameList);
            }
        }
    }

    /**
     * Root folder of the crash logs, ending with a separator; CusExceptionHandler writes there.
     */
    public static String getLogFilePath() {
        // No separator is added after getSdcardPath, so "SuningCusLog" is joined to it directly.
        return FileUtils.getSdcardPath() + "SuningCusLog" + File.separator;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
