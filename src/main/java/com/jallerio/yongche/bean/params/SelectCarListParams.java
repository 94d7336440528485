/*
 * Holds filters for a car-selection query; seatNum and type are Strings even though the sample
 * values are numbers.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取可选车列表
 */

public class SelectCarListParams extends BaseParams{
    /**
     * orgId : 6
     * seatNum : 0
     * type : 0
     * userId : string
     */

    public String orgId;
    public String seatNum;
    public String type;
    public String userId;
    public String vehicleType;
}
