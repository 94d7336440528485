/*
 * Holds a vehicle-use request as Strings: the isCar and isPinche flags, passenger count, go and
 * back dates, destination, reason and user id.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 申请用车调度
 */

public class ApplyUseCarParams extends BaseParams{

    /**
     * isCar : 0
     * isPinche : 1
     * num : 1
     * goTime : 2018-07-13
     * backTime : 2018-07-14
     * destination : 嘉兴
     * reason : 杭州出差
     * userId : 3424
     */
    public String isCar;
    public String isPinche;
    public String num;
    public String goTime;
    public String backTime;
    public String destination;
    public String reason;
    public String userId;
    /**
     * The byAddress, blat, blng, dlat and dlng fields are text, so nothing here checks a numeric
     * range; carType is also unvalidated.
     */
    public String byAddress;
    public String blat;
    public String blng;
    public String dlat;
    public String dlng;
    public String carType;
}
