package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.DispatchAllCarsPageBean;

/**
 * data is private and is read through getData, which may return null.
 */
public class DispatchAllCarsDataResult extends BaseResult {

	private DispatchAllCarsPageBean data;

	public DispatchAllCarsPageBean getData() {
		return data;
	}
}
