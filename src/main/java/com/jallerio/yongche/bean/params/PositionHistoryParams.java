/*
 * Holds track-query fields as Strings whose names match the keys in the sample object above. In
 * that sample the device is keyed as equipmentCode.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :获取轨迹回放
 */

public class PositionHistoryParams extends BaseParams{

    /*{"tracktype":"history",
    "usermd5":"ffffffffffffffffffffffffffffffff",
            "starttime":"2018-06-18 00:00:00",
            "objectid":"560ec8630a0c4e11b6cfad1c320a510c",
            "endtime":"2018-06-20 23:59:59",
            "equipmentCode":"51888"
            }*/

    public String equipmentCode;//设备号
    public String usermd5;
    public String starttime;
    public String objectid;
    /**
     * The endtime field pairs with starttime to bound the window, and nothing here checks that
     * they are in order.
     */
    public String endtime;


    /**
     * tracktype : string
     */

    public String tracktype;
}
