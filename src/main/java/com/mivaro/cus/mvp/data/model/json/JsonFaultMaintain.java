/*
 * Adds a list of FaultMaintain entries, named categoryOneList, to PagedJsonBase_V3, with accessors
 * that store and return the same list.
 */
package com.mivaro.cus.mvp.data.model.json;

import com.mivaro.cus.mvp.data.model.FaultMaintain;

import java.util.List;

public class JsonFaultMaintain extends PagedJsonBase_V3 {


	private List<FaultMaintain> categoryOneList;

	public List<FaultMaintain> getCategoryOneList() {
		return categoryOneList;
	}

	public void setCategoryOneList(List<FaultMaintain> categoryOneList) {
		this.categoryOneList = categoryOneList;
	}
}
