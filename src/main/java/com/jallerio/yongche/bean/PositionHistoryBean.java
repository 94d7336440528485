/*
 * Holds one history entry, with code, imei, gpsTime, course, speed, accStatus and positionType
 * kept as Strings, plus two doubles.
 */
package com.jallerio.yongche.bean;

import com.jallerio.yongche.base.BaseBean;

public class PositionHistoryBean extends BaseBean {
    public String accStatus;

    public String code;
    public String course;
    public String gpsTime;
    public String imei;
    public double lo;
    public double lt;
    public String positionType;
    public String speed;
}
