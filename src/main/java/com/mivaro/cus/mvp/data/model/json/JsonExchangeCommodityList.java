/*
 * Adds a list of ExchangeCommodity items to PagedJsonBase_V3; the setter keeps the caller's list
 * itself rather than a copy, and the getter returns null until it is set.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.ExchangeCommodity;

import java.util.List;

public class JsonExchangeCommodityList extends PagedJsonBase_V3 {

	/**
	 * 更换产品列表
	 */
	private List<ExchangeCommodity> commodityList;

	/**
	 * 获取 更换产品列表
	 * @return 更换产品列表
	 */
	public List<ExchangeCommodity> getCommodityList() {
		return commodityList;
	}

	/**
	 * 设置 更换产品列表
	 * @param commodityList 更换产品列表
	 */
	public void setCommodityList(List<ExchangeCommodity> commodityList) {
		this.commodityList = commodityList;
	}
}
