/*
 * Checks the pending-photo screen. With nothing queued its upload button is hidden. After one
 * finished order's photo is queued through PhotoUploadTool, the list shows one entry, and
 * uploading it stores an http URL on the order and clears the entry.
 */
package com.mivaro.cus.mvp.ui.taskpictuer;

import static com.mivaro.cus.mvp.ui.base.Gestures.tappable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.mivaro.cus.Await;
import com.mivaro.cus.R;
import com.mivaro.cus.constants.PhotoBizType;
import com.mivaro.cus.mvp.ui.taskfinsih.ScreenTest;
import com.mivaro.cus.photo.tool.PhotoUploadTool;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TaskUploadPictureActivityTest extends ScreenTest {

    /**
     * Writes a small 40 by 30 JPEG into the cache directory, so the queued path points at a real,
     * decodable file.
     */
    private String photo() throws IOException {
        File file = new File(mContext.getCacheDir(), "collection.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void keptPhotosAreUploadedToTheirOrder() throws IOException {
        loginAs("E10086", "Pass1234");
        TaskUploadPictureActivity empty = start(TaskUploadPictureActivity.class, null);
        // nothing to upload: no upload button
        Await.until(() -> empty.findViewById(R.id.upload_btn).getVisibility() == android.view.View.GONE);

        // what PaymentSignatureActivity keeps when an order is finished
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        // The photo is queued under order SO2003 with the SERVICE_COLLECTION type, and the success
        // toast awaited below names that order id.
        PhotoUploadTool.savePhotoToDb(mContext, "SO2003", "E0014", photos, PhotoBizType.SERVICE_COLLECTION.getType(), null, "销单");

        TaskUploadPictureActivity activity = start(TaskUploadPictureActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The upload runs asynchronously, so the toast is awaited rather than read right after the
        // click.
        tappable(activity.findViewById(R.id.upload_btn)).performClick();
        Await.until(() -> "服务完成：SO2003上传成功！".equals(toast()));
        assertTrue(order("SO2003").getAsJsonObject("photo").get("photoOne").getAsString().startsWith("http"));
        // the uploaded task is gone from the phone
        Await.until(() -> activity.findViewById(R.id.upload_btn).getVisibility() == android.view.View.GONE);
    }
}
