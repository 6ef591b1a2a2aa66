package com.mivaro.cus.mvp.data.model;

import com.mivaro.cus.mvp.data.model.json.JsonBase_V3;

/**
 * Answer of a picture deletion.
 */
public class DeleteFileResult extends JsonBase_V3 {
}
