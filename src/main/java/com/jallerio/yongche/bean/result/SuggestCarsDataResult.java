/*
 * Result type extending BaseResult whose list of SuggestCarsListBean entries is private and
 * reached only through a plain getter and setter, unlike the public data fields of its sibling
 * results.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.SuggestCarsListBean;

import java.util.List;

public class SuggestCarsDataResult extends BaseResult {

	private List<SuggestCarsListBean> data;

	public List<SuggestCarsListBean> getData() {
		return data;
	}

	public void setData(List<SuggestCarsListBean> data) {
		this.data = data;
	}
}
