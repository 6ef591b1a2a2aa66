/*
 * Binds each path string to one list row, showing the file name with its extension and a file or
 * folder icon.
 */
package com.mivaro.cus.mvp.ui.log;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mivaro.cus.R;
import com.mivaro.logger.FileUtils;

import java.io.File;
import java.util.List;

public class CrushLogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CrushLogAdapter(@Nullable List<String> data) {
        super(R.layout.item_crush_log_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        String fileName = FileUtils.getFileNameWithExtension(item);
        helper.setText(R.id.tv_file_name, fileName);

        // isFile is false for directories and also for paths that do not exist, so both get the
        // folder icon.
        File file = new File(item);
        if (file.isFile()) {
            helper.setImageResource(R.id.icon_image, R.drawable.icon_file);
        } else {
            helper.setImageResource(R.id.icon_image, R.drawable.icon_folder);
        }
    }

}
