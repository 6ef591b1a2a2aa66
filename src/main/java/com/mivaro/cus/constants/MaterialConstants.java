/*
 * Defines the parameter key names for material information requests; each constant is a fixed
 * string key.
 */
package com.mivaro.cus.constants;

public interface MaterialConstants {

	/** 获取配件信息 请求参数 */
	String MATERIAL_CODES = "materCodes";
	String MATERIAL_DESC = "materDesc";
	String MATERIAL_LAYER_CODE = "materLayerCode";
	String MATERIAL_LAYER_DESC = "materLayerDesc";
	String MATERIAL_CATEGORY_CODE = "materCategoryCode";
	String MATERIAL_CATEGORY_DESC = "materCategoryDesc";
	String MATERIAL_TYPE = "materType";
	String MATERIAL_LAYER_FIRST5 = "materLayerFirst5";

}
