/*
 * Holds one companyId String, left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆的统计
 */

public class VehicleStatisticsParams extends BaseParams {
    public String companyId;
}
