/*
 * Holds a start date, an end date and a company id as Strings; the class does not check the order
 * of the dates.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 获取车辆使用记录
 */

public class CarTestParams extends BaseParams{
    /**
     * startTime : 2017-01-01
     * endTime : 2017-01-01
     */

    public String startTime;
    public String endTime;
    public String companyId;
}
