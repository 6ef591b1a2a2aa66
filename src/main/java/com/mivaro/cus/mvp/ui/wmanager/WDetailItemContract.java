package com.mivaro.cus.mvp.ui.wmanager;

import com.mivaro.cus.mvp.data.model.json.JsonTaskMaterialFittingsPrice;
import com.mivaro.cus.mvp.ui.base.BasePresenter;
import com.mivaro.cus.mvp.ui.base.BaseView;

import java.util.ArrayList;

/**
 * MVP contract for the stock item detail screen: presenter requests and view callbacks.
 */
public class WDetailItemContract {
	
    /**
     * In the fittings price callback, flag receives the prcGroup2 value that was passed to the
     * query.
     */
    interface View extends BaseView<Presenter> {
    	void queryPriceSuccess(String materPrice, String materQuantity);
    	
    	void requestFail(String message);
    	
    	/**
    	 * Holds only the non-empty warranty values, so the list may contain zero, one or two
    	 * strings.
    	 */
    	void requestQualityAssuranceSuccess(ArrayList<String> data);
    	
    	/**
    	 * [报价验证]方法请求结果回调方法
    	 */
    	void onQueryTaskMaterialFittingsPriceResult(JsonTaskMaterialFittingsPrice result, final String flag);
    }

    interface Presenter extends BasePresenter {
    	/**
    	 * Success reports price and quantity strings; any failure goes to requestFail.
    	 */
    	void requestQueryPrice(String materCodes, String materlayercode, String materCategoryCode);
    	
    	void requestQualityAssurance(String materCode, String qualityAssurance, String serviceOrg);
    	
    	/**
    	 * [报价验证]方法
    	 * @param objectOrd          工单单号
    	 * @param itemNo             工单项目号
    	 * @param productId          商品ＢＰ号
    	 * @param serviceOrderType   服务单类型
    	 * @param r3SalesOrg         销售组织
    	 * @param batch              批号
    	 * @param zzcpcc             生产辙次
    	 * @param prcGroup2          价格组（报价参照组）
    	 * @param createdDate        保修到期日
    	 * @param materlayercode     物料品牌
    	 * @param materCategoryCode  物料类别
    	 * @param cityCode           城市编码
    	 */
    	void queryTaskMaterialFittingsPrice(String objectOrd, String itemNo, String productId, String serviceOrderType,
        		String r3SalesOrg, String batch,
        		String zzcpcc, String prcGroup2, String createdDate,
        		String materlayercode, String materCategoryCode, String cityCode);
    }
    
}
