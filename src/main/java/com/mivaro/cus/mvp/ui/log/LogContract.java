package com.mivaro.cus.mvp.ui.log;

import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.List;

/**
 * 日志契约
 */
public interface LogContract {

    interface View extends BaseView<Presenter> {

        void showError(String errMsg);

        void onFileListSuccess(List<String> fileNameList);

        void onFolderListSuccess(List<String> folderList);
    }

    interface Presenter extends BasePresenter {

        /**
         * An empty name lists the folders under the log root. Otherwise folderPath is the folder
         * path to list.
         */
        void getLogFileList(String folderPath);
    }
}
