package com.mivaro.cus.mvp.data.model.json;

/**
 * Answer of the extended-warranty data query.
 */
public class JsonGetExtendedWarrantyData extends JsonBase_V3 {
}
