/*
 * Declares the same three String fields as DriveActionDetailParams, a plate plus statime and
 * endtime, and does not check the range between the two times.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 驾驶行为分析
 */

public class DriverActionAnalyseParams extends BaseParams{

    /**
     * licensePlate : 浙D10086
     * statime : 2018-08-01 00:00:00
     * endtime : 2018-09-01 00:00:00
     */

    public String licensePlate;
    public String statime;
    public String endtime;
}
