package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Answer of an image upload.
 */
public class UploadImageResult extends JsonBase_V3 {
}
