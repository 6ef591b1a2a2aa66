/*
 * Adds a list of FaultMaintainV4 entries to PagedJsonBase_V3.
 */
package com.mivaro.cus.mvp.data.model.json;

import java.util.List;

public class JsonFaultMaintainV4 extends PagedJsonBase_V3 {


	/**
	 * The field is named data, while its accessors use the name categoryOneList.
	 */
	private List<FaultMaintainV4> data;

	public List<FaultMaintainV4> getCategoryOneList() {
		return data;
	}

	public void setCategoryOneList(List<FaultMaintainV4> data) {
		this.data = data;
	}
}
