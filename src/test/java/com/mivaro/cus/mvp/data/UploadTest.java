/*
 * Uploads a small file for an order, downloads it again from the returned URL, then records that
 * URL as the order's first photo and reads it back from the order detail. All three steps share
 * the URL, so the save and detail checks depend on the upload having succeeded.
 */
package com.mivaro.cus.mvp.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mivaro.cus.mvp.data.model.UploadFileResult;
import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;
import com.mivaro.cus.mvp.data.model.request.SaveOrderPhotoRequest;
import com.mivaro.cus.mvp.data.model.task.TaskDetail_V4;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A photo of an order: upLoadImageBatch, then saveOrderPhoto as TaskUploadPicturePresenter does. */
public class UploadTest extends RepositoryTest {

    @Test
    public void uploadedPhotoIsKeptAndBelongsToTheOrder() throws Exception {
        loginAs("E10086", "Pass1234");
        // Ten fixed bytes are written to the cache directory, and the same array is compared byte
        // for byte after the download.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F'};
        File file = new File(mContext.getCacheDir(), "SO2003_1.jpg");
        Files.write(file.toPath(), bytes);

        Answer<UploadFileResult> uploaded = call(cb -> mRepository.upLoadImageBatch(file, "2", "SO2003 张师傅", cb));

        String url = uploaded.data.getUrl();
        // Opening the returned URL checks the upload end to end, not only through the answer's
        // fields; try-with-resources closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        SaveOrderPhotoRequest request = new SaveOrderPhotoRequest();
        request.setServiceId("SO2003");
        request.setCode("010");
        request.setStatus("2");
        request.setPartsId("");
        // Photo1 is expected to come back as photoOne in the V4 detail, as the last assertion
        // checks.
        request.setPhoto1(url);
        Answer<JsonBase_V3> saved = call(cb -> mRepository.saveOrderPhoto(request, cb));
        assertEquals("S", saved.data.getIsSuccess());

        Answer<TaskDetail_V4> detail = call(cb -> mRepository.getTaskDetailV4("SO2003", cb));
        assertEquals(url, detail.data.getPhoto().getPhotoOne());
    }
}
