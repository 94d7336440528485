/*
 * Holds a plate with statime and endtime as text. The sample times are date-and-time strings, and
 * nothing checks their order.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 巡检驾驶行为分析
 */

public class DriveActionDetailParams extends BaseParams{

    /**
     * licensePlate : 浙D10086
     * statime : 2018-08-01 00:00:00
     * endtime : 2018-09-01 00:00:00
     */

    public String licensePlate;
    public String statime;
    public String endtime;
}
