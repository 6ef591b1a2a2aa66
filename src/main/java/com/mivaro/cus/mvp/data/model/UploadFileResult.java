package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Answer of a file upload: the url the file is served at and the name it is kept under (the
 * name is used to delete it again).
 */
public class UploadFileResult extends JsonBase_V3 {

    private String url;
    private String filename;

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }
}
