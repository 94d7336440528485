/*
 * Holds four String fields, mdtid, usermd5, starttime and objectid, whose names match the keys in
 * the sample object above them. None of them gets a default or a check.
 */
package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 :实时定位车辆详情，上一次的回放
 */

public class GetPositionParams extends BaseParams{

    /*{"mdtid":"51888",
        "usermd5":"ffffffffffffffffffffffffffffffff",
                "starttime":"2014-12-01 00:00:00",
                "objectid":"560ec8630a0c4e11b6cfad1c320a510c"
                }*/

    public String mdtid;
    public String usermd5;
    public String starttime;
    public String objectid;
}
