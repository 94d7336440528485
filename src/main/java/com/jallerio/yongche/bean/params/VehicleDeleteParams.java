/*
 * Holds one id String, left null until set.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 车辆删除
 */

public class VehicleDeleteParams extends BaseParams{

    public String id;
}
