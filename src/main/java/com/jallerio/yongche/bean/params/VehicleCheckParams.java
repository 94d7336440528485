package com.jallerio.yongche.bean.params;

import com.jallerio.yongche.base.BaseParams;

/**
 * 功能描述 : 判定调度车牌号的申请日期与行车证上的时间是否冲突
 */

public class VehicleCheckParams extends BaseParams{

    /**
     * input : string
     */

    public String input;
}
