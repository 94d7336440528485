/*
 * Result type extending BaseResult with a public data field holding one VehicleManagementBaseBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.VehicleManagementBaseBean;

public class VehicleManagementResult extends BaseResult {
	public VehicleManagementBaseBean data;
}
