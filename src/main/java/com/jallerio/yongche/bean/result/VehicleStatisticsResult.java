/*
 * Result type extending BaseResult with a public data field holding one VehicleStatisticsBaseBean.
 */
package com.jallerio.yongche.bean.result;

import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.VehicleStatisticsBaseBean;

public class VehicleStatisticsResult extends BaseResult {
	public VehicleStatisticsBaseBean data;
}
