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
    	void requestQueryPrice(String plant, String materialCode, String belong);
    	
    	void requestQualityAssurance(String materialCode, String belong, String productName);
    	
    	/**
    	 * [报价验证]方法
    	 * @param orderNum           服务订单号
    	 * @param plant              工厂组织
    	 * @param materialCode       配件物料编号
    	 * @param materialQuantity   配件数量
    	 * @param warranty           质保月
    	 * @param warrantyParts      零件质保
    	 * @param prcGroup1          价格组（服务网点组）
    	 * @param prcGroup2          价格组（报价参照组）
    	 * @param prcGroup3          价格组（客户组）
    	 * @param prcGroup4          价格组（配件大类）
    	 * @param prcGroup5          价格组（服务比例类型）
    	 * @param acctAssignmentGrp  科目分配群组
    	 */
    	void queryTaskMaterialFittingsPrice(String orderNum, String plant, String materialCode, String materialQuantity,
        		String warranty, String warrantyParts,
        		String prcGroup1, String prcGroup2, String prcGroup3,
        		String prcGroup4, String prcGroup5, String acctAssignmentGrp);
    }
    
}
